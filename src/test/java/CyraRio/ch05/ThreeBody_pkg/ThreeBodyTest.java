/*
 * Tests the three-body model through its view: the start-stop and step buttons, reset time and
 * reset, the initial-condition selector and mouse drags on the plotting panel. Each test uses a
 * fresh model built after the static initialization and exits it afterwards. The checks cover the
 * symmetric start on one line, the equilateral Lagrange start and the Figure 8 start values.
 */
package CyraRio.ch05.ThreeBody_pkg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.opensourcephysics.drawing2d.Trace;

import CyraRio.ch05.Gui;

public class ThreeBodyTest {
  private ThreeBody model;
  private ThreeBodyView view;

  @Before public void start() {
    ThreeBody._common_initialization(new String[0]);
    model = new ThreeBody(new String[0]);
    view = model._view;
  }

  @After public void stop() { Gui.edt(model::_onExit); }

  @Test public void startShowsTheBodiesAndPlayMovesThemOnOneLine() {
    assertEquals("Three Body Orbits", ((JFrame) view.particleFrame).getTitle());
    assertArrayEquals(new double[] { 0, 1, -1 }, view.bodies.x, 0);
    assertEquals(3, view.velocityArrowSet.elements.size());
    Gui.edt(view.startStop::doClick);
    assertTrue(model._simulation.isPlaying());
    Gui.waitFor(() -> model.t>0.5);
    Gui.edt(view.startStop::doClick);
    assertTrue(model._simulation.isPaused());
    // Body 0 must stay at the origin at rest, while bodies 1 and 2 stay mirror images through it.
    assertEquals(0, Math.hypot(model.x[0], model.y[0])+Math.hypot(model.vx[0], model.vy[0]), 1e-9);
    assertEquals(-model.x[1], model.x[2], 1e-9);
    assertEquals(-model.y[1], model.y[2], 1e-9);
    assertTrue(((Trace) view.trailSet.elements.get(1)).getPoints().size()>3);
  }

  @Test public void stepResetTimeAndReset() {
    Gui.edt(view.step::doClick);
    // One step click advances t by 0.1.
    assertEquals(0.1, model.t, 1e-9);
    Gui.edt(() -> view.initSelector.setSelectedItem("Lagrange"));
    Gui.edt(view.startStop::doClick);
    Gui.waitFor(() -> model.t>0.2);
    // Reset time pauses the run, sets t to 0 and restarts from the chosen Lagrange data, not the
    // default.
    Gui.edt(view.resetTime::doClick);
    assertTrue(model._simulation.isPaused());
    assertEquals(0, model.t, 0);
    assertEquals("Lagrange", model.initData);
    assertEquals(1, model.x[0], 0);
    Gui.edt(view.reset::doClick);
    assertEquals("Euler", view.initSelector.getSelectedItem());
    assertArrayEquals(new double[] { 0, 1, -1 }, model.x, 0);
    // The delta of 1 lets the trail keep at most one point after reset.
    assertEquals(0, ((Trace) view.trailSet.elements.get(1)).getPoints().size(), 1);
  }

  @Test public void theLagrangeStartKeepsAnEquilateralTriangleAndFigure8StartsOnTheCurve() {
    Gui.edt(() -> view.initSelector.setSelectedItem("Lagrange"));
    for (int i = 0; i<10; i++) Gui.edt(view.step::doClick);
    assertEquals(1, model.t, 1e-9);
    // After ten steps all three side lengths must match to within 1e-8, so the triangle stays
    // equilateral while it moves.
    double d01 = Math.hypot(model.x[0]-model.x[1], model.y[0]-model.y[1]), d12 = Math.hypot(model.x[1]-model.x[2], model.y[1]-model.y[2]);
    assertEquals(d01, d12, 1e-8);
    assertEquals(d01, Math.hypot(model.x[2]-model.x[0], model.y[2]-model.y[0]), 1e-8);
    assertTrue(model.y[0]>0.4);
    // Selecting Figure 8 restarts at once: initData, x[0] and t change without any further click.
    Gui.edt(() -> view.initSelector.setSelectedItem("Figure 8"));
    assertEquals("Figure 8", model.initData);
    assertEquals(1.076143733510925, model.x[0], 0);
    assertEquals(0, model.t, 0);
  }

  @Test public void draggingAnArrowTipSetsTheVelocityAndDraggingABodyPausesTheRun() {
    // Screen point of the tip of body 2's velocity arrow, at world (-1, -0.8).
    int[] tip = Gui.get(() -> new int[] { view.plottingPanel.pixelX(-1), view.plottingPanel.pixelY(-0.8) });
    Gui.mouse(view.plottingPanel, MouseEvent.MOUSE_PRESSED, tip[0], tip[1]);
    Gui.mouse(view.plottingPanel, MouseEvent.MOUSE_DRAGGED, tip[0]+30, tip[1]-20);
    Gui.mouse(view.plottingPanel, MouseEvent.MOUSE_RELEASED, tip[0]+30, tip[1]-20);
    // The velocity is the dropped tip minus body 2's position (-1, 0), hence the +1 on x.
    double[] expected = Gui.get(() -> new double[] { view.plottingPanel.worldX(tip[0]+30)+1, view.plottingPanel.worldY(tip[1]-20) });
    assertEquals(expected[0], model.vx[2], 1e-9);
    assertEquals(expected[1], model.vy[2], 1e-9);
    assertTrue(model.vx[2]>0.1);

    Gui.edt(view.startStop::doClick);
    // Pausing freezes body 1 while its pixel is read; play resumes before the press.
    Gui.edt(model._simulation::pause);
    int[] body = Gui.get(() -> new int[] { view.plottingPanel.pixelX(model.x[1]), view.plottingPanel.pixelY(model.y[1]) });
    Gui.edt(model._simulation::play);
    Gui.mouse(view.plottingPanel, MouseEvent.MOUSE_PRESSED, body[0], body[1]);
    assertTrue(model._simulation.isPaused());
    Gui.mouse(view.plottingPanel, MouseEvent.MOUSE_DRAGGED, body[0]-40, body[1]+40);
    double[] dropped = Gui.get(() -> new double[] { view.plottingPanel.worldX(body[0]-40), view.plottingPanel.worldY(body[1]+40) });
    assertEquals(dropped[0], model.x[1], 1e-9);
    assertEquals(dropped[1], model.y[1], 1e-9);
    Gui.mouse(view.plottingPanel, MouseEvent.MOUSE_RELEASED, body[0]-40, body[1]+40);
    // After the release the run must be playing again, as it was before the press.
    assertTrue(model._simulation.isPlaying());
  }
}
