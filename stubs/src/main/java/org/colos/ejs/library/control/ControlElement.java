// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/** One element of a view: its properties are constants or bound to view variables. */
public abstract class ControlElement {
  private static final Set<String> TEXT = Set.of("title", "titlex", "titley", "text", "tooltip", "image", "imageon", "imageoff", "format");
  protected EjsControl control;
  protected String name;
  private final Map<String,String> actions = new HashMap<>();
  private final Map<String,String> bound = new HashMap<>();
  private String position;
  private ControlElement parent;

  void attach(EjsControl control, String name) {
    this.control = control;
    this.name = name;
    created();
  }

  /** Called once the element has its name and view. */
  protected void created() { }

  /** The Swing or drawing object of this element. */
  public abstract Object getObject();

  /** What a parent container holds of this element. */
  public Component getComponent() { return getObject() instanceof Component ? (Component) getObject() : null; }

  public ControlElement setProperty(String property, String value) {
    String key = property.toLowerCase();
    if (key.equals("parent")) { parent = control.getElement(value); parent.addChild(this); }
    else if (key.equals("position")) { position = value; if (parent!=null) parent.addChild(this); }
    else if (key.contains("action") || key.equals("onexit")) actions.put(key, value);
    else {
      String variable = value.length()>1 && value.startsWith("%") && value.endsWith("%") ? value.substring(1, value.length()-1)
        : (!TEXT.contains(key) && control.hasVariable(value) ? value : null);
      if (variable!=null) {
        bound.put(key, variable);
        if (control.hasVariable(variable)) apply(key, control.get(variable));
      }
      else {
        bound.remove(key);
        apply(key, parse(value, TEXT.contains(key)));
      }
    }
    return this;
  }

  private static Object parse(String value, boolean text) {
    if (value.length()>1 && value.startsWith("\"") && value.endsWith("\"")) return value.substring(1, value.length()-1);
    if (text) return value;
    if (value.equals("true") || value.equals("false")) return Boolean.valueOf(value);
    try { return Double.valueOf(value); } catch (NumberFormatException exc) { return value; }
  }

  void applyBindings() {
    for (Map.Entry<String,String> binding : bound.entrySet())
      if (control.hasVariable(binding.getValue())) apply(binding.getKey(), control.get(binding.getValue()));
    updated();
  }

  /** Sets a property (lower-case name) to a value. */
  protected void apply(String property, Object value) {
    if (!(getObject() instanceof JComponent)) return;
    JComponent component = (JComponent) getObject();
    switch (property) {
      case "size": component.setPreferredSize(size(value, component.getPreferredSize())); component.revalidate(); break;
      case "tooltip": component.setToolTipText(text(value)); break;
      default:
    }
  }

  /** Called after each update of the view, once every bound property has its value. */
  protected void updated() { }

  public void clearData() { }

  /** Places a child element in this element's container. */
  protected void addChild(ControlElement child) {
    Container container = getContainer();
    Object constraint = null;
    if (container.getLayout() instanceof BorderLayout)
      constraint = child.position==null ? BorderLayout.CENTER : child.position.substring(0, 1).toUpperCase()+child.position.substring(1).toLowerCase();
    container.add(child.getComponent(), constraint);
    container.revalidate();
  }

  protected Container getContainer() { return (Container) getObject(); }

  /** Writes a user's change of a property back to its variable and runs the variable's listeners. */
  protected void write(String property, Object value) {
    String variable = bound.get(property);
    if (variable!=null) control.variableChanged(variable, value);
  }

  /** The variable a property is bound to, or null. */
  protected String variableOf(String property) { return bound.get(property); }

  /** Blocks the variable of a property while the user changes it. */
  protected void block(String property) {
    String variable = bound.get(property);
    if (variable!=null) control.blockVariable(variable);
  }

  /** Frees the variable of a property that a press blocked: the view reads it back and follows the model again. */
  protected void unblock(String property) {
    String variable = bound.get(property);
    if (variable!=null) control.read(variable);
  }

  /** Runs an action of this element, if there is one. */
  protected void runAction(String key) {
    String action = actions.get(key);
    if (action!=null) control.invoke(action);
  }

  /** Runs an action, then the element's second action. */
  protected void fire(String key) {
    runAction(key);
    runAction("_ejs_secondaction_");
  }

  protected static boolean bool(Object value) { return value instanceof Boolean ? (Boolean) value : "true".equals(String.valueOf(value)); }

  protected static double number(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value).trim());
  }

  protected static double[] numbers(Object value) {
    return value instanceof double[] ? (double[]) value : value==null ? new double[0] : new double[] { number(value) };
  }

  /** Text, with the markup $\Delta$, $\sigma$ and $\theta$ shown as Greek letters. */
  protected static String text(Object value) {
    return String.valueOf(value).replace("\\Delta", "\u0394").replace("\\sigma", "\u03c3").replace("\\theta", "\u03b8").replace("$", "");
  }

  protected static Dimension size(Object value, Dimension preferred) {
    String[] parts = text(value).split(",");
    int width = (int) Double.parseDouble(parts[0].trim()), height = (int) Double.parseDouble(parts[1].trim());
    return new Dimension(width==0 ? preferred.width : width, height==0 ? preferred.height : height);
  }

  protected static Color color(Object value) {
    try { return (Color) Color.class.getField(text(value).trim()).get(null); } catch (Exception exc) { return Color.black; }
  }

  /** The picture at a class-path path, or null. */
  protected static ImageIcon icon(Object path) {
    java.net.URL url = ControlElement.class.getResource(text(path));
    return url==null ? null : new ImageIcon(url);
  }

  /** The base name of an image path, shown as text when the picture is missing. */
  protected static String baseName(Object path) {
    String file = text(path).substring(text(path).lastIndexOf('/')+1);
    return file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file;
  }
}
