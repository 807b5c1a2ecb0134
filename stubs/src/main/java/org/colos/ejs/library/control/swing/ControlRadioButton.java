// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.control.swing;

import java.awt.Component;

import javax.swing.JRadioButton;

/** A radio button; the radio buttons of one panel are selected one at a time. */
public class ControlRadioButton extends ControlCheckBox {
  public ControlRadioButton() { super(new JRadioButton()); }

  @Override protected void clicked() {
    if (!box.isSelected()) { box.setSelected(true); return; }
    for (Component sibling : box.getParent().getComponents())
      if (sibling instanceof JRadioButton && sibling!=box) ((JRadioButton) sibling).setSelected(false);
    super.clicked();
  }
}
