// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.control.swing;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

/** A field that shows a number in a format; Enter commits a typed number to its variable. */
public class ControlNumberField extends ControlElement {
  private final JTextField field = new JTextField(6);
  private DecimalFormat format = format("0.###");
  private Object value = 0.0;
  private boolean editing;

  public ControlNumberField() {
    field.addKeyListener(new KeyAdapter() {
      @Override public void keyTyped(KeyEvent e) {
        if (!editing && e.getKeyChar()!='\n') { editing = true; field.setBackground(Color.yellow); block("variable"); }
      }
    });
    field.addActionListener(e -> {
      editing = false;
      field.setBackground(Color.white);
      try { value = Double.valueOf(field.getText().trim()); }
      catch (NumberFormatException exc) { show(); return; }
      write("variable", value);
      fire("action");
    });
  }

  private static DecimalFormat format(String pattern) { return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)); }

  private void show() { field.setText(format.format(value)); }

  @Override public Object getObject() { return field; }

  @Override protected void apply(String property, Object value) {
    if (property.equals("variable")) { this.value = value; if (!editing) show(); }
    else if (property.equals("format")) { format = format(text(value)); show(); }
    else if (property.equals("editable")) field.setEditable(bool(value));
    else super.apply(property, value);
  }
}
