// Stand-in for the unserved simulation library, written from this project's callers.
package org.opensourcephysics.drawing2d;

/** Reacts to the mouse on a plotting panel. */
public interface Interactive {
  /** True when the press at these pixels hits the element, which then takes the drag. */
  boolean pressed(PlottingPanel2D panel, int px, int py);
  void dragged(double x, double y);
  void released();
}
