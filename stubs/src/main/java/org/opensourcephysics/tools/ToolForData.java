// Stand-in for the unserved simulation library, written from this project's callers.
package org.opensourcephysics.tools;

/** Shows the data of an element through the tool that was set. */
public class ToolForData {
  private static ToolForData tool = new ToolForData();

  public static void setTool(ToolForData newTool) { tool = newTool; }

  public void showDataTool(Object element) { if (tool!=this) tool.showDataTool(element); }
}
