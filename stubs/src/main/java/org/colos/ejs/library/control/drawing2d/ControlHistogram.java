// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.Histogram;

/** A histogram of the values appended to it, in bins of a width. */
public class ControlHistogram extends ControlElement {
  private final Histogram histogram = new Histogram();

  @Override public Object getObject() { return histogram; }

  @Override protected void apply(String property, Object value) {
    if (property.equals("binwidth")) histogram.binWidth = number(value);
    else if (property.equals("color")) histogram.color = color(value);
  }

  @Override public void clearData() { histogram.clear(); }
}
