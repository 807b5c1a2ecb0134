// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library;

import java.awt.Component;
import java.net.URL;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.Timer;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtil;

/** Runs a model: reset, initialize and a timer loop of steps and view updates. */
public abstract class Simulation {
  private static final Map<String,String> TEXTS = Map.of(
    "ODEError.Continue", "The differential equation solver failed. Ignore further errors?",
    "Error", "Error");
  protected TranslatorUtil translatorUtil;
  protected VideoUtil videoUtil;
  private Model model;
  private View view;
  private int stepsPerDisplay = 1;
  private boolean autoplay;
  private final Timer timer = new Timer(100, e -> tick());
  private JMenu descriptionMenu;

  public static void setPathToLibrary(String path) { }
  public static String getEjsString(String key) { return TEXTS.getOrDefault(key, key); }

  public void setUnderEjs(boolean underEjs) { }
  public void setCodebase(URL codebase) { }
  /**
   * This stub ignores the arguments, whereas the library's simulation reads command-line options
   * from them.
   */
  public void processArguments(String[] args) { }
  public void initEmersion() { }
  public void setModel(Model model) { this.model = model; }
  public Model getModel() { return model; }
  public void setView(View view) { this.view = view; setViewLocale(); }
  public View getView() { return view; }
  public void setFPS(int fps) { timer.setDelay(1000/fps); }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }
  /**
   * In this stub the default value is always returned, whereas the library looks the key up in the
   * model's translations.
   */
  public String translateString(String key, String defaultValue) { return defaultValue; }
  public abstract String getMainWindow();
  protected void setViewLocale() { }

  public void reset() {
    pause();
    model._resetModel();
    view.reset();
    initialize();
    if (autoplay) play();
  }

  public void initialize() {
    model._initializeModel();
    model._updateModel();
    view.update();
  }

  public void play() { timer.start(); view.update(); }
  public void pause() { if (timer.isRunning()) { timer.stop(); view.update(); } }
  public void step() { pause(); tick(); }
  public boolean isPlaying() { return timer.isRunning(); }
  public boolean isPaused() { return !timer.isRunning(); }

  private void tick() {
    for (int i = 0; i<stepsPerDisplay; i++) {
      model._stepModel();
      model._updateModel();
      if (i<stepsPerDisplay-1) ((EjsControl) view).collectData();
    }
    view.update();
  }

  /** Registers a class-path HTML page; the main window's Description menu opens it. */
  public void addDescriptionPage(String title, String path, int width, int height) {
    Component main = view.getComponent(getMainWindow());
    if (descriptionMenu==null) {
      descriptionMenu = new JMenu("Description");
      if (main instanceof JFrame) {
        JMenuBar bar = new JMenuBar();
        bar.add(descriptionMenu);
        ((JFrame) main).setJMenuBar(bar);
        ((JFrame) main).validate();
      }
      else if (main instanceof JComponent) {
        JPopupMenu popup = new JPopupMenu();
        popup.add(descriptionMenu);
        inheritPopup((JComponent) main, popup);
      }
    }
    JMenuItem item = new JMenuItem(title);
    item.addActionListener(e -> {
      JEditorPane pane = new JEditorPane();
      pane.setEditable(false);
      try { pane.setPage(Simulation.class.getResource(path)); } catch (Exception exc) { pane.setText(path); }
      JFrame frame = new JFrame(title);
      frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      frame.add(new JScrollPane(pane));
      frame.setSize(width, height);
      frame.setVisible(true);
    });
    descriptionMenu.add(item);
  }

  private static void inheritPopup(JComponent component, JPopupMenu popup) {
    component.setComponentPopupMenu(popup);
    for (Component child : component.getComponents())
      if (child instanceof JComponent) { ((JComponent) child).setInheritsPopupMenu(true); inheritPopup((JComponent) child, popup); }
  }
}
