// Stand-in for the unserved simulation library, written from this project's callers.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Map;
import java.util.TreeMap;

/** Counts values in bins of a width and draws the counts as bars. */
public class Histogram extends Drawable {
  private final Map<Long,Integer> bins = new TreeMap<>();
  public double binWidth = 1;
  public Color color = Color.red;

  public synchronized void append(double value) { bins.merge((long) Math.floor(value/binWidth), 1, Integer::sum); }

  /** How many values each bin holds, by bin number (value / binWidth, rounded down). */
  public synchronized Map<Long,Integer> getBins() { return new TreeMap<>(bins); }

  @Override public synchronized void clear() { bins.clear(); }

  @Override public synchronized void draw(PlottingPanel2D panel, Graphics2D g) {
    for (Map.Entry<Long,Integer> bin : bins.entrySet()) {
      int x0 = panel.pixelX(bin.getKey()*binWidth), x1 = panel.pixelX((bin.getKey()+1)*binWidth), y = panel.pixelY(bin.getValue()), y0 = panel.pixelY(0);
      g.setColor(color);
      g.fillRect(x0, y, Math.max(x1-x0, 1), y0-y);
      g.setColor(Color.black);
      g.drawRect(x0, y, Math.max(x1-x0, 1), y0-y);
    }
  }

  @Override public synchronized void bounds(PlottingPanel2D panel, double[] b) {
    for (Map.Entry<Long,Integer> bin : bins.entrySet()) {
      panel.include(b, bin.getKey()*binWidth, 0);
      panel.include(b, (bin.getKey()+1)*binWidth, bin.getValue());
    }
  }
}
