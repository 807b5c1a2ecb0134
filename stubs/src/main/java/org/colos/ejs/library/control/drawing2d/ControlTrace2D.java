// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.Trace;

/** A trace: with array inputs its points are the arrays; with numbers each update adds a point. */
public class ControlTrace2D extends ControlElement {
  private final Trace trace = new Trace();
  private Object inputX, inputY;

  @Override protected void created() { trace.name = name; }

  @Override public Object getObject() { return trace; }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "inputx": inputX = value; trace.xName = variableOf(property)==null ? "x" : variableOf(property); break;
      case "inputy": inputY = value; trace.yName = variableOf(property)==null ? "y" : variableOf(property); break;
      case "connected": trace.connected = bool(value); break;
      case "color": trace.color = color(value); break;
      default:
    }
  }

  @Override protected void updated() {
    if (inputX instanceof double[] || inputY instanceof double[]) trace.setPoints(numbers(inputX), numbers(inputY));
    else if (inputX!=null && inputY!=null) trace.addPoint(number(inputX), number(inputY));
  }

  @Override public void clearData() { trace.clear(); }
}
