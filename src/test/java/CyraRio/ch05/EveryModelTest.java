/*
 * Runs one set of checks over all five simulation classes in MODELS: their static entry points,
 * their applet wrappers, their description menus, their command-line look-and-feel arguments and
 * their public page and solver calls. Static methods are reached by reflection, so one loop covers
 * every class. Swing work goes through Gui so that it runs on the event thread. After each test
 * every open window is disposed, so the window searches in the next test see no leftover frames.
 */
package CyraRio.ch05;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.Set;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.colos.ejs.library.AppletViewer;
import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.junit.After;
import org.junit.Test;
import org.opensourcephysics.drawing2d.PlottingPanel2D;
import org.opensourcephysics.numerics.rk.CashKarp45;
import org.opensourcephysics.numerics.rk.Dopri853;

import CyraRio.ch05.CentralForceScattering_pkg.CentralForceScattering;
import CyraRio.ch05.KeplerDataPlot_pkg.KeplerDataPlot;
import CyraRio.ch05.NewtonianPlanet_pkg.NewtonianPlanet;
import CyraRio.ch05.ThreeBody_pkg.ThreeBody;
import CyraRio.ch05.TwoPlanets_pkg.TwoPlanets;

@SuppressWarnings({ "deprecation", "removal" })
public class EveryModelTest {
  private static final String[] NONE = new String[0];
  // Order matters: theLookAndFeelArgumentsSetTheLookAndFeel pairs each class with the
  // look-and-feel name at the same index.
  private static final Class<?>[] MODELS = { ThreeBody.class, KeplerDataPlot.class, CentralForceScattering.class, TwoPlanets.class, NewtonianPlanet.class };

  // Disposes each window left open, on the event thread, so frames and description pages from one
  // test are never found by a later test.
  @After public void closeWindows() {
    Gui.edt(() -> { for (Window window : Window.getWindows()) window.dispose(); });
  }

  // Depth-first, pre-order search: the component itself is tested before its children, and
  // children are visited in getComponents order. The first match wins, and it returns null when
  // nothing in the tree matches.
  private static <T> T find(Component component, Class<T> type) {
    if (type.isInstance(component)) return type.cast(component);
    if (component instanceof Container) for (Component child : ((Container) component).getComponents()) {
      T found = find(child, type);
      if (found!=null) return found;
    }
    return null;
  }

  private static boolean holdsPlot(Component component) { return find(component, PlottingPanel2D.class)!=null; }

  @Test public void getModelPaneEmbedsTheMainPanelInTheFrame() throws Exception {
    for (Class<?> model : MODELS) {
      JFrame frame = new JFrame();
      // getModelPane is static, so invoke gets a null receiver. The returned pane must end up
      // inside the frame passed in.
      JComponent pane = (JComponent) model.getMethod("getModelPane", String[].class, JFrame.class).invoke(null, NONE, frame);
      assertSame(model.getName(), frame, SwingUtilities.getWindowAncestor(pane));
      assertTrue(model.getName(), holdsPlot(pane));
    }
  }

  @Test public void theAppletsRunTheirModelsInTheViewerAndStopEndsThem() throws Exception {
    // The model an applet runs is reachable only through the launcher's private _model field, so
    // reflection opens it once for all three applets.
    Field modelField = LauncherApplet.class.getDeclaredField("_model");
    modelField.setAccessible(true);
    for (String name : new String[] { "KeplerDataPlot", "CentralForceScattering", "TwoPlanets" }) {
      // The class name is built from the model name; for example, TwoPlanets gives
      // CyraRio.ch05.TwoPlanets_pkg.TwoPlanetsApplet.
      JApplet applet = Gui.get(() -> AppletViewer.run("CyraRio.ch05."+name+"_pkg."+name+"Applet"));
      Model model = (Model) modelField.get(applet);
      Simulation simulation = model._getSimulation();
      // The simulation's main window component must sit inside the applet, which shows that the
      // window is embedded in the viewer.
      assertSame(name, applet, SwingUtilities.getAncestorOfClass(JApplet.class, simulation.getView().getComponent(simulation.getMainWindow())));
      assertTrue(name, holdsPlot(applet.getContentPane()));
      assertTrue(name, Gui.get(() -> applet.isShowing() && applet.getWidth()>300));
      Gui.edt(model::_play);
      assertTrue(simulation.isPlaying());
      // The applet's stop must leave the simulation paused after play.
      Gui.edt(applet::stop);
      assertTrue(simulation.isPaused());
    }
    assertNotNull(Gui.get(() -> ClassLoader.getSystemResource("CyraRio/ch05/KeplerDataPlot/orbit_data.txt")));
  }

  @Test @SuppressWarnings("unchecked")
  public void theDescriptionPagesOpenFromTheMainWindowAndEveryResourceShips() throws Exception {
    for (Class<?> type : MODELS) {
      // Class.getResource treats a name without a leading slash as relative to the class's
      // package.
      for (String resource : (Set<String>) type.getMethod("_getEjsResources").invoke(null)) assertNotNull(resource, type.getResource(resource));
      // The cast to Object passes the empty array as the constructor's single String[] argument
      // instead of spreading it as varargs.
      Model model = (Model) type.getConstructor(String[].class).newInstance((Object) NONE);
      Simulation simulation = model._getSimulation();
      JMenu menu = ((JFrame) simulation.getView().getComponent(simulation.getMainWindow())).getJMenuBar().getMenu(0);
      assertEquals("Description", menu.getText());
      for (int i = 0; i<menu.getItemCount(); i++) {
        String title = menu.getItem(i).getText();
        Gui.edt(menu.getItem(i)::doClick);
        // Finds a showing frame whose title equals the clicked item's text and that contains an
        // editor pane.
        JEditorPane text = Gui.get(() -> {
          for (Window window : Window.getWindows()) {
            JEditorPane pane = find(window, JEditorPane.class);
            if (window.isShowing() && title.equals(((JFrame) window).getTitle()) && pane!=null) return pane;
          }
          return null;
        });
        Gui.waitFor(() -> text.getDocument().getLength()>100);
      }
      Gui.edt(model::_onExit);
    }
  }

  @Test public void theLookAndFeelArgumentsSetTheLookAndFeel() throws Exception {
    // Entry i goes to MODELS[i], and both short names and a full class name are accepted. For
    // example, index 2 passes javax.swing.plaf.nimbus.NimbusLookAndFeel to CentralForceScattering
    // and still expects the name Nimbus.
    String[] names = { "Nimbus", "Metal", "javax.swing.plaf.nimbus.NimbusLookAndFeel", "Metal", "Nimbus" };
    for (int i = 0; i<MODELS.length; i++) {
      String[] args = { "-_lookAndFeel", names[i], "-_doNotDecorateWindows" };
      Class<?> model = MODELS[i];
      // _common_initialization is static and takes the whole args array as one argument, hence the
      // Object cast. It changes Swing's global look and feel.
      Gui.edt(() -> model.getMethod("_common_initialization", String[].class).invoke(null, (Object) args));
      assertEquals(names[i].contains("imbus") ? "Nimbus" : "Metal", UIManager.getLookAndFeel().getName());
      assertFalse(JFrame.isDefaultLookAndFeelDecorated());
    }
    // Restores the cross-platform look and feel so later tests do not inherit the last model's
    // setting.
    Gui.edt(() -> UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName()));
  }

  @Test public void thePublicCallsSwitchSectionsAndSwapSolvers() {
    ThreeBody threeBody = new ThreeBody(NONE);
    Gui.edt(() -> threeBody._setPageEnabled("Evol Page", false));
    Gui.edt(threeBody::_step);
    assertEquals(0, threeBody.t, 0);
    assertNull(threeBody._getEventSolver("no such page"));
    Gui.edt(threeBody::_onExit);

    TwoPlanets twoPlanets = new TwoPlanets(NONE);
    // Swaps the Equations page to Dopri853; one step still advances t by 0.4, the same amount
    // TwoPlanetsTest sees with the default solver.
    Gui.edt(() -> twoPlanets._setSolverClass("Equations", Dopri853.class));
    assertTrue(twoPlanets._getEventSolver("Equations").getSolver() instanceof Dopri853);
    Gui.edt(twoPlanets::_step);
    assertEquals(0.4, twoPlanets.t, 1e-12);
    Gui.edt(twoPlanets::_onExit);

    NewtonianPlanet planet = new NewtonianPlanet(NONE);
    assertTrue(planet._getEventSolver("CashKarp54").getSolver() instanceof CashKarp45);
    // Moves the run from the CashKarp54 page to DormandPrince853 by disabling one page, enabling
    // the other and naming it in solverName.
    Gui.edt(() -> { planet._setPageEnabled("CashKarp54", false); planet._setPageEnabled("DormandPrince853", true); planet.solverName = "DormandPrince853"; });
    Gui.edt(planet::_step);
    assertEquals(0.05, planet.t, 1e-12);
    assertEquals(0.05, planet._getEventSolver("DormandPrince853").getSolver().getMaximumTime(), 0.5);
    // The disabled page's solver never integrated, so its maximum time stays 0.
    assertEquals(0, planet._getEventSolver("CashKarp54").getSolver().getMaximumTime(), 0);
    Gui.edt(planet::_onExit);

    KeplerDataPlot kepler = new KeplerDataPlot(NONE);
    // With Load Data disabled, _initialize must not reload T, so the zeroed T[8] stays 0. Enabling
    // the page again brings back 248.1.
    Gui.edt(() -> { kepler._setPageEnabled("Load Data", false); kepler.T[8] = 0; kepler._initialize(); });
    assertEquals(0, kepler.T[8], 0);
    Gui.edt(() -> { kepler._setPageEnabled("Load Data", true); kepler._initialize(); });
    assertEquals(248.1, kepler.T[8], 1e-9);
    Gui.edt(kepler::_onExit);
  }
}
