// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.utils;

/** No Video tool ships: nothing to do. */
public class VideoUtil { }
