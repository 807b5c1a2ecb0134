// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.control.swing;

import java.awt.Component;

import javax.swing.JRadioButton;

/** A radio button; the radio buttons of one panel are selected one at a time. */
public class ControlRadioButton extends ControlCheckBox {
  public ControlRadioButton() { super(new JRadioButton()); }

  private void unselectOthers() {
    if (box.getParent()!=null) for (Component sibling : box.getParent().getComponents())
      if (sibling instanceof JRadioButton && sibling!=box) ((JRadioButton) sibling).setSelected(false);
  }

  @Override protected void clicked() {
    if (!box.isSelected()) { box.setSelected(true); return; }
    unselectOthers();
    super.clicked();
  }

  @Override protected void apply(String property, Object value) {
    super.apply(property, value);
    if (property.equals("selected") && bool(value)) unselectOthers();
  }
}
