// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.utils;

/** No Translator tool ships: nothing to do. */
public class TranslatorUtil { }
