// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/** An applet that runs a model; AppletViewer hosts it. */
@SuppressWarnings({ "deprecation", "removal" })
public abstract class LauncherApplet extends JApplet {
  protected Model _model;
  protected Simulation _simulation;
  protected View _view;

  @Override public void init() { }

  public abstract void _reset();
  public abstract void _initialize();

  /** The frame that holds the applet, or null. */
  public Frame getParentFrame() { return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this); }

  /** Moves the content of a model's window into the applet. */
  public void captureWindow(Model model, String windowName) {
    Component window = model._getView().getComponent(windowName);
    if (window instanceof JComponent) {
      getContentPane().add(window, BorderLayout.CENTER);
      validate();
    }
  }
}
