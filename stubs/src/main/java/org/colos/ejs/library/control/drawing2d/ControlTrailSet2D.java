// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.control.drawing2d;

import java.awt.Color;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.Set;
import org.opensourcephysics.drawing2d.Trace;

/** One trail for each entry of two arrays; each update adds the current point to each trail. */
public class ControlTrailSet2D extends ControlElement {
  private final Set set = new Set();
  private double[] inputX = {}, inputY = {};
  private int maximumPoints;
  private Color color = Color.blue;

  @Override public Object getObject() { return set; }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "inputx": inputX = numbers(value); break;
      case "inputy": inputY = numbers(value); break;
      case "maximumpoints": maximumPoints = (int) number(value); break;
      case "color": color = color(value); break;
      default:
    }
  }

  @Override protected void updated() {
    int n = Math.min(inputX.length, inputY.length);
    while (set.elements.size()>n) set.elements.remove(n);
    while (set.elements.size()<n) set.elements.add(new Trace());
    for (int i = 0; i<n; i++) {
      Trace trail = (Trace) set.elements.get(i);
      trail.maximumPoints = maximumPoints;
      trail.color = color;
      trail.addPoint(inputX[i], inputY[i]);
    }
  }

  @Override public void clearData() { set.clear(); }
}
