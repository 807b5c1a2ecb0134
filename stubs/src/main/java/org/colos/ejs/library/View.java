// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

/** The view of a model, as the simulation and the models use it. */
public interface View {
  ControlElement getElement(String name);
  Component getComponent(String name);
  void reset();
  void update();
  void clearData();
}
