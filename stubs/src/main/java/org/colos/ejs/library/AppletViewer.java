// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.JFrame;

/** Runs an applet in a window: java org.colos.ejs.library.AppletViewer CLASS. */
@SuppressWarnings({ "deprecation", "removal" })
public class AppletViewer {
  /** Opens the window and runs init() and start(); closing the window runs stop(). */
  public static JApplet run(String className) throws Exception {
    JApplet applet = (JApplet) Class.forName(className).getDeclaredConstructor().newInstance();
    URL base = AppletViewer.class.getResource("/");
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return base; }
      public URL getCodeBase() { return base; }
      public String getParameter(String name) { return null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    JFrame frame = new JFrame(className);
    frame.add(applet);
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override public void windowClosed(WindowEvent e) { applet.stop(); }
    });
    applet.init();
    frame.add(applet); // the model's panel passed through the frame's centre on its way into the applet
    frame.pack();
    frame.setVisible(true);
    applet.start();
    return applet;
  }

  public static void main(String[] args) throws Exception { run(args[0]); }
}
