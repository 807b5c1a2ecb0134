/*
 * Exercises the Newtonian planet model through its view: start-stop, step, reset, the
 * initial-value and tolerance fields, the four solver radio buttons, the step-size histogram and
 * dragging the planet. Each test makes a fresh model after the static initialization and exits it
 * afterwards, with every widget action on the event thread. The physics checks use the orbit's
 * angular momentum and a circular orbit that must close after one period.
 */
package CyraRio.ch05.NewtonianPlanet_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.opensourcephysics.numerics.rk.BogackiShampine23;
import org.opensourcephysics.numerics.rk.CashKarp45;
import org.opensourcephysics.numerics.rk.Dopri5;
import org.opensourcephysics.numerics.rk.Dopri853;

import CyraRio.ch05.Gui;

public class NewtonianPlanetTest {
  private NewtonianPlanet model;
  private NewtonianPlanetView view;

  @Before public void start() {
    NewtonianPlanet._common_initialization(new String[0]);
    model = new NewtonianPlanet(new String[0]);
    view = model._view;
  }

  @After public void stop() { Gui.edt(model::_onExit); }

  /**
   * postActionEvent fires the field's action listeners as pressing Enter would, so the model takes
   * the typed value.
   */
  private void type(JTextField field, String text) { Gui.edt(() -> { field.setText(text); field.postActionEvent(); }); }

  private void step(int clicks) { for (int i = 0; i<clicks; i++) Gui.edt(view.stepButton::doClick); }

  /**
   * Total entries over all histogram bins, summing each bin's count.
   */
  private int entries() { return view.histogram.getBins().values().stream().mapToInt(Integer::intValue).sum(); }

  /**
   * The order matches the names and classes arrays in the radio-button test.
   */
  private JRadioButton[] radios() { return new JRadioButton[] { view.bogachiShampine32RadioButton, view.cashKarp54RadioButton, view.dormandPrince54RadioButton, view.dormandPrince853RadioButton }; }

  @Test public void startShowsThePlanetAndPlayIntegratesWithCashKarp() {
    assertEquals("Newtonian Planet", ((JFrame) view.mainWindow).getTitle());
    assertEquals(10, view.mass.x, 0);
    assertEquals(0.1, model.vy, 0);
    assertTrue(view.cashKarp54RadioButton.isSelected());
    assertEquals("CashKarp54", model.solverName);
    Gui.edt(view.startStopButton::doClick);
    assertTrue(model._simulation.isPlaying());
    Gui.waitFor(() -> model.t>0.5);
    Gui.edt(view.startStopButton::doClick);
    assertTrue(model._getEventSolver("CashKarp54").getSolver() instanceof CashKarp45);
    assertTrue(model._getEventSolver("CashKarp54").getSolver().getMaximumTime()>=model.t);
    // DormandPrince54 was never selected, so its solver never ran and its maximum time stays 0.
    assertEquals(0, model._getEventSolver("DormandPrince54").getSolver().getMaximumTime(), 0);
    // x*vy - y*vx must keep its starting value 1 = 10*0.1 to within 1000 tolerances.
    assertEquals(1, model.x*model.vy-model.y*model.vx, 1e3*model.tol);
    assertEquals(model.x, view.mass.x, 0);
    assertTrue(view.orbitTrail.getPoints().size()>3);
    assertTrue(entries()>0);
  }

  @Test public void playPauseStepResetAndTheFieldsRestartTheOrbit() {
    Gui.edt(view.startStopButton::doClick);
    // The two clicks start and then pause the run, leaving it paused for stepping.
    Gui.edt(view.startStopButton::doClick);
    assertTrue(model._simulation.isPaused());
    step(1);
    // One step click advances t by five dt.
    assertEquals(5*model.dt, model.t, 1e-12);
    // Each typed field restarts the orbit at t = 0 and keeps the values typed before it.
    type(view.x0, "5");
    assertEquals(5, model.x, 0);
    assertEquals(0, model.t, 0);
    step(1);
    type(view.vy0, "0.5");
    assertEquals(5, model.x, 0);
    assertEquals(0.5, model.vy, 0);
    assertEquals(0, model.t, 0);
    step(1);
    type(view.tolField, "1e-6");
    assertEquals(1e-6, model.tol, 0);
    assertEquals(0, model.t, 0);
    assertEquals(5, model.x, 0);
    // The restart trims the trail to at most one point.
    assertTrue(view.orbitTrail.getPoints().size()<=1);
    step(1);
    Gui.edt(view.resetButton::doClick);
    assertEquals(0, model.t, 0);
    assertEquals(10, model.x, 0);
    assertEquals(1e-9, model.tol, 0);
    // Reset restores the defaults and rewrites the x0 field with two decimals.
    assertEquals("10.00", view.x0.getText());
  }

  @Test public void theRadioButtonsChooseTheSolverAndTheHistogramRecordsItsSteps() {
    String[] names = { "BogackiShampine32", "CashKarp54", "DormandPrince54", "DormandPrince853" };
    Class<?>[] classes = { BogackiShampine23.class, CashKarp45.class, Dopri5.class, Dopri853.class };
    for (int i = 0; i<4; i++) {
      step(1);
      // Each click restarts at t = 0 and x = 10, and leaves exactly one radio button selected.
      Gui.edt(radios()[i]::doClick);
      assertEquals(0, model.t, 0);
      assertEquals(10, model.x, 0);
      assertEquals(names[i], model.solverName);
      for (int j = 0; j<4; j++) assertEquals(i==j, radios()[j].isSelected());
      assertSame(classes[i], model._getEventSolver(names[i]).getSolver().getClass());
      step(2);
      assertTrue(model._getEventSolver(names[i]).getSolver().getMaximumTime()>=model.t);
      Map<Long,Integer> bins = view.histogram.getBins();
      // The last step size must be counted in its bin, keyed by floor(stepSize/binWidth).
      assertTrue(bins.containsKey((long) Math.floor(model.stepSize/model.binWidth)));
    }
    assertTrue(model.counter>0);
    Gui.edt(view.clearHistogramButton::doClick);
    assertEquals(0, entries());
    assertEquals(0, model.counter);
    assertEquals("0", view.counterField.getText());
  }

  @Test public void draggingThePlanetPausesMovesItAndClearsItsTrailAndTheCheckboxShowsTheSolverPicture() {
    Gui.edt(view.startStopButton::doClick);
    Gui.waitFor(() -> model.t>0.3);
    int[] p = Gui.get(() -> new int[] { view.orbitPlottingPanel.pixelX(model.x), view.orbitPlottingPanel.pixelY(model.y) });
    Gui.mouse(view.orbitPlottingPanel, MouseEvent.MOUSE_PRESSED, p[0], p[1]);
    assertTrue(model._simulation.isPaused());
    // The world point of the drop is computed before the drag, so the model's new x and y can be
    // compared with it.
    double[] dropped = Gui.get(() -> new double[] { view.orbitPlottingPanel.worldX(p[0]-40), view.orbitPlottingPanel.worldY(p[1]+30) });
    Gui.mouse(view.orbitPlottingPanel, MouseEvent.MOUSE_DRAGGED, p[0]-40, p[1]+30);
    assertEquals(dropped[0], model.x, 1e-9);
    assertEquals(dropped[1], model.y, 1e-9);
    Gui.mouse(view.orbitPlottingPanel, MouseEvent.MOUSE_RELEASED, p[0]-40, p[1]+30);
    assertTrue(view.orbitTrail.getPoints().size()<=1);

    Gui.edt(view.showPropertiesCheckBox::doClick);
    assertTrue(model.showSolverProperties);
    // The check box must put the solver picture in the window titled Solver Properties.
    assertSame(Gui.window("Solver Properties"), SwingUtilities.getWindowAncestor(view.solverPropertiesLabel));
    assertTrue(view.solverPropertiesLabel.getIcon()!=null);
  }

  /** Issue 3: a circular orbit closes after one period with each solver; steps shrink near the star. */
  @Test public void theSolversCloseACircularOrbitAndTakeSmallerStepsNearTheStar() {
    // far and near record the largest step taken beyond radius 5 and inside radius 1. Near steps
    // must be under a tenth of far ones.
    double far = 0, near = 0;
    while (model.t<5.7) {
      step(1);
      double r = Math.hypot(model.x, model.y);
      if (r>5) far = Math.max(far, model.stepSize);
      if (r<1) near = Math.max(near, model.stepSize);
    }
    assertTrue(near>0 && near*10<far);
    // x0 = 1 and vy0 = 2π start a circular orbit that the test expects to close at t = 1, which
    // twenty steps reach for each solver.
    type(view.x0, "1");
    type(view.vy0, String.valueOf(2*Math.PI));
    for (JRadioButton radio : radios()) {
      Gui.edt(radio::doClick);
      step(20);
      assertEquals(1, model.t, 1e-12);
      assertEquals(1, model.x, 1e3*model.tol);
      assertEquals(0, model.y, 1e3*model.tol);
      assertEquals(0, model.vx, 2*Math.PI*1e3*model.tol);
      assertEquals(2*Math.PI, model.vy, 2*Math.PI*1e3*model.tol);
    }
  }
}
