// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.utils;

import org.colos.ejs.library.Simulation;

/** The translator of a simulation; no translations ship. */
public class TranslatorUtilClass extends TranslatorUtil {
  public TranslatorUtilClass(Simulation simulation) { }
}
