// Stand-in for the unserved simulation library, written from this project's callers.
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;

/** Something a plotting panel draws; a handler makes it interactive. */
public abstract class Drawable {
  public Interactive handler;

  public abstract void draw(PlottingPanel2D panel, Graphics2D g);

  /** Widens the bounds {xmin, xmax, ymin, ymax} to what this element shows. */
  public void bounds(PlottingPanel2D panel, double[] b) { }

  /** Empties the element's data. */
  public void clear() { }
}
