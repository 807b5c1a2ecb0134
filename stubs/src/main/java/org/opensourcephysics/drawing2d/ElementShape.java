// Stand-in for the unserved simulation library, written from this project's callers.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/** A rectangle, an ellipse or an arrow at a position, with a size. */
public class ElementShape extends Drawable {
  public double x, y, sizeX = 0.1, sizeY = 0.1;
  public String style = "ELLIPSE", position = "CENTER";
  public Color color = Color.black, fill = Color.blue;

  /** The shape's box in pixels, at least 4 pixels wide and high. */
  public Rectangle pixels(PlottingPanel2D panel) {
    double left = position.contains("WEST") ? x : position.contains("EAST") ? x-sizeX : x-sizeX/2;
    double bottom = position.contains("SOUTH") ? y : position.contains("NORTH") ? y-sizeY : y-sizeY/2;
    int x0 = panel.pixelX(left), x1 = panel.pixelX(left+sizeX), y0 = panel.pixelY(bottom+sizeY), y1 = panel.pixelY(bottom);
    int w = Math.max(Math.abs(x1-x0), 4), h = Math.max(Math.abs(y1-y0), 4);
    return new Rectangle((x0+x1-w)/2, (y0+y1-h)/2, w, h);
  }

  @Override public void draw(PlottingPanel2D panel, Graphics2D g) {
    if (style.equalsIgnoreCase("ARROW")) {
      int x0 = panel.pixelX(x), y0 = panel.pixelY(y), x1 = panel.pixelX(x+sizeX), y1 = panel.pixelY(y+sizeY);
      if (x0==x1 && y0==y1) return;
      double angle = Math.atan2(y1-y0, x1-x0);
      g.setColor(color);
      g.drawLine(x0, y0, x1, y1);
      for (double side : new double[] { -0.4, 0.4 })
        g.drawLine(x1, y1, (int) (x1-8*Math.cos(angle+side)), (int) (y1-8*Math.sin(angle+side)));
      return;
    }
    Rectangle r = pixels(panel);
    boolean ellipse = style.equalsIgnoreCase("ELLIPSE");
    g.setColor(fill);
    if (ellipse) g.fillOval(r.x, r.y, r.width, r.height); else g.fillRect(r.x, r.y, r.width, r.height);
    g.setColor(color);
    if (ellipse) g.drawOval(r.x, r.y, r.width, r.height); else g.drawRect(r.x, r.y, r.width, r.height);
  }

  @Override public void bounds(PlottingPanel2D panel, double[] b) {
    panel.include(b, x, y);
    panel.include(b, x+sizeX, y+sizeY);
  }
}
