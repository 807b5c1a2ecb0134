// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.control.swing;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.colos.ejs.library.control.ControlElement;

/** A label with a text or a picture. */
public class ControlLabel extends ControlElement {
  private final JLabel label = new JLabel();

  @Override public Object getObject() { return label; }

  @Override protected void apply(String property, Object value) {
    if (property.equals("text")) label.setText(text(value));
    else if (property.equals("image")) label.setIcon(icon(value));
    else if (property.equals("alignment")) label.setHorizontalAlignment(text(value).equalsIgnoreCase("LEFT") ? SwingConstants.LEFT : text(value).equalsIgnoreCase("RIGHT") ? SwingConstants.RIGHT : SwingConstants.CENTER);
    else super.apply(property, value);
  }
}
