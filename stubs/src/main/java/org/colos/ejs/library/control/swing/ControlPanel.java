// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.control.swing;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

/** A panel that holds other elements. */
public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel(new java.awt.BorderLayout());

  @Override public Object getObject() { return panel; }

  @Override protected void apply(String property, Object value) {
    if (property.equals("layout")) panel.setLayout(ControlFrame.layout(panel, text(value)));
    else if (property.equals("bordertype")) panel.setBorder(BorderFactory.createEtchedBorder(text(value).startsWith("RAISED") ? EtchedBorder.RAISED : EtchedBorder.LOWERED));
    else if (property.equals("bordertitle")) panel.setBorder(BorderFactory.createTitledBorder(text(value)));
    else super.apply(property, value);
  }
}
