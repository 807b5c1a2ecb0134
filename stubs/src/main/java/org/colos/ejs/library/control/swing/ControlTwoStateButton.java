// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.control.swing;

/** A button with two states: bound variable true shows imageOn and a click runs actionOn. */
public class ControlTwoStateButton extends ControlButton {
  private boolean state = true;
  private Object imageOn = "", imageOff = "";

  @Override protected void clicked() { fire(state ? "actionon" : "actionoff"); }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "variable": if (state==bool(value)) return; state = bool(value); break;
      case "imageon": imageOn = value; break;
      case "imageoff": imageOff = value; break;
      default: super.apply(property, value); return;
    }
    image(state ? imageOn : imageOff);
  }
}
