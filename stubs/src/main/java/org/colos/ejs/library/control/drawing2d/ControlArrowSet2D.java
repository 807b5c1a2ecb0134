// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.control.drawing2d;

import java.awt.Color;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementShape;
import org.opensourcephysics.drawing2d.Interactive;
import org.opensourcephysics.drawing2d.PlottingPanel2D;
import org.opensourcephysics.drawing2d.Set;

/** Arrows from (x[i], y[i]) with components (sizeX[i], sizeY[i]); with enabledSize a tip can be dragged. */
public class ControlArrowSet2D extends ControlElement implements Interactive {
  private final Set set = new Set();
  private double[] x = {}, y = {}, sizeX = {}, sizeY = {};
  private int index;

  @Override public Object getObject() { return set; }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "x": x = numbers(value); break;
      case "y": y = numbers(value); break;
      case "sizex": sizeX = numbers(value); break;
      case "sizey": sizeY = numbers(value); break;
      case "enabledsize": set.handler = bool(value) ? this : null; break;
      default:
    }
  }

  @Override protected void updated() {
    int n = Math.min(Math.min(x.length, y.length), Math.min(sizeX.length, sizeY.length));
    while (set.elements.size()>n) set.elements.remove(n);
    while (set.elements.size()<n) set.elements.add(new ElementShape());
    for (int i = 0; i<n; i++) {
      ElementShape arrow = (ElementShape) set.elements.get(i);
      arrow.style = "ARROW";
      // In this stub every arrow is magenta whatever the view sets, unlike the library, where the
      // arrow colour is a property of the element.
      arrow.color = Color.magenta;
      arrow.x = x[i];
      arrow.y = y[i];
      arrow.sizeX = sizeX[i];
      arrow.sizeY = sizeY[i];
    }
  }

  @Override public boolean pressed(PlottingPanel2D panel, int px, int py) {
    for (index = set.elements.size()-1; index>=0; index--) {
      if (Math.abs(panel.pixelX(x[index]+sizeX[index])-px)<=5 && Math.abs(panel.pixelY(y[index]+sizeY[index])-py)<=5) {
        block("sizex");
        block("sizey");
        fire("pressaction");
        return true;
      }
    }
    return false;
  }

  @Override public void dragged(double px, double py) {
    sizeX = sizeX.clone();
    sizeY = sizeY.clone();
    sizeX[index] = px-x[index];
    sizeY[index] = py-y[index];
    updated();
    write("sizex", sizeX);
    write("sizey", sizeY);
    fire("dragaction");
  }

  @Override public void released() {
    unblock("sizex");
    unblock("sizey");
    fire("action");
  }
}
