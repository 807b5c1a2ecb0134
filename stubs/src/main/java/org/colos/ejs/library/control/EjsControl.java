// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.control.drawing2d.ControlTrace2D;
import org.colos.ejs.library.control.drawing2d.ControlTrailSet2D;
import org.colos.ejs.library.control.swing.ControlFrame;

/** Holds a view's elements and named variables, binds them and runs the actions of user changes. */
public class EjsControl {
  private final Simulation simulation;
  final String replaceName;
  final Frame replaceOwner;
  private final Map<String,Object> targets = new HashMap<>();
  private final Map<String,Object> values = new HashMap<>();
  private final Map<String,ControlElement> elements = new LinkedHashMap<>();
  private final Map<String,List<String>> listeners = new HashMap<>();
  private boolean resetDone;

  /** The value of a variable. */
  public static class Value {
    private final Object object;
    Value(Object object) { this.object = object; }
    public Object getObject() { return object; }
  }

  public EjsControl(Simulation simulation, String replaceName, Frame replaceOwner) {
    this.simulation = simulation;
    this.replaceName = replaceName;
    this.replaceOwner = replaceOwner;
  }

  public static void setDefaultScreen(int screen) { }
  public void initialize() { }
  public void setUpdateSimulation(boolean update) { }
  public void setUserCodebase(URL codebase) { }
  public void addElementsMenuEntries() { }
  public void addTarget(String name, Object target) { targets.put(name, target); }

  public ControlElement addElement(ControlElement element, String name) {
    elements.put(name, element);
    element.attach(this, name);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  /** The element's window, or its panel when the window was embedded in another frame. */
  public Component getComponent(String name) {
    ControlElement element = elements.get(name);
    return element==null ? null : element.getComponent();
  }

  public boolean isEmbedded(String name) { return name.equals(replaceName) && replaceOwner!=null; }
  public Frame getReplaceOwner() { return replaceOwner; }
  public boolean isResetDone() { return resetDone; }

  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable, k -> new ArrayList<>()).add(action);
  }

  public void setValue(String name, boolean value) { values.put(name, value); }
  public void setValue(String name, int value) { values.put(name, value); }
  public void setValue(String name, double value) { values.put(name, value); }
  public void setValue(String name, double[] value) { values.put(name, value); }
  public void setValue(String name, String value) { values.put(name, value); }
  public boolean hasVariable(String name) { return values.containsKey(name); }
  public Value getValue(String name) { return new Value(values.get(name)); }
  public int getInt(String name) { return ((Number) values.get(name)).intValue(); }
  public double getDouble(String name) { return ((Number) values.get(name)).doubleValue(); }
  public String getString(String name) { return String.valueOf(values.get(name)); }
  public boolean getBoolean(String name) { return Boolean.TRUE.equals(values.get(name)); }
  Object get(String name) { return values.get(name); }

  /** Pushes the model's values to the view and hands each to the element properties bound to it. */
  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.applyBindings();
  }

  /** After a model step between repaints: each trail takes the model's new point. */
  public void collectData() {
    propagateValues();
    for (ControlElement element : elements.values())
      if (element instanceof ControlTrace2D || element instanceof ControlTrailSet2D) element.applyBindings();
  }

  /** A user change: stores the variable, then runs its listeners. */
  void variableChanged(String variable, Object value) {
    values.put(variable, value);
    for (String action : listeners.getOrDefault(variable, List.of())) invoke(action);
  }

  /** Runs an action such as "_model._reset()" or "apply(\"x\")" by reflection. */
  public void invoke(String action) {
    int open = action.indexOf('(');
    String head = action.substring(0, open).trim();
    String argument = action.substring(open+1, action.lastIndexOf(')')).trim();
    int dot = head.lastIndexOf('.');
    Object target = dot<0 ? null : targets.get(head.substring(0, dot));
    String method = head.substring(dot+1);
    Object[] args = argument.isEmpty() ? new Object[0] : new Object[] { argument.replace("\"", "") };
    for (Object candidate : target!=null ? new Object[] { target } : new Object[] { this, simulation }) {
      for (Method m : candidate.getClass().getMethods()) {
        if (m.getName().equals(method) && m.getParameterCount()==args.length) {
          try { m.setAccessible(true); m.invoke(candidate, args); } catch (Exception exc) { exc.printStackTrace(); }
          return;
        }
      }
    }
    System.err.println("No method for action "+action);
  }

  public void apply(String variable) { read(variable); }
  public void updateAfterModelAction() { update(); }
  public void read() { }
  public void read(String variable) { }
  public void propagateValues() { }
  public void blockVariable(String variable) { }

  public void clearData() {
    for (ControlElement element : elements.values()) element.clearData();
  }

  /** Empties the view's data; after the first reset the windows waiting for it appear. */
  public void reset() {
    clearData();
    resetDone = true;
    for (ControlElement element : elements.values())
      if (element instanceof ControlFrame) ((ControlFrame) element).showIfWanted();
  }

  /** Closes the view's windows. */
  public void dispose() {
    for (ControlElement element : elements.values())
      if (element.getComponent() instanceof java.awt.Window) ((java.awt.Window) element.getComponent()).dispose();
  }
}
