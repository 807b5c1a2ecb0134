// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.control.swing;

import javax.swing.JComboBox;

import org.colos.ejs.library.control.ControlElement;

/** A choice among options separated by ';', bound to a variable. */
public class ControlComboBox extends ControlElement {
  private final JComboBox<String> combo = new JComboBox<>();
  private boolean internal;

  public ControlComboBox() {
    combo.addActionListener(e -> {
      if (internal || combo.getSelectedItem()==null) return;
      write("variable", combo.getSelectedItem());
      fire("action");
    });
  }

  @Override public Object getObject() { return combo; }

  @Override protected void apply(String property, Object value) {
    internal = true;
    if (property.equals("options")) {
      Object selected = combo.getSelectedItem();
      combo.removeAllItems();
      for (String option : text(value).split(";")) combo.addItem(option);
      if (selected!=null) combo.setSelectedItem(selected);
    }
    else if (property.equals("variable")) combo.setSelectedItem(text(value));
    else super.apply(property, value);
    internal = false;
  }
}
