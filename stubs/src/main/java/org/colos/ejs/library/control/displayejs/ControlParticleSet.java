// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.drawing2d.Interactive;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/** Particles at the points of two arrays; when enabled, a particle can be dragged. */
public class ControlParticleSet extends ControlElement implements Interactive {
  private final ElementSet set = new ElementSet();
  private int index;

  @Override public Object getObject() { return set; }

  /**
   * This stub ignores every property except these six, such as visible, which the library's
   * particle set applies.
   */
  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "x": set.x = numbers(value); break;
      case "y": set.y = numbers(value); break;
      case "sizex": set.sizeX = number(value); break;
      case "sizey": set.sizeY = number(value); break;
      case "color": set.color = color(value); break;
      case "enabled": set.handler = bool(value) ? this : null; break;
      default:
    }
  }

  @Override public boolean pressed(PlottingPanel2D panel, int px, int py) {
    for (index = set.size()-1; index>=0; index--) {
      if (set.pixels(panel, index).contains(px, py)) {
        block("x");
        block("y");
        fire("pressaction");
        return true;
      }
    }
    return false;
  }

  @Override public void dragged(double x, double y) {
    double[] xs = set.x.clone(), ys = set.y.clone();
    xs[index] = x;
    ys[index] = y;
    set.x = xs;
    set.y = ys;
    write("x", xs);
    write("y", ys);
    fire("dragaction");
  }

  @Override public void released() {
    unblock("x");
    unblock("y");
    fire("action");
  }
}
