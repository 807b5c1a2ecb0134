// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.utils;

/** The video tool of a simulation; none ships. */
public class VideoUtilClass extends VideoUtil { }
