// Stand-in for the unserved simulation library, written from this project's callers.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/** A sequence of points, joined or drawn as markers. */
public class Trace extends Drawable {
  private final List<double[]> points = new ArrayList<>();
  public int maximumPoints;
  public boolean connected = true;
  public Color color = Color.blue;
  public String name = "", xName = "x", yName = "y";

  /** Adds a point unless it repeats the last one; the oldest goes beyond the maximum. */
  public synchronized void addPoint(double x, double y) {
    if (!points.isEmpty() && points.get(points.size()-1)[0]==x && points.get(points.size()-1)[1]==y) return;
    points.add(new double[] { x, y });
    if (maximumPoints>0 && points.size()>maximumPoints) points.remove(0);
  }

  public synchronized void setPoints(double[] x, double[] y) {
    points.clear();
    for (int i = 0; i<Math.min(x.length, y.length); i++) points.add(new double[] { x[i], y[i] });
  }

  public synchronized List<double[]> getPoints() { return new ArrayList<>(points); }

  @Override public synchronized void clear() { points.clear(); }

  @Override public synchronized void draw(PlottingPanel2D panel, Graphics2D g) {
    g.setColor(color);
    int lastX = 0, lastY = 0;
    for (int i = 0; i<points.size(); i++) {
      int px = panel.pixelX(points.get(i)[0]), py = panel.pixelY(points.get(i)[1]);
      if (!connected) g.fillRect(px-3, py-3, 6, 6);
      else if (i>0) g.drawLine(lastX, lastY, px, py);
      lastX = px;
      lastY = py;
    }
  }

  @Override public synchronized void bounds(PlottingPanel2D panel, double[] b) { for (double[] p : points) panel.include(b, p[0], p[1]); }
}
