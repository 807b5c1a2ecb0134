// Stand-in for the unserved simulation library, written from this project's callers.
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import org.opensourcephysics.drawing2d.Drawable;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/** A set of particles drawn as ellipses at the points (x[i], y[i]). */
public class ElementSet extends Drawable {
  public double[] x = {}, y = {};
  public double sizeX = 0.1, sizeY = 0.1;
  public Color color = Color.red;

  /** The box in pixels of particle i, at least 6 pixels wide and high. */
  public Rectangle pixels(PlottingPanel2D panel, int i) {
    int w = Math.max(Math.abs(panel.pixelX(x[i]+sizeX)-panel.pixelX(x[i])), 6), h = Math.max(Math.abs(panel.pixelY(y[i]+sizeY)-panel.pixelY(y[i])), 6);
    return new Rectangle(panel.pixelX(x[i])-w/2, panel.pixelY(y[i])-h/2, w, h);
  }

  public int size() { return Math.min(x.length, y.length); }

  @Override public void draw(PlottingPanel2D panel, Graphics2D g) {
    for (int i = 0; i<size(); i++) {
      Rectangle r = pixels(panel, i);
      g.setColor(color);
      g.fillOval(r.x, r.y, r.width, r.height);
      g.setColor(Color.black);
      g.drawOval(r.x, r.y, r.width, r.height);
    }
  }

  @Override public void bounds(PlottingPanel2D panel, double[] b) { for (int i = 0; i<size(); i++) panel.include(b, x[i], y[i]); }
}
