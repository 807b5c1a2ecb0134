// Stand-in for the unserved simulation library, written from this project's callers.
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/** A set of drawing elements drawn as one. */
public class Set extends Drawable {
  public final List<Drawable> elements = new ArrayList<>();

  @Override public void draw(PlottingPanel2D panel, Graphics2D g) { for (Drawable element : elements) element.draw(panel, g); }
  @Override public void bounds(PlottingPanel2D panel, double[] b) { for (Drawable element : elements) element.bounds(panel, b); }
  @Override public void clear() { for (Drawable element : elements) element.clear(); }
}
