// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementShape;
import org.opensourcephysics.drawing2d.Interactive;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/** A rectangle or an ellipse; when enabled it can be dragged. */
public class ControlShape2D extends ControlElement implements Interactive {
  private final ElementShape shape = new ElementShape();

  @Override public Object getObject() { return shape; }

  /**
   * This stub ignores every property except these eight, such as visible, which the library's
   * shape applies.
   */
  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "x": shape.x = number(value); break;
      case "y": shape.y = number(value); break;
      case "sizex": shape.sizeX = number(value); break;
      case "sizey": shape.sizeY = number(value); break;
      case "style": shape.style = text(value).toUpperCase(); break;
      case "relativeposition": shape.position = text(value).toUpperCase(); break;
      case "fillcolor": shape.fill = color(value); break;
      case "enabled": shape.handler = bool(value) ? this : null; break;
      default:
    }
  }

  @Override public boolean pressed(PlottingPanel2D panel, int px, int py) {
    if (!shape.pixels(panel).contains(px, py)) return false;
    block("x");
    block("y");
    fire("pressaction");
    return true;
  }

  @Override public void dragged(double x, double y) {
    shape.x = x;
    shape.y = y;
    write("x", x);
    write("y", y);
    fire("dragaction");
  }

  @Override public void released() {
    unblock("x");
    unblock("y");
    runAction("releaseaction");
    fire("action");
  }
}
