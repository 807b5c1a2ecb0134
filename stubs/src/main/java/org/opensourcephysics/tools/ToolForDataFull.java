// Stand-in for the unserved simulation library, written from this project's callers.
package org.opensourcephysics.tools;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.opensourcephysics.drawing2d.Trace;

/** Opens a window with a table of the points of a trace. */
public class ToolForDataFull extends ToolForData {
  @Override public void showDataTool(Object element) {
    if (!(element instanceof Trace)) return;
    Trace trace = (Trace) element;
    List<double[]> points = trace.getPoints();
    Object[][] rows = new Object[points.size()][];
    for (int i = 0; i<rows.length; i++) rows[i] = new Object[] { points.get(i)[0], points.get(i)[1] };
    JFrame frame = new JFrame("Data Tool: "+trace.name);
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.add(new JScrollPane(new JTable(rows, new Object[] { trace.xName, trace.yName })));
    frame.setSize(400, 300);
    frame.setVisible(true);
  }
}
