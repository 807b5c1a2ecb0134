/*
 * JUnit tests that drive the CentralForceScattering simulation by clicking and typing into its
 * view's Swing components, running each action on the event dispatch thread through the Gui
 * helpers. start gives every test a fresh model and view, and stop calls the model's _onExit. The
 * tests check the initial beam, energy and angular momentum during scattering, the play, step and
 * reset controls, the input fields, and the cross-section window.
 */
package CyraRio.ch05.CentralForceScattering_pkg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.opensourcephysics.drawing2d.Trace;

import CyraRio.ch05.Gui;

public class CentralForceScatteringTest {
  private CentralForceScattering model;
  private CentralForceScatteringView view;

  /**
   * _common_initialization runs before the constructor; the view is taken from the model's _view
   * field rather than being created here.
   */
  @Before public void start() {
    CentralForceScattering._common_initialization(new String[0]);
    model = new CentralForceScattering(new String[0]);
    view = model._view;
  }

  @After public void stop() { Gui.edt(model::_onExit); }

  /**
   * postActionEvent fires the field's action as if Enter had been pressed, so the model reacts as
   * it would to a typed value.
   */
  private void type(JTextField field, String text) { Gui.edt(() -> { field.setText(text); field.postActionEvent(); }); }

  /**
   * Steps on the event dispatch thread until t reaches the target; doClick(0) clicks without the
   * press delay.
   */
  private void stepUntil(double time) { Gui.edt(() -> { while (model.t<time) view.stepButton.doClick(0); }); }

  /**
   * Number of points recorded in the trail of particle i.
   */
  private int trailPoints(int i) { return ((Trace) view.trailSet.elements.get(i)).getPoints().size(); }

  /** Energy and angular momentum are kept; the b = 0 particle turns at r_min, where 1/r_min = vx0^2/2+1/size. */
  @Test public void startShowsTheBeamAndPlayScattersItOffARepulsiveCentre() {
    assertEquals("Particle Scattering", ((JFrame) view.mainFrame).getTitle());
    assertEquals(100, view.particleSet.size());
    for (int i = 0; i<100; i++) {
      assertEquals(-5, view.particleSet.x[i], 0);
      assertEquals(0.01*i, view.particleSet.y[i], 1e-12);
    }
    assertEquals(-5, view.beamShape.x, 0);
    assertEquals(1, view.beamShape.sizeY, 1e-12);
    Gui.edt(view.startStopButton::doClick);
    Gui.waitFor(() -> model.t>0.1);
    Gui.edt(view.startStopButton::doClick);
    // The minimum is sampled once per 0.02 step, so the true turning point can be missed. slack =
    // 0.02²/8/rMin² sets the allowed overshoot, and the assertion accepts closest anywhere from
    // rMin−1e-6 to rMin+slack+1e-6.
    double rMin = 1/(model.vx0*model.vx0/2+1/model.size), slack = 0.02*0.02/8/(rMin*rMin), closest = Gui.get(() -> {
      double r = 5;
      while (model.t<3.5) {
        view.stepButton.doClick(0);
        for (int i = 0; i<100; i++) r = Math.min(r, Math.hypot(model.x[i], model.y[i]));
      }
      return r;
    });
    assertEquals(rMin+slack/2, closest, slack/2+1e-6);
    // Starts just above π, so the b = 0 angle of π passes, and each larger b must have a strictly
    // smaller positive exit angle.
    double previous = Math.PI+1e-9;
    for (int i = 0; i<100; i++) {
      double b = 0.01*i, angle = Math.atan2(model.vy[i], model.vx[i]);
      assertTrue(angle<previous && angle>0);
      previous = angle;
      // Starting values are x = −5, y = b, vx = 3 and vy = 0, so L = x·vy − y·vx = −3b. Energy
      // starts at 3²/2 = 4.5 plus 1/hypot(5, b).
      assertEquals(-b*3, model.x[i]*model.vy[i]-model.y[i]*model.vx[i], 1e-6);
      assertEquals(4.5+1/Math.hypot(5, b), (model.vx[i]*model.vx[i]+model.vy[i]*model.vy[i])/2+1/Math.hypot(model.x[i], model.y[i]), 1e-6);
    }
    assertEquals(Math.PI, Math.atan2(model.vy[0], model.vx[0]), 1e-9);
    assertTrue(trailPoints(99)>150);
  }

  @Test public void playPauseStepResetTimeAndReset() {
    Gui.edt(view.startStopButton::doClick);
    assertTrue(model._simulation.isPlaying());
    Gui.waitFor(() -> model.t>0.1);
    Gui.edt(view.startStopButton::doClick);
    assertTrue(model._simulation.isPaused());
    double t = model.t;
    Gui.edt(view.stepButton::doClick);
    // A single step advances t by exactly dt = 0.02.
    assertEquals(t+0.02, model.t, 1e-9);
    double x = model.x[0];
    // resetTime sets t to zero but keeps the particle positions, and the next step moves them on.
    Gui.edt(view.resetTime::doClick);
    assertEquals(0, model.t, 0);
    assertEquals(x, model.x[0], 0);
    Gui.edt(view.stepButton::doClick);
    assertEquals(0.02, model.t, 1e-9);
    assertTrue(model.x[0]>x);
    type(view.vxField, "4");
    Gui.edt(view.resetButton::doClick);
    assertEquals(3, model.vx0, 0);
    assertEquals("3.00", view.vxField.getText());
    assertEquals(0, model.t, 0);
    assertEquals(-5, model.x[50], 0);
    assertEquals(3, model.vx[50], 0);
    assertEquals(1, trailPoints(50));
  }

  @Test public void theFieldsRestartAndResizeTheBeam() {
    stepUntil(0.1);
    type(view.vxField, "4");
    assertEquals(4, model.vx0, 0);
    for (int i = 0; i<100; i++) {
      assertEquals(-5, model.x[i], 0);
      assertEquals(4, model.vx[i], 0);
    }
    type(view.dbField, "0.02");
    assertEquals(1.98, model.y[99], 1e-12);
    assertEquals(2, view.beamShape.sizeY, 1e-12);
    // A count of 0 becomes 1 and is shown as "001"; the arrays, markers and trails all shrink to
    // match.
    type(view.nField, "0");
    assertEquals(1, model.n);
    assertEquals("001", view.nField.getText());
    assertEquals(1, model.vy.length);
    assertEquals(1, view.particleSet.size());
    assertEquals(1, view.trailSet.elements.size());
    type(view.nField, "50");
    assertEquals(50, model.x.length);
    assertEquals(50, view.particleSet.size());
    assertEquals(50, view.trailSet.elements.size());
    Gui.edt(view.stepButton::doClick);
    // After restarting with vx0 = 4, one 0.02 step moves each particle by about 0.08 in x.
    assertEquals(-5+0.08, model.x[49], 1e-3);
    type(view.nBinsField, "1");
    assertEquals(2, model.nbins);
    assertEquals("2", view.nBinsField.getText());
    Gui.edt(view.stepButton::doClick);
    assertEquals(2, model.sigma.length);
    assertEquals(2, view.crossSectionTrace.getPoints().size());
  }

  /** Unchecked, σ is not recomputed; checked, each step recomputes it, normalised to the beam area π(n Δb)². */
  @Test public void theCheckBoxShowsTheCrossSectionRecomputedEachStepAndTheToolOpensItsData() {
    JFrame frame = (JFrame) view.crossSectionFrame;
    assertEquals("Differential Cross Section", frame.getTitle());
    assertTrue(frame.isVisible());
    Gui.edt(view.crossSectionCheckBox::doClick);
    assertFalse(model.showSigmaPlot);
    assertFalse(frame.isVisible());
    double[] initial = model.sigma.clone();
    stepUntil(2.5);
    assertArrayEquals(initial, model.sigma, 0);
    Gui.edt(view.crossSectionCheckBox::doClick);
    assertTrue(model.showSigmaPlot);
    assertTrue(frame.isVisible());
    Gui.edt(view.stepButton::doClick);
    assertFalse(initial[0]==model.sigma[0]);
    List<double[]> points = view.crossSectionTrace.getPoints();
    // 25 bins of width π/25, centred at (i+0.5)·7.2 degrees. With 100 particles spaced 0.01 apart
    // the beam radius is 1, so ∫σ dΩ must equal the beam area π.
    double dtheta = Math.PI/25, total = 0;
    for (int i = 0; i<25; i++) {
      assertArrayEquals(new double[] { model.theta[i], model.sigma[i] }, points.get(i), 0);
      assertEquals((i+0.5)*7.2, model.theta[i], 1e-9);
      total += model.sigma[i]*2*Math.PI*Math.sin((i+0.5)*dtheta)*dtheta;
    }
    assertEquals(Math.PI, total, 1e-9);
    Gui.edt(view.toolButton::doClick);
    JFrame tool = (JFrame) Gui.window("Data Tool: crossSectionTrace");
    assertNotNull(tool);
    Gui.edt(tool::dispose);
  }
}
