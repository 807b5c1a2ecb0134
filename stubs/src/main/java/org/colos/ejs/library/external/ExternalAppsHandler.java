// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.external;

import org.colos.ejs.library.Model;

/** The external applications of a model; the models here link none, so there is nothing to reset. */
public class ExternalAppsHandler {
  public ExternalAppsHandler(Model model) { }

  public void resetIC() { }
}
