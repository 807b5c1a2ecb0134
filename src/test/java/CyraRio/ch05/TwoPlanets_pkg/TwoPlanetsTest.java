/*
 * Tests the two-planet model through its view: start-stop, step, reset time and reset, the dt,
 * tolerance and initial-value fields, and dragging planet one on the orbit panel. Each test builds
 * a fresh model after the static initialization and exits it afterwards, with every widget action
 * on the event thread. The orbit checks bound how far the outer planet may drift from its circular
 * orbit.
 */
package CyraRio.ch05.TwoPlanets_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.opensourcephysics.numerics.rk.Dopri5;

import CyraRio.ch05.Gui;

public class TwoPlanetsTest {
  private TwoPlanets model;
  private TwoPlanetsView view;

  @Before public void start() {
    TwoPlanets._common_initialization(new String[0]);
    model = new TwoPlanets(new String[0]);
    view = model._view;
  }

  @After public void stop() { Gui.edt(model::_onExit); }

  private void type(JTextField field, String text) { Gui.edt(() -> { field.setText(text); field.postActionEvent(); }); }

  /**
   * Total points in both trails; after a restart it is 2, one point per trail.
   */
  private int points() { return view.trailOne.getPoints().size()+view.TrailTwo.getPoints().size(); }

  @Test public void startShowsTwoPlanetsAndPlayMovesThemWithTrailsAndTime() {
    assertEquals("Two Planets", ((JFrame) view.mainWindow).getTitle());
    assertTrue(model._getEventSolver("Equations").getSolver() instanceof Dopri5);
    assertEquals(2.52, view.planetOne.x, 0);
    assertEquals(5.24, view.planetTwo.x, 0);
    assertEquals("0.00", view.tField.getText());
    int before = view.trailOne.getPoints().size();
    Gui.edt(view.stepButton::doClick);
    // One step click adds _getPreferredStepsPerDisplay points to trail one.
    assertEquals(before+model._getPreferredStepsPerDisplay(), view.trailOne.getPoints().size());
    Gui.edt(view.startStopButton::doClick);
    assertTrue(model._simulation.isPlaying());
    Gui.waitFor(() -> model.t>1);
    Gui.edt(view.startStopButton::doClick);
    assertTrue(model._simulation.isPaused());
    assertTrue(view.trailOne.getPoints().size()>=3 && view.TrailTwo.getPoints().size()>=3);
    // The time field shows t with two decimals in US format.
    assertEquals(String.format(java.util.Locale.US, "%.2f", model.t), view.tField.getText());
    assertEquals(model.y2, view.planetTwo.y, 0);
  }

  @Test public void stepResetTimeResetAndTheDtAndToleranceFields() {
    Gui.edt(view.startStopButton::doClick);
    Gui.edt(view.startStopButton::doClick);
    assertTrue(model._simulation.isPaused());
    Gui.edt(view.stepButton::doClick);
    Gui.edt(view.stepButton::doClick);
    // Two step clicks of 20 steps each at dt = 0.02 give t = 0.8.
    assertEquals(2*20*0.02, model.t, 1e-9);
    double x1 = model.x1, y1 = model.y1;
    Gui.edt(view.resetTimeButton::doClick);
    assertEquals(0, model.t, 0);
    assertEquals(2.52, model.x1, 0);
    assertEquals(0, model.y2, 0);
    assertEquals(2, points(), 0);
    type(view.toleranceField, "1e-3");
    assertEquals(1e-3, model.tol, 0);
    Gui.edt(view.stepButton::doClick);
    Gui.edt(view.stepButton::doClick);
    // Back at t = 0.8 but with tolerance 1e-3, planet one must be more than 1e-5 from where the
    // first run left it.
    assertTrue(Math.hypot(model.x1-x1, model.y1-y1)>1e-5);
    type(view.dtField, "0.01");
    Gui.edt(view.stepButton::doClick);
    // dt = 0.01 makes the next click add 20*0.01 = 0.2, so t goes from 0.8 to 1.0.
    assertEquals(0.8+20*0.01, model.t, 1e-9);
    Gui.edt(view.resetButton::doClick);
    assertEquals(0.02, model.dt, 0);
    assertEquals(1e-9, model.tol, 0);
    // Reset restores dt, tol and t, and the dt field shows 0.02 as 2.0E-2.
    assertEquals("2.0E-2", view.dtField.getText());
    assertEquals(0, model.t, 0);
  }

  @Test public void theFieldsRestartTheOrbitsFromTheTypedValues() {
    Gui.edt(view.stepButton::doClick);
    // Circular speed sqrt(GM/r) at radius 5.5.
    double vy2 = Math.sqrt(model.GM/5.5);
    type(view.x1Field, "3");
    assertEquals(0, model.t, 0);
    assertEquals(3, model.x1, 0);
    type(view.vy1Field, "4");
    type(view.x2Field, "5.5");
    type(view.vy2Field, String.valueOf(vy2));
    assertEquals(4, model.vy1, 0);
    assertEquals(5.5, model.x2, 0);
    assertEquals(vy2, model.vy2, 0);
    assertEquals(3, model.x1Initial, 0);
    assertEquals(2, points(), 0);
    Gui.edt(view.stepButton::doClick);
    assertEquals(0.4, model.t, 1e-9);
    // The allowed drift from radius 5.5 at t = 0.4 is 0.5*GM2/(5.5-3)^2*0.4^2 = 0.0128*GM2.
    assertEquals(5.5, Math.hypot(model.x2, model.y2), 0.5*model.GM2/Math.pow(5.5-3, 2)*0.4*0.4);
  }

  /** With the coupling as written (GM2 on the outer planet) it stays within 0.5*GM2/d^2*t^2 of its circle. */
  @Test public void theOuterPlanetStaysNearItsCircularOrbit() {
    Gui.edt(view.stepButton::doClick);
    Gui.edt(view.stepButton::doClick);
    // The separation 5.24-2.52 = 2.72 gives 0.5*GM2/7.3984*0.64 ≈ 0.0433*GM2 at t = 0.8.
    double bound = 0.5*model.GM2/Math.pow(5.24-2.52, 2)*0.8*0.8;
    assertEquals(5.24, Math.hypot(model.x2, model.y2), bound);
    // On a circular orbit the angle is sqrt(GM/5.24^3)*0.8. Dividing the radial bound by 5.24
    // turns it into radians.
    assertEquals(Math.sqrt(model.GM/Math.pow(5.24, 3))*0.8, Math.atan2(model.y2, model.x2), bound/5.24);
  }

  @Test public void draggingAPlanetPausesMovesItAndClearsTheTrails() {
    Gui.edt(view.startStopButton::doClick);
    Gui.waitFor(() -> model.t>1);
    Gui.edt(model._simulation::pause);
    // The run is paused while the pixel is read so that planet one stays put; play resumes before
    // the press.
    int[] p = Gui.get(() -> new int[] { view.orbitPanel.pixelX(model.x1), view.orbitPanel.pixelY(model.y1) });
    Gui.edt(model._simulation::play);
    Gui.mouse(view.orbitPanel, MouseEvent.MOUSE_PRESSED, p[0], p[1]);
    assertTrue(model._simulation.isPaused());
    Gui.mouse(view.orbitPanel, MouseEvent.MOUSE_DRAGGED, p[0]-40, p[1]+30);
    double[] dropped = Gui.get(() -> new double[] { view.orbitPanel.worldX(p[0]-40), view.orbitPanel.worldY(p[1]+30) });
    assertEquals(dropped[0], model.x1, 1e-9);
    assertEquals(dropped[1], model.y1, 1e-9);
    // During the drag the trails still hold their earlier points.
    assertTrue(points()>4);
    Gui.mouse(view.orbitPanel, MouseEvent.MOUSE_RELEASED, p[0]-40, p[1]+30);
    assertEquals(2, points(), 0);
    assertEquals(dropped[0], view.trailOne.getPoints().get(0)[0], 1e-9);
    // Releasing leaves the run paused. A later press and release with no drag leaves x1 at the
    // dropped point.
    assertTrue(model._simulation.isPaused());
    Gui.mouse(view.orbitPanel, MouseEvent.MOUSE_PRESSED, p[0]-40, p[1]+30);
    Gui.mouse(view.orbitPanel, MouseEvent.MOUSE_RELEASED, p[0]-40, p[1]+30);
    assertEquals(dropped[0], model.x1, 1e-9);
    Gui.edt(view.stepButton::doClick);
    // A step redraws planet one at the model's new position.
    assertEquals(model.x1, view.planetOne.x, 0);
    assertEquals(model.y1, view.planetOne.y, 0);
  }
}
