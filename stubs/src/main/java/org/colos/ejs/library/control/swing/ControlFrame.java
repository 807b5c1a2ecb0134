// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

import org.colos.ejs.library.control.ControlElement;

/** A window; when the view replaces it, its content is a panel placed in the given frame. */
public class ControlFrame extends ControlElement {
  private JFrame frame;
  private JPanel panel;
  private boolean exit, waitForReset, wanted;

  @Override protected void created() {
    if (control.isEmbedded(name)) {
      panel = new JPanel(new BorderLayout());
      Container owner = control.getReplaceOwner();
      if (owner instanceof RootPaneContainer) owner = ((RootPaneContainer) owner).getContentPane();
      owner.add(panel);
      return;
    }
    frame = new JFrame();
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override public void windowClosing(WindowEvent e) {
        if (exit) { runAction("onexit"); System.exit(0); }
        frame.setVisible(false);
        wanted = false;
        write("visible", false);
        fire(null);
      }
    });
  }

  @Override public Object getObject() { return frame!=null ? frame : panel; }

  @Override protected Container getContainer() { return frame!=null ? frame.getContentPane() : panel; }

  /** Shows the window once the first reset is done, if it was meant to be visible. */
  public void showIfWanted() { if (frame!=null && wanted) frame.setVisible(true); }

  /** A layout from its name: border, BORDER:h,v, GRID:r,c,h,v, FLOW, FLOW:align,h,v, VBOX, HBOX. */
  public static LayoutManager layout(Container container, String value) {
    String[] parts = value.contains(":") ? value.substring(value.indexOf(':')+1).split(",") : new String[0];
    String kind = value.toLowerCase();
    int[] n = new int[4];
    for (int i = 0; i<parts.length && i<4; i++) try { n[i] = Integer.parseInt(parts[i].trim()); } catch (NumberFormatException exc) { }
    if (kind.startsWith("border")) return new BorderLayout(n[0], n[1]);
    if (kind.startsWith("grid")) return new GridLayout(n[0], n[1], n[2], n[3]);
    if (kind.startsWith("vbox")) return new BoxLayout(container, BoxLayout.Y_AXIS);
    if (kind.startsWith("hbox")) return new BoxLayout(container, BoxLayout.X_AXIS);
    if (parts.length>2) return new FlowLayout(kind.contains("left") ? FlowLayout.LEFT : kind.contains("right") ? FlowLayout.RIGHT : FlowLayout.CENTER, n[1], n[2]);
    return new FlowLayout();
  }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "layout": getContainer().setLayout(layout(getContainer(), text(value))); break;
      case "exit": exit = bool(value); break;
      case "waitforreset": waitForReset = bool(value); break;
      case "background": getContainer().setBackground(color(value)); break;
      case "visible":
        wanted = bool(value);
        Component window = (Component) getObject();
        if (frame==null || !waitForReset || control.isResetDone()) window.setVisible(wanted);
        break;
      default:
        if (frame==null) { super.apply(property, value); break; }
        if (property.equals("title")) frame.setTitle(text(value));
        else if (property.equals("size")) { frame.setSize(size(value, frame.getSize())); frame.validate(); }
        else if (property.equals("location")) { String[] xy = text(value).split(","); frame.setLocation(Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim())); }
    }
  }
}
