// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

/** A button that runs its action. */
public class ControlButton extends ControlElement {
  protected final JButton button = new JButton();

  public ControlButton() {
    button.setMargin(new java.awt.Insets(0, 0, 0, 0));
    button.addActionListener(e -> clicked());
  }

  protected void clicked() { fire("action"); }

  @Override public Object getObject() { return button; }

  /** Shows the picture at a path, or its base name when the picture is missing. */
  protected void image(Object path) {
    button.setIcon(icon(path));
    button.setText(button.getIcon()==null ? baseName(path) : null);
    button.setFont(button.getFont().deriveFont(9f));
  }

  @Override protected void apply(String property, Object value) {
    if (property.equals("image")) image(value);
    else if (property.equals("text")) button.setText(text(value));
    else super.apply(property, value);
  }
}
