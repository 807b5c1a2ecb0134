/*
 * Builds the Swing window for a two-planet orbit simulation and keeps its widgets in step with the
 * public fields of the TwoPlanets model. The constructor links view and model both ways and resets
 * the model. It then builds the element tree on the event dispatch thread and registers one
 * listener for each of the 18 model variables. Values go from model to view in propagateValues,
 * which pushes a variable only while its flag is set. blockVariable clears a flag; read(String)
 * copies a view value back into the model and sets the flag again. reset restores the fixed widget
 * properties and sets every flag to true before the superclass reset runs.
 */
package CyraRio.ch05.TwoPlanets_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.drawing2d.ControlShape2D;
import org.colos.ejs.library.control.drawing2d.ControlTrace2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlNumberField;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.opensourcephysics.drawing2d.ElementShape;
import org.opensourcephysics.drawing2d.PlottingPanel2D;
import org.opensourcephysics.drawing2d.Trace;

/** TwoPlanetsView is the view of the Two Planets simulation. */
class TwoPlanetsView extends EjsControl implements View {
  /**
   * Simulation whose playing and paused states propagateValues copies into the _isPlaying and
   * _isPaused view variables.
   */
  private TwoPlanetsSimulation _simulation;
  /**
   * Model whose public fields are read and written by variable name; it is also given a
   * back-reference to this view in the constructor.
   */
  private TwoPlanets _model;

  /**
   * Handles to the created Swing and drawing objects, each taken from its element's getObject in
   * createControl; all stay null until createControl has run.
   */
  public Component mainWindow;
  public PlottingPanel2D orbitPanel;
  public Trace trailOne;
  public Trace TrailTwo;
  public ElementShape planetOne;
  public ElementShape planetTwo;
  public JPanel controlPanel;
  public JPanel buttonPanel;
  public JButton startStopButton;
  public JButton stepButton;
  public JButton resetTimeButton;
  public JButton resetButton;
  public JPanel timePanel;
  public JPanel tPanel;
  public JLabel tLabel;
  public JTextField tField;
  public JPanel dtPanel;
  public JLabel dtLabel;
  public JTextField dtField;
  public JPanel tolPanel;
  public JLabel tolLabel;
  public JTextField toleranceField;
  public JPanel parameterPanel;
  public JPanel x1Panel;
  public JLabel x1Label;
  public JTextField x1Field;
  public JPanel vy1Panel;
  public JLabel vyLabel;
  public JTextField vy1Field;
  public JPanel x2Panel;
  public JLabel x2Label;
  public JTextField x2Field;
  public JPanel vy1Panel2;
  public JLabel vyLabel2;
  public JTextField vy2Field;

  /**
   * The order of the steps matters: the model is reset before the first update, the elements exist
   * before the second update, and the listeners are added last.
   */
  public TwoPlanetsView(TwoPlanetsSimulation simulation,String _ref,Frame _frame) {
    super(simulation,_ref,_frame);
    _simulation = simulation;
    // The cast assumes the simulation's model is a TwoPlanets; any other model class fails here
    // with a ClassCastException.
    _model = (TwoPlanets) simulation.getModel();
    _model._view = this;
    // These names let action strings in createControl, such as "_model._onExit()", resolve to the
    // simulation and the model.
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);
    // The reset comes first, so the first values pushed to the widgets are the model's reset
    // values.
    _model._resetModel();
    initialize();
    // Turned off while the widgets are built and switched back on after the second update.
    setUpdateSimulation(false);
    // The codebase comes from the jnlp.codebase system property; any exception is ignored,
    // including the one raised when that property is absent, and the codebase is then left unset.
    try { setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); } catch(Exception exc) { }
    update();
    // Swing components must be built on the event dispatch thread; invokeAndWait blocks so that
    // every element exists before the menu entries and the second update.
    if (SwingUtilities.isEventDispatchThread()) createControl();
    else {
      try {
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
          public void run() { createControl(); }
        });
      }
      catch(java.lang.reflect.InvocationTargetException exc) { exc.printStackTrace(); }
      catch(java.lang.InterruptedException exc) { exc.printStackTrace(); }
    }
    // The menu entries and the second update need the elements from createControl; the update
    // fills the new widgets with the current model values.
    addElementsMenuEntries();
    update();
    setUpdateSimulation(true);
    // One listener for each of the 18 variables handled in read(String), each given the string
    // apply("name") for its own name.
    addListener("GM","apply(\"GM\")");
    addListener("GM1","apply(\"GM1\")");
    addListener("GM2","apply(\"GM2\")");
    addListener("tol","apply(\"tol\")");
    addListener("x1Initial","apply(\"x1Initial\")");
    addListener("vy1Initial","apply(\"vy1Initial\")");
    addListener("x2Initial","apply(\"x2Initial\")");
    addListener("vy2Initial","apply(\"vy2Initial\")");
    addListener("x1","apply(\"x1\")");
    addListener("y1","apply(\"y1\")");
    addListener("vx1","apply(\"vx1\")");
    addListener("vy1","apply(\"vy1\")");
    addListener("x2","apply(\"x2\")");
    addListener("y2","apply(\"y2\")");
    addListener("vx2","apply(\"vx2\")");
    addListener("vy2","apply(\"vy2\")");
    addListener("t","apply(\"t\")");
    addListener("dt","apply(\"dt\")");
  }

  /**
   * The no-argument read does nothing; each variable is read on its own through read(String).
   */
  public void read() { }

  /**
   * Matches the name against each of the 18 variables and copies the view's double into the model
   * field of the same name. It then sets that variable's flag, so the next propagateValues pushes
   * it again. An unknown or null name changes nothing, because equals on a null argument returns
   * false. The names are distinct, so at most one branch runs even without else.
   */
  public void read(String _variable) {
    if("GM".equals(_variable)) {
      _model.GM = getDouble("GM");
      __GM_canBeChanged__ = true;
    }
    if("GM1".equals(_variable)) {
      _model.GM1 = getDouble("GM1");
      __GM1_canBeChanged__ = true;
    }
    if("GM2".equals(_variable)) {
      _model.GM2 = getDouble("GM2");
      __GM2_canBeChanged__ = true;
    }
    if("tol".equals(_variable)) {
      _model.tol = getDouble("tol");
      __tol_canBeChanged__ = true;
    }
    if("x1Initial".equals(_variable)) {
      _model.x1Initial = getDouble("x1Initial");
      __x1Initial_canBeChanged__ = true;
    }
    if("vy1Initial".equals(_variable)) {
      _model.vy1Initial = getDouble("vy1Initial");
      __vy1Initial_canBeChanged__ = true;
    }
    if("x2Initial".equals(_variable)) {
      _model.x2Initial = getDouble("x2Initial");
      __x2Initial_canBeChanged__ = true;
    }
    if("vy2Initial".equals(_variable)) {
      _model.vy2Initial = getDouble("vy2Initial");
      __vy2Initial_canBeChanged__ = true;
    }
    if("x1".equals(_variable)) {
      _model.x1 = getDouble("x1");
      __x1_canBeChanged__ = true;
    }
    if("y1".equals(_variable)) {
      _model.y1 = getDouble("y1");
      __y1_canBeChanged__ = true;
    }
    if("vx1".equals(_variable)) {
      _model.vx1 = getDouble("vx1");
      __vx1_canBeChanged__ = true;
    }
    if("vy1".equals(_variable)) {
      _model.vy1 = getDouble("vy1");
      __vy1_canBeChanged__ = true;
    }
    if("x2".equals(_variable)) {
      _model.x2 = getDouble("x2");
      __x2_canBeChanged__ = true;
    }
    if("y2".equals(_variable)) {
      _model.y2 = getDouble("y2");
      __y2_canBeChanged__ = true;
    }
    if("vx2".equals(_variable)) {
      _model.vx2 = getDouble("vx2");
      __vx2_canBeChanged__ = true;
    }
    if("vy2".equals(_variable)) {
      _model.vy2 = getDouble("vy2");
      __vy2_canBeChanged__ = true;
    }
    if("t".equals(_variable)) {
      _model.t = getDouble("t");
      __t_canBeChanged__ = true;
    }
    if("dt".equals(_variable)) {
      _model.dt = getDouble("dt");
      __dt_canBeChanged__ = true;
    }
  }

  /**
   * One flag per variable: when true, propagateValues copies the model value into the view.
   * blockVariable clears a flag; read(String) and reset set it again. All start true.
   */
  private boolean __GM_canBeChanged__ = true;
  private boolean __GM1_canBeChanged__ = true;
  private boolean __GM2_canBeChanged__ = true;
  private boolean __tol_canBeChanged__ = true;
  private boolean __x1Initial_canBeChanged__ = true;
  private boolean __vy1Initial_canBeChanged__ = true;
  private boolean __x2Initial_canBeChanged__ = true;
  private boolean __vy2Initial_canBeChanged__ = true;
  private boolean __x1_canBeChanged__ = true;
  private boolean __y1_canBeChanged__ = true;
  private boolean __vx1_canBeChanged__ = true;
  private boolean __vy1_canBeChanged__ = true;
  private boolean __x2_canBeChanged__ = true;
  private boolean __y2_canBeChanged__ = true;
  private boolean __vx2_canBeChanged__ = true;
  private boolean __vy2_canBeChanged__ = true;
  private boolean __t_canBeChanged__ = true;
  private boolean __dt_canBeChanged__ = true;

  @Override
  public void propagateValues() {
    setValue("_isPlaying", _simulation.isPlaying());
    setValue("_isPaused", _simulation.isPaused());
    if(__GM_canBeChanged__) setValue("GM", _model.GM);
    if(__GM1_canBeChanged__) setValue("GM1", _model.GM1);
    if(__GM2_canBeChanged__) setValue("GM2", _model.GM2);
    if(__tol_canBeChanged__) setValue("tol", _model.tol);
    if(__x1Initial_canBeChanged__) setValue("x1Initial", _model.x1Initial);
    if(__vy1Initial_canBeChanged__) setValue("vy1Initial", _model.vy1Initial);
    if(__x2Initial_canBeChanged__) setValue("x2Initial", _model.x2Initial);
    if(__vy2Initial_canBeChanged__) setValue("vy2Initial", _model.vy2Initial);
    if(__x1_canBeChanged__) setValue("x1", _model.x1);
    if(__y1_canBeChanged__) setValue("y1", _model.y1);
    if(__vx1_canBeChanged__) setValue("vx1", _model.vx1);
    if(__vy1_canBeChanged__) setValue("vy1", _model.vy1);
    if(__x2_canBeChanged__) setValue("x2", _model.x2);
    if(__y2_canBeChanged__) setValue("y2", _model.y2);
    if(__vx2_canBeChanged__) setValue("vx2", _model.vx2);
    if(__vy2_canBeChanged__) setValue("vy2", _model.vy2);
    if(__t_canBeChanged__) setValue("t", _model.t);
    if(__dt_canBeChanged__) setValue("dt", _model.dt);
  }

  /**
   * Stops propagateValues from overwriting the named view variable; an unknown or null name is
   * ignored.
   */
  public void blockVariable(String _variable) {
    if("GM".equals(_variable)) __GM_canBeChanged__ = false;
    if("GM1".equals(_variable)) __GM1_canBeChanged__ = false;
    if("GM2".equals(_variable)) __GM2_canBeChanged__ = false;
    if("tol".equals(_variable)) __tol_canBeChanged__ = false;
    if("x1Initial".equals(_variable)) __x1Initial_canBeChanged__ = false;
    if("vy1Initial".equals(_variable)) __vy1Initial_canBeChanged__ = false;
    if("x2Initial".equals(_variable)) __x2Initial_canBeChanged__ = false;
    if("vy2Initial".equals(_variable)) __vy2Initial_canBeChanged__ = false;
    if("x1".equals(_variable)) __x1_canBeChanged__ = false;
    if("y1".equals(_variable)) __y1_canBeChanged__ = false;
    if("vx1".equals(_variable)) __vx1_canBeChanged__ = false;
    if("vy1".equals(_variable)) __vy1_canBeChanged__ = false;
    if("x2".equals(_variable)) __x2_canBeChanged__ = false;
    if("y2".equals(_variable)) __y2_canBeChanged__ = false;
    if("vx2".equals(_variable)) __vx2_canBeChanged__ = false;
    if("vy2".equals(_variable)) __vy2_canBeChanged__ = false;
    if("t".equals(_variable)) __t_canBeChanged__ = false;
    if("dt".equals(_variable)) __dt_canBeChanged__ = false;
  }

  /**
   * Each element is added under a name and then given string properties. A "parent" property names
   * an element that must already exist, so parents are added before their children. Properties
   * such as "variable", "x" or "inputX" bind a widget to a model variable by its name. Each
   * created object is cast to its Swing or drawing type and kept in a public field.
   */
  private void createControl() {
    ControlElement ejsElement;

    // A frame that stays invisible, added before the main window; it has no field of its own.
    ejsElement = addElement(new ControlFrame(),"_TOP_SECRET_");
    ejsElement.setProperty("waitForReset","true");
    ejsElement.setProperty("visible","false");
    ejsElement.setProperty("background","green");
    ejsElement.setProperty("size","100,100");

    // Closing the main window exits and runs the model's _onExit first, through the _model target.
    ejsElement = addElement(new ControlFrame(),"mainWindow");
    ejsElement.setProperty("exit","true");
    ejsElement.setProperty("onExit","_model._onExit()");
    ejsElement.setProperty("waitForReset","true");
    ejsElement.setProperty("title","Two Planets");
    ejsElement.setProperty("layout","border");
    ejsElement.setProperty("visible","true");
    ejsElement.setProperty("location","21,25");
    ejsElement.setProperty("size","541,527");
    mainWindow = (Component) ejsElement.getObject();

    // The axes are fixed from -6 to 6 in both x and y, with autoscale off and a square aspect, so
    // a planet farther than 6 units from the origin on either axis leaves the plot.
    ejsElement = addElement(new ControlPlottingPanel(),"orbitPanel");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","mainWindow");
    ejsElement.setProperty("autoscaleX","false");
    ejsElement.setProperty("autoscaleY","false");
    ejsElement.setProperty("minimumX","-6");
    ejsElement.setProperty("maximumX","6");
    ejsElement.setProperty("minimumY","-6");
    ejsElement.setProperty("maximumY","6");
    ejsElement.setProperty("square","true");
    orbitPanel = (PlottingPanel2D) ejsElement.getObject();

    // The blue trail follows x1 and y1 and the red trail follows x2 and y2, which match the
    // planets' fill colours.
    ejsElement = addElement(new ControlTrace2D(),"trailOne");
    ejsElement.setProperty("parent","orbitPanel");
    ejsElement.setProperty("inputX","x1");
    ejsElement.setProperty("inputY","y1");
    ejsElement.setProperty("norepeat","true");
    ejsElement.setProperty("color","blue");
    trailOne = (Trace) ejsElement.getObject();

    ejsElement = addElement(new ControlTrace2D(),"TrailTwo");
    ejsElement.setProperty("parent","orbitPanel");
    ejsElement.setProperty("inputX","x2");
    ejsElement.setProperty("inputY","y2");
    ejsElement.setProperty("norepeat","true");
    ejsElement.setProperty("color","red");
    TrailTwo = (Trace) ejsElement.getObject();

    // Planet discs 0.3 units across, placed at (x1, y1) and (x2, y2). Pressing or releasing a disc
    // calls a model method, paired with updateAfterModelAction() as the second action.
    ejsElement = addElement(new ControlShape2D(),"planetOne");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("parent","orbitPanel");
    ejsElement.setProperty("x","x1");
    ejsElement.setProperty("y","y1");
    ejsElement.setProperty("sizeX","0.3");
    ejsElement.setProperty("sizeY","0.3");
    ejsElement.setProperty("style","ELLIPSE");
    ejsElement.setProperty("fillColor","blue");
    ejsElement.setProperty("enabled","true");
    ejsElement.setProperty("pressAction","_model._method_for_planetOne_pressAction()");
    ejsElement.setProperty("releaseAction","_model._method_for_planetOne_releaseAction()");
    planetOne = (ElementShape) ejsElement.getObject();

    ejsElement = addElement(new ControlShape2D(),"planetTwo");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("parent","orbitPanel");
    ejsElement.setProperty("x","x2");
    ejsElement.setProperty("y","y2");
    ejsElement.setProperty("sizeX","0.3");
    ejsElement.setProperty("sizeY","0.3");
    ejsElement.setProperty("style","ELLIPSE");
    ejsElement.setProperty("fillColor","red");
    ejsElement.setProperty("enabled","true");
    ejsElement.setProperty("pressAction","_model._method_for_planetTwo_pressAction()");
    ejsElement.setProperty("releaseAction","_model._method_for_planetTwo_releaseAction()");
    planetTwo = (ElementShape) ejsElement.getObject();

    // The south strip uses a border layout: buttons on the west, time fields in the centre, and
    // initial-value fields along the south.
    ejsElement = addElement(new ControlPanel(),"controlPanel");
    ejsElement.setProperty("position","south");
    ejsElement.setProperty("parent","mainWindow");
    ejsElement.setProperty("layout","BORDER:0,0");
    ejsElement.setProperty("borderType","LOWERED_ETCHED");
    controlPanel = (JPanel) ejsElement.getObject();

    ejsElement = addElement(new ControlPanel(),"buttonPanel");
    ejsElement.setProperty("position","west");
    ejsElement.setProperty("parent","controlPanel");
    // One row of four cells holds the start/stop, step, reset-time and reset buttons.
    ejsElement.setProperty("layout","GRID:1,4,0,0");
    ejsElement.setProperty("size","160,23");
    buttonPanel = (JPanel) ejsElement.getObject();

    // The button's state follows _isPaused. The play image and actionOn belong to one state, and
    // the pause image and actionOff to the other, and each action calls its own model method.
    ejsElement = addElement(new ControlTwoStateButton(),"startStopButton");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("parent","buttonPanel");
    ejsElement.setProperty("variable","_isPaused");
    ejsElement.setProperty("tooltip","Starts and stops the simulation.");
    ejsElement.setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif");
    ejsElement.setProperty("actionOn","_model._method_for_startStopButton_actionOn()");
    ejsElement.setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
    ejsElement.setProperty("actionOff","_model._method_for_startStopButton_actionOff()");
    startStopButton = (JButton) ejsElement.getObject();

    ejsElement = addElement(new ControlButton(),"stepButton");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("parent","buttonPanel");
    ejsElement.setProperty("image","/org/opensourcephysics/resources/controls/images/stepforward.gif");
    ejsElement.setProperty("action","_model._method_for_stepButton_action()");
    stepButton = (JButton) ejsElement.getObject();

    ejsElement = addElement(new ControlButton(),"resetTimeButton");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("parent","buttonPanel");
    ejsElement.setProperty("image","/org/opensourcephysics/resources/controls/images/reset1.gif");
    ejsElement.setProperty("action","_model._method_for_resetTimeButton_action()");
    resetTimeButton = (JButton) ejsElement.getObject();

    ejsElement = addElement(new ControlButton(),"resetButton");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("parent","buttonPanel");
    ejsElement.setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
    ejsElement.setProperty("action","_model._method_for_resetButton_action()");
    resetButton = (JButton) ejsElement.getObject();

    // One row of three cells holds the t, Δt and ODE tolerance fields.
    ejsElement = addElement(new ControlPanel(),"timePanel");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","controlPanel");
    ejsElement.setProperty("layout","GRID:1,3,0,0");
    timePanel = (JPanel) ejsElement.getObject();

    ejsElement = addElement(new ControlPanel(),"tPanel");
    ejsElement.setProperty("parent","timePanel");
    ejsElement.setProperty("layout","border");
    tPanel = (JPanel) ejsElement.getObject();

    ejsElement = addElement(new ControlLabel(),"tLabel");
    ejsElement.setProperty("position","west");
    ejsElement.setProperty("parent","tPanel");
    ejsElement.setProperty("text","t =");
    tLabel = (JLabel) ejsElement.getObject();

    // Read-only display of t with two decimals, for example 1.2345 shows as 1.23.
    ejsElement = addElement(new ControlNumberField(),"tField");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","tPanel");
    ejsElement.setProperty("variable","t");
    ejsElement.setProperty("format","0.00");
    ejsElement.setProperty("editable","false");
    ejsElement.setProperty("size","0,24");
    ejsElement.setProperty("tooltip","time");
    tField = (JTextField) ejsElement.getObject();

    ejsElement = addElement(new ControlPanel(),"dtPanel");
    ejsElement.setProperty("parent","timePanel");
    ejsElement.setProperty("layout","border");
    dtPanel = (JPanel) ejsElement.getObject();

    ejsElement = addElement(new ControlLabel(),"dtLabel");
    ejsElement.setProperty("position","west");
    ejsElement.setProperty("parent","dtPanel");
    ejsElement.setProperty("text"," $\\Delta$t =");
    dtLabel = (JLabel) ejsElement.getObject();

    // Editable, shown in scientific format "0.0E0", so 0.01 reads as 1.0E-2; the tolerance field
    // uses the same format.
    ejsElement = addElement(new ControlNumberField(),"dtField");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","dtPanel");
    ejsElement.setProperty("variable","dt");
    ejsElement.setProperty("format","0.0E0");
    ejsElement.setProperty("size","0,24");
    dtField = (JTextField) ejsElement.getObject();

    ejsElement = addElement(new ControlPanel(),"tolPanel");
    ejsElement.setProperty("parent","timePanel");
    ejsElement.setProperty("layout","border");
    tolPanel = (JPanel) ejsElement.getObject();

    ejsElement = addElement(new ControlLabel(),"tolLabel");
    ejsElement.setProperty("position","west");
    ejsElement.setProperty("parent","tolPanel");
    ejsElement.setProperty("text"," ODE tol =");
    tolLabel = (JLabel) ejsElement.getObject();

    ejsElement = addElement(new ControlNumberField(),"toleranceField");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","tolPanel");
    ejsElement.setProperty("variable","tol");
    ejsElement.setProperty("format","0.0E0");
    ejsElement.setProperty("size","0,24");
    ejsElement.setProperty("tooltip","Differential equation solver tolerance.");
    toleranceField = (JTextField) ejsElement.getObject();

    // These four fields are bound to x1Initial, vy1Initial, x2Initial and vy2Initial, not to the
    // running x1, vy1, x2 and vy2. Each edit also calls its own model action method.
    ejsElement = addElement(new ControlPanel(),"parameterPanel");
    ejsElement.setProperty("position","south");
    ejsElement.setProperty("parent","controlPanel");
    ejsElement.setProperty("layout","GRID:1,4,0,0");
    parameterPanel = (JPanel) ejsElement.getObject();

    ejsElement = addElement(new ControlPanel(),"x1Panel");
    ejsElement.setProperty("parent","parameterPanel");
    ejsElement.setProperty("layout","border");
    x1Panel = (JPanel) ejsElement.getObject();

    ejsElement = addElement(new ControlLabel(),"x1Label");
    ejsElement.setProperty("position","west");
    ejsElement.setProperty("parent","x1Panel");
    ejsElement.setProperty("text","   x1(0)=");
    x1Label = (JLabel) ejsElement.getObject();

    ejsElement = addElement(new ControlNumberField(),"x1Field");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","x1Panel");
    ejsElement.setProperty("variable","x1Initial");
    ejsElement.setProperty("format","0.00");
    ejsElement.setProperty("size","0,24");
    ejsElement.setProperty("action","_model._method_for_x1Field_action()");
    x1Field = (JTextField) ejsElement.getObject();

    ejsElement = addElement(new ControlPanel(),"vy1Panel");
    ejsElement.setProperty("parent","parameterPanel");
    ejsElement.setProperty("layout","border");
    vy1Panel = (JPanel) ejsElement.getObject();

    ejsElement = addElement(new ControlLabel(),"vyLabel");
    ejsElement.setProperty("position","west");
    ejsElement.setProperty("parent","vy1Panel");
    ejsElement.setProperty("text"," vy1(0)=");
    vyLabel = (JLabel) ejsElement.getObject();

    ejsElement = addElement(new ControlNumberField(),"vy1Field");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","vy1Panel");
    ejsElement.setProperty("variable","vy1Initial");
    // Velocities are shown with three decimals and positions with two.
    ejsElement.setProperty("format","0.000");
    ejsElement.setProperty("size","0,24");
    ejsElement.setProperty("action","_model._method_for_vy1Field_action()");
    vy1Field = (JTextField) ejsElement.getObject();

    ejsElement = addElement(new ControlPanel(),"x2Panel");
    ejsElement.setProperty("parent","parameterPanel");
    ejsElement.setProperty("layout","border");
    x2Panel = (JPanel) ejsElement.getObject();

    ejsElement = addElement(new ControlLabel(),"x2Label");
    ejsElement.setProperty("position","west");
    ejsElement.setProperty("parent","x2Panel");
    ejsElement.setProperty("text"," x2(0) = ");
    x2Label = (JLabel) ejsElement.getObject();

    ejsElement = addElement(new ControlNumberField(),"x2Field");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","x2Panel");
    ejsElement.setProperty("variable","x2Initial");
    ejsElement.setProperty("format","0.00");
    ejsElement.setProperty("size","0,24");
    ejsElement.setProperty("action","_model._method_for_x2Field_action()");
    x2Field = (JTextField) ejsElement.getObject();

    ejsElement = addElement(new ControlPanel(),"vy1Panel2");
    ejsElement.setProperty("parent","parameterPanel");
    ejsElement.setProperty("layout","border");
    vy1Panel2 = (JPanel) ejsElement.getObject();

    ejsElement = addElement(new ControlLabel(),"vyLabel2");
    ejsElement.setProperty("position","west");
    ejsElement.setProperty("parent","vy1Panel2");
    ejsElement.setProperty("text"," vy2(0) = ");
    vyLabel2 = (JLabel) ejsElement.getObject();

    ejsElement = addElement(new ControlNumberField(),"vy2Field");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","vy1Panel2");
    ejsElement.setProperty("variable","vy2Initial");
    ejsElement.setProperty("format","0.000");
    ejsElement.setProperty("size","0,24");
    ejsElement.setProperty("action","_model._method_for_vy2Field_action()");
    vy2Field = (JTextField) ejsElement.getObject();
  }

  @Override
  public void reset() {
    ControlElement ejsElement;
    ejsElement = getElement("mainWindow");
    ejsElement.setProperty("title","Two Planets");
    ejsElement.setProperty("size","541,527");
    ejsElement.setProperty("visible","true");
    getElement("buttonPanel").setProperty("size","160,23");
    ejsElement = getElement("startStopButton");
    ejsElement.setProperty("tooltip","Starts and stops the simulation.");
    ejsElement.setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif");
    ejsElement.setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
    getElement("stepButton").setProperty("image","/org/opensourcephysics/resources/controls/images/stepforward.gif");
    getElement("resetTimeButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset1.gif");
    getElement("resetButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
    getElement("tLabel").setProperty("text","t =");
    ejsElement = getElement("tField");
    ejsElement.setProperty("size","0,24");
    ejsElement.setProperty("tooltip","time");
    getElement("dtLabel").setProperty("text"," $\\Delta$t =");
    ejsElement = getElement("dtField");
    ejsElement.setProperty("format","0.0E0");
    ejsElement.setProperty("size","0,24");
    getElement("tolLabel").setProperty("text"," ODE tol =");
    ejsElement = getElement("toleranceField");
    ejsElement.setProperty("format","0.0E0");
    ejsElement.setProperty("size","0,24");
    ejsElement.setProperty("tooltip","Differential equation solver tolerance.");
    getElement("x1Label").setProperty("text","   x1(0)=");
    getElement("x1Field").setProperty("size","0,24");
    getElement("vyLabel").setProperty("text"," vy1(0)=");
    getElement("vy1Field").setProperty("size","0,24");
    getElement("x2Label").setProperty("text"," x2(0) = ");
    getElement("x2Field").setProperty("size","0,24");
    getElement("vyLabel2").setProperty("text"," vy2(0) = ");
    getElement("vy2Field").setProperty("size","0,24");
    __GM_canBeChanged__ = true;
    __GM1_canBeChanged__ = true;
    __GM2_canBeChanged__ = true;
    __tol_canBeChanged__ = true;
    __x1Initial_canBeChanged__ = true;
    __vy1Initial_canBeChanged__ = true;
    __x2Initial_canBeChanged__ = true;
    __vy2Initial_canBeChanged__ = true;
    __x1_canBeChanged__ = true;
    __y1_canBeChanged__ = true;
    __vx1_canBeChanged__ = true;
    __vy1_canBeChanged__ = true;
    __x2_canBeChanged__ = true;
    __y2_canBeChanged__ = true;
    __vx2_canBeChanged__ = true;
    __vy2_canBeChanged__ = true;
    __t_canBeChanged__ = true;
    __dt_canBeChanged__ = true;
    super.reset();
  }
}
