// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.Drawable;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/** A plotting panel with axes that holds drawing elements. */
public class ControlPlottingPanel extends ControlElement {
  private final PlottingPanel2D panel = new PlottingPanel2D();

  @Override public Object getObject() { return panel; }

  @Override protected void addChild(ControlElement child) { panel.add((Drawable) child.getObject()); }

  @Override protected void updated() { panel.repaint(); }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "titlex": panel.titleX = text(value); break;
      case "titley": panel.titleY = text(value); break;
      case "minimumx": panel.minX = number(value); break;
      case "maximumx": panel.maxX = number(value); break;
      case "minimumy": panel.minY = number(value); break;
      case "maximumy": panel.maxY = number(value); break;
      case "autoscalex": panel.autoX = bool(value); break;
      case "autoscaley": panel.autoY = bool(value); break;
      case "square": panel.square = bool(value); break;
      case "xaxistype": panel.logX = log(value); break;
      case "yaxistype": panel.logY = log(value); break;
      default: super.apply(property, value);
    }
    panel.repaint();
  }

  private static boolean log(Object value) { return value instanceof Number ? number(value)==1 : text(value).toUpperCase().startsWith("LOG"); }
}
