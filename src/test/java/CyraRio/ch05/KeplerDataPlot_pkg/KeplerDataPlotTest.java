/*
 * Drives the Kepler data plot through its view's widgets on the event thread. Each test builds a
 * fresh model after the static initialization, then checks the nine loaded points, the log-log
 * check box, the data tool table and reset. Afterwards the model exits and any data tool window it
 * opened is disposed.
 */
package CyraRio.ch05.KeplerDataPlot_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import CyraRio.ch05.Gui;

public class KeplerDataPlotTest {
  private KeplerDataPlot model;
  private KeplerDataPlotView view;

  @Before public void start() {
    KeplerDataPlot._common_initialization(new String[0]);
    model = new KeplerDataPlot(new String[0]);
    view = model._view;
  }

  @After public void stop() {
    Gui.edt(model::_onExit);
    // Gui.window returns null when the tool was never opened, so there is nothing to dispose in
    // that case.
    JFrame tool = (JFrame) Gui.window("Data Tool: dataTrace");
    if (tool!=null) Gui.edt(tool::dispose);
  }

  /**
   * Depth-first search for the first JTable, which may sit inside nested containers.
   */
  private static JTable table(Container container) {
    for (Component c : container.getComponents()) {
      if (c instanceof JTable) return (JTable) c;
      JTable t = c instanceof Container ? table((Container) c) : null;
      if (t!=null) return t;
    }
    return null;
  }

  @Test public void startShowsTheNinePlanetsFromTheDataFile() {
    assertEquals("Kepler's Third Law", ((JFrame) view.mainFrame).getTitle());
    List<double[]> points = view.dataTrace.getPoints();
    assertEquals(9, points.size());
    assertEquals(0.387, points.get(0)[0], 0);
    assertEquals(0.241, points.get(0)[1], 0);
    assertEquals(39.48, points.get(8)[0], 0);
    assertEquals(248.1, points.get(8)[1], 0);
    // Both columns must rise strictly from point 0 to point 8.
    for (int i = 1; i<9; i++) {
      assertTrue(points.get(i)[0]>points.get(i-1)[0]);
      assertTrue(points.get(i)[1]>points.get(i-1)[1]);
    }
  }

  /** Four-digit data: |log T - 1.5 log a| stays below log10(1+0.5/241)+1.5*log10(1+0.5/387) < 0.002. */
  @Test public void theCheckBoxSwitchesBothAxesAndLogLogShowsSlopeThreeHalves() {
    Gui.edt(view.logCheckBox::doClick);
    assertTrue(model.logScale);
    assertTrue(view.plottingPanel.logX && view.plottingPanel.logY);
    for (double[] p : view.dataTrace.getPoints()) assertEquals(1.5*Math.log10(p[0]), Math.log10(p[1]), 0.002);
    List<double[]> points = view.dataTrace.getPoints();
    // This is the slope between the first and last points: log10(248.1/0.241)/log10(39.48/0.387) =
    // 3.0126/2.0087 ≈ 1.4998.
    double slope = Math.log10(points.get(8)[1]/points.get(0)[1])/Math.log10(points.get(8)[0]/points.get(0)[0]);
    assertEquals(1.5, slope, 0.002);
    Gui.edt(view.logCheckBox::doClick);
    assertFalse(model.logScale);
    assertFalse(view.plottingPanel.logX || view.plottingPanel.logY);
  }

  @Test public void theToolButtonShowsTheTableAndResetReadsTheDataAgain() {
    Gui.edt(view.toolButton::doClick);
    JFrame tool = (JFrame) Gui.window("Data Tool: dataTrace");
    JTable table = Gui.get(() -> table(tool.getContentPane()));
    assertEquals(9, table.getRowCount());
    assertEquals("a", table.getColumnName(0));
    assertEquals("T", table.getColumnName(1));
    // Row 4 must hold a = 5.203 and T = 11.86, the same values as in the trace.
    assertEquals(5.203, ((Number) table.getValueAt(4, 0)).doubleValue(), 0);
    assertEquals(11.86, ((Number) table.getValueAt(4, 1)).doubleValue(), 0);
    Gui.edt(tool::dispose);

    // Corrupts T[0] and turns log scale on, so the test can see reset re-read the data and return
    // to linear axes.
    Gui.edt(() -> model.T[0] = 5);
    Gui.edt(view.logCheckBox::doClick);
    Gui.edt(view.resetButton::doClick);
    assertEquals(0.241, model.T[0], 0);
    assertEquals(0.241, view.dataTrace.getPoints().get(0)[1], 0);
    assertFalse(model.logScale || view.logCheckBox.isSelected() || view.plottingPanel.logX || view.plottingPanel.logY);
  }
}
