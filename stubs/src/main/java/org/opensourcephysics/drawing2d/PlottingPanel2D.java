// Stand-in for the unserved simulation library, written from this project's callers.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

/** A panel with linear or logarithmic axes that draws elements and passes mouse drags to them. */
public class PlottingPanel2D extends JPanel {
  private static final int LEFT = 55, RIGHT = 15, TOP = 25, BOTTOM = 40;
  private static final DecimalFormat LABEL = new DecimalFormat("0.####", DecimalFormatSymbols.getInstance(Locale.US));
  private final List<Drawable> drawables = new CopyOnWriteArrayList<>();
  public String titleX = "", titleY = "";
  public double minX = Double.NaN, maxX = Double.NaN, minY = Double.NaN, maxY = Double.NaN;
  public boolean autoX, autoY, square, logX, logY;
  private double x0 = -1, x1 = 1, y0 = -1, y1 = 1;
  private Interactive active;

  public PlottingPanel2D() {
    setBackground(Color.white);
    setPreferredSize(new Dimension(300, 300));
    MouseAdapter mouse = new MouseAdapter() {
      @Override public void mousePressed(MouseEvent e) {
        computeRange();
        active = null;
        for (int i = drawables.size()-1; i>=0 && active==null; i--) {
          Interactive handler = drawables.get(i).handler;
          if (handler!=null && handler.pressed(PlottingPanel2D.this, e.getX(), e.getY())) active = handler;
        }
      }
      @Override public void mouseDragged(MouseEvent e) { if (active!=null) active.dragged(worldX(e.getX()), worldY(e.getY())); }
      @Override public void mouseReleased(MouseEvent e) { if (active!=null) active.released(); active = null; }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  public void add(Drawable drawable) { drawables.add(drawable); }

  private double axisX(double x) { return logX ? Math.log10(x) : x; }
  private double axisY(double y) { return logY ? Math.log10(y) : y; }
  public int pixelX(double x) { return LEFT+(int) Math.round((axisX(x)-x0)/(x1-x0)*(getWidth()-LEFT-RIGHT)); }
  public int pixelY(double y) { return getHeight()-BOTTOM-(int) Math.round((axisY(y)-y0)/(y1-y0)*(getHeight()-TOP-BOTTOM)); }
  public double worldX(int px) { double a = x0+(px-LEFT)*(x1-x0)/(getWidth()-LEFT-RIGHT); return logX ? Math.pow(10, a) : a; }
  public double worldY(int py) { double a = y0+(getHeight()-BOTTOM-py)*(y1-y0)/(getHeight()-TOP-BOTTOM); return logY ? Math.pow(10, a) : a; }

  /** Widens the bounds {xmin, xmax, ymin, ymax}, in axis units, to hold a point. */
  public void include(double[] b, double x, double y) {
    double ax = axisX(x), ay = axisY(y);
    if (Double.isFinite(ax)) { b[0] = Math.min(b[0], ax); b[1] = Math.max(b[1], ax); }
    if (Double.isFinite(ay)) { b[2] = Math.min(b[2], ay); b[3] = Math.max(b[3], ay); }
  }

  /** The shown range of one axis: the given limits, widened to the data when autoscaled. */
  private static double[] range(boolean auto, double low, double high, double min, double max, boolean log) {
    double a = log ? Math.log10(min) : min, z = log ? Math.log10(max) : max;
    if (auto && low<=high) {
      if (a<low) low = a;
      if (z>high) high = z;
      double pad = 0.05*(high-low);
      low -= pad;
      high += pad;
    }
    else { low = a; high = z; }
    if (!Double.isFinite(low)) low = Double.isFinite(high) ? high-2 : -1;
    if (!Double.isFinite(high) || high<=low) high = low+Math.max(2, Math.abs(low));
    return new double[] { low, high };
  }

  private void computeRange() {
    double[] b = { Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY };
    for (Drawable drawable : drawables) drawable.bounds(this, b);
    double[] x = range(autoX, b[0], b[1], minX, maxX, logX), y = range(autoY, b[2], b[3], minY, maxY, logY);
    x0 = x[0]; x1 = x[1]; y0 = y[0]; y1 = y[1];
    if (square) {
      double unitX = (x1-x0)/(getWidth()-LEFT-RIGHT), unitY = (y1-y0)/(getHeight()-TOP-BOTTOM);
      if (unitX>unitY) { double c = (y0+y1)/2, half = unitX*(getHeight()-TOP-BOTTOM)/2; y0 = c-half; y1 = c+half; }
      else { double c = (x0+x1)/2, half = unitY*(getWidth()-LEFT-RIGHT)/2; x0 = c-half; x1 = c+half; }
    }
  }

  /** About five round steps between ticks; whole decades on a log axis. */
  private static double tickStep(double low, double high, boolean log) {
    if (log) return Math.max(1, Math.round((high-low)/5));
    double raw = (high-low)/5, magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
    return raw/magnitude<2 ? magnitude : raw/magnitude<5 ? 2*magnitude : 5*magnitude;
  }

  private static String label(double tick, double step, boolean log) {
    return LABEL.format(log ? Math.pow(10, tick) : Math.abs(tick)<step*1e-6 ? 0 : tick);
  }

  @Override protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g = (Graphics2D) graphics.create();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    computeRange();
    int w = getWidth(), h = getHeight();
    g.setColor(Color.black);
    g.drawRect(LEFT, TOP, w-LEFT-RIGHT, h-TOP-BOTTOM);
    double step = tickStep(x0, x1, logX);
    for (double t = Math.ceil(x0/step)*step; t<=x1; t += step) {
      int px = LEFT+(int) Math.round((t-x0)/(x1-x0)*(w-LEFT-RIGHT));
      g.drawLine(px, h-BOTTOM, px, h-BOTTOM+4);
      g.drawString(label(t, step, logX), px-12, h-BOTTOM+17);
    }
    step = tickStep(y0, y1, logY);
    for (double t = Math.ceil(y0/step)*step; t<=y1; t += step) {
      int py = h-BOTTOM-(int) Math.round((t-y0)/(y1-y0)*(h-TOP-BOTTOM));
      g.drawLine(LEFT-4, py, LEFT, py);
      g.drawString(label(t, step, logY), 2, py+4);
    }
    g.drawString(titleX, w/2-g.getFontMetrics().stringWidth(titleX)/2, h-6);
    g.drawString(titleY, 4, TOP-6);
    g.clipRect(LEFT, TOP, w-LEFT-RIGHT, h-TOP-BOTTOM);
    for (Drawable drawable : drawables) drawable.draw(this, g);
    g.dispose();
  }
}
