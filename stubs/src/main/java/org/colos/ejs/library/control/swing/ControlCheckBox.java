// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;
import javax.swing.JToggleButton;

import org.colos.ejs.library.control.ControlElement;

/** A check box bound to a boolean variable. */
public class ControlCheckBox extends ControlElement {
  protected final JToggleButton box;

  public ControlCheckBox() { this(new JCheckBox()); }

  protected ControlCheckBox(JToggleButton box) {
    this.box = box;
    box.addActionListener(e -> clicked());
  }

  protected void clicked() {
    write("variable", box.isSelected());
    runAction(box.isSelected() ? "actionon" : "actionoff");
    fire("action");
  }

  @Override public Object getObject() { return box; }

  @Override protected void apply(String property, Object value) {
    if (property.equals("variable") || property.equals("selected")) box.setSelected(bool(value));
    else if (property.equals("text")) box.setText(text(value));
    else super.apply(property, value);
  }
}
