/*
 * Builds and synchronizes the Swing user interface of the Newtonian Planet simulation. The
 * constructor resets the model, creates every control on the event dispatch thread, and registers
 * a listener for each of sixteen model variables. Values flow two ways: propagateValues copies
 * model fields into the view's named variables, and read copies a changed view variable back into
 * the matching model field. A per-variable flag, cleared by blockVariable and set again by read
 * and reset, decides whether propagateValues may overwrite a variable. Controls are bound to model
 * variables and model methods by name strings, so these names must match the model's fields and
 * methods.
 */
package CyraRio.ch05.NewtonianPlanet_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.drawing2d.ControlHistogram;
import org.colos.ejs.library.control.drawing2d.ControlShape2D;
import org.colos.ejs.library.control.drawing2d.ControlTrace2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlNumberField;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlRadioButton;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.opensourcephysics.drawing2d.ElementShape;
import org.opensourcephysics.drawing2d.Histogram;
import org.opensourcephysics.drawing2d.PlottingPanel2D;
import org.opensourcephysics.drawing2d.Trace;

/** NewtonianPlanetView is the view of the Newtonian Planet simulation. */
class NewtonianPlanetView extends EjsControl implements View {
  private NewtonianPlanetSimulation _simulation;
  private NewtonianPlanet _model;
  /**
   * Direct references to the created widgets, filled in by createControl; they stay null until
   * that method has run.
   */
  public Component mainWindow;
  public PlottingPanel2D orbitPlottingPanel;
  public Trace orbitTrail;
  public ElementShape mass;
  public JPanel rightPanel;
  public PlottingPanel2D histogramPlottingPanel;
  public Histogram histogram;
  public JPanel solverPanel;
  public JPanel radioPanel;
  public JRadioButton bogachiShampine32RadioButton;
  public JRadioButton cashKarp54RadioButton;
  public JRadioButton dormandPrince54RadioButton;
  public JRadioButton dormandPrince853RadioButton;
  public JPanel histogramControlPanel;
  public JButton clearHistogramButton;
  public JLabel counterLabel;
  public JTextField counterField;
  public JPanel controlPanel;
  public JPanel buttonPanel;
  public JButton startStopButton;
  public JButton stepButton;
  public JButton resetButton;
  public JPanel parameterPanel;
  public JLabel x0Label;
  public JTextField x0;
  public JLabel vy0Label;
  public JTextField vy0;
  public JLabel tolLabel;
  public JTextField tolField;
  public JCheckBox showPropertiesCheckBox;
  public Component solverPropertiesFrame;
  public JLabel solverPropertiesLabel;

  public NewtonianPlanetView(NewtonianPlanetSimulation simulation,String _ref,Frame _frame) {
    super(simulation,_ref,_frame);
    _simulation = simulation;
    // The cast fails with a ClassCastException if the simulation was given a model of another
    // class.
    _model = (NewtonianPlanet) simulation.getModel();
    _model._view = this;
    // Registers the objects under the names "_simulation" and "_model", the same prefix that the
    // action strings in createControl use, such as "_model._onExit()".
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);
    // The model is reset before any control exists, so the first update() pushes initialized
    // values.
    _model._resetModel();
    initialize();
    // Simulation updates are suppressed while the view is being built and turned back on only
    // after all elements exist and have received values.
    setUpdateSimulation(false);
    // If the property is absent or not a valid URL, the exception is swallowed and no user
    // codebase is set.
    try { setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); } catch(Exception exc) { }
    update();
    // Swing components must be created on the event dispatch thread; invokeAndWait blocks until
    // createControl finishes, so the elements exist before the menu entries and the second update.
    // If it fails or is interrupted, the trace is printed and construction continues.
    if (SwingUtilities.isEventDispatchThread()) createControl();
    else {
      try {
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() { createControl(); }
        });
      }
      catch(java.lang.reflect.InvocationTargetException exc) { exc.printStackTrace(); }
      catch(InterruptedException exc) { exc.printStackTrace(); }
    }
    addElementsMenuEntries();
    update();
    setUpdateSimulation(true);
    // Each listener maps a view variable to apply of the same name; the sixteen names match those
    // handled in read and blockVariable.
    addListener("showSolverProperties","apply(\"showSolverProperties\")");
    addListener("counter","apply(\"counter\")");
    addListener("solverName","apply(\"solverName\")");
    addListener("binWidth","apply(\"binWidth\")");
    addListener("stepSize","apply(\"stepSize\")");
    addListener("lastTime","apply(\"lastTime\")");
    addListener("GM","apply(\"GM\")");
    addListener("tol","apply(\"tol\")");
    addListener("xInitial","apply(\"xInitial\")");
    addListener("vyInitial","apply(\"vyInitial\")");
    addListener("x","apply(\"x\")");
    addListener("y","apply(\"y\")");
    addListener("vx","apply(\"vx\")");
    addListener("vy","apply(\"vy\")");
    addListener("t","apply(\"t\")");
    addListener("dt","apply(\"dt\")");
  }

  public void read() { }

  /**
   * Copies one changed view variable into the model field of the same name and sets its flag
   * again, so later propagateValues calls resume pushing the model's value. An unknown name
   * matches no branch and changes nothing.
   */
  public void read(String _variable) {
    if("showSolverProperties".equals(_variable)) {
      _model.showSolverProperties = getBoolean("showSolverProperties");
      __showSolverProperties_canBeChanged__ = true;
    }
    if("counter".equals(_variable)) {
      _model.counter = getInt("counter");
      __counter_canBeChanged__ = true;
    }
    if("solverName".equals(_variable)) {
      _model.solverName = getString("solverName");
      __solverName_canBeChanged__ = true;
    }
    if("binWidth".equals(_variable)) {
      _model.binWidth = getDouble("binWidth");
      __binWidth_canBeChanged__ = true;
    }
    if("stepSize".equals(_variable)) {
      _model.stepSize = getDouble("stepSize");
      __stepSize_canBeChanged__ = true;
    }
    if("lastTime".equals(_variable)) {
      _model.lastTime = getDouble("lastTime");
      __lastTime_canBeChanged__ = true;
    }
    if("GM".equals(_variable)) {
      _model.GM = getDouble("GM");
      __GM_canBeChanged__ = true;
    }
    if("tol".equals(_variable)) {
      _model.tol = getDouble("tol");
      __tol_canBeChanged__ = true;
    }
    if("xInitial".equals(_variable)) {
      _model.xInitial = getDouble("xInitial");
      __xInitial_canBeChanged__ = true;
    }
    if("vyInitial".equals(_variable)) {
      _model.vyInitial = getDouble("vyInitial");
      __vyInitial_canBeChanged__ = true;
    }
    if("x".equals(_variable)) {
      _model.x = getDouble("x");
      __x_canBeChanged__ = true;
    }
    if("y".equals(_variable)) {
      _model.y = getDouble("y");
      __y_canBeChanged__ = true;
    }
    if("vx".equals(_variable)) {
      _model.vx = getDouble("vx");
      __vx_canBeChanged__ = true;
    }
    if("vy".equals(_variable)) {
      _model.vy = getDouble("vy");
      __vy_canBeChanged__ = true;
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
   * One flag per synchronized variable; while a flag is false, propagateValues skips that variable
   * so the view's value is not overwritten from the model.
   */
  private boolean __showSolverProperties_canBeChanged__ = true;
  private boolean __counter_canBeChanged__ = true;
  private boolean __solverName_canBeChanged__ = true;
  private boolean __binWidth_canBeChanged__ = true;
  private boolean __stepSize_canBeChanged__ = true;
  private boolean __lastTime_canBeChanged__ = true;
  private boolean __GM_canBeChanged__ = true;
  private boolean __tol_canBeChanged__ = true;
  private boolean __xInitial_canBeChanged__ = true;
  private boolean __vyInitial_canBeChanged__ = true;
  private boolean __x_canBeChanged__ = true;
  private boolean __y_canBeChanged__ = true;
  private boolean __vx_canBeChanged__ = true;
  private boolean __vy_canBeChanged__ = true;
  private boolean __t_canBeChanged__ = true;
  private boolean __dt_canBeChanged__ = true;

  @Override
  public void propagateValues() {
    setValue("_isPlaying", _simulation.isPlaying());
    setValue("_isPaused", _simulation.isPaused());
    if(__showSolverProperties_canBeChanged__) setValue("showSolverProperties", _model.showSolverProperties);
    if(__counter_canBeChanged__) setValue("counter", _model.counter);
    if(__solverName_canBeChanged__) setValue("solverName", _model.solverName);
    if(__binWidth_canBeChanged__) setValue("binWidth", _model.binWidth);
    if(__stepSize_canBeChanged__) setValue("stepSize", _model.stepSize);
    if(__lastTime_canBeChanged__) setValue("lastTime", _model.lastTime);
    if(__GM_canBeChanged__) setValue("GM", _model.GM);
    if(__tol_canBeChanged__) setValue("tol", _model.tol);
    if(__xInitial_canBeChanged__) setValue("xInitial", _model.xInitial);
    if(__vyInitial_canBeChanged__) setValue("vyInitial", _model.vyInitial);
    if(__x_canBeChanged__) setValue("x", _model.x);
    if(__y_canBeChanged__) setValue("y", _model.y);
    if(__vx_canBeChanged__) setValue("vx", _model.vx);
    if(__vy_canBeChanged__) setValue("vy", _model.vy);
    if(__t_canBeChanged__) setValue("t", _model.t);
    if(__dt_canBeChanged__) setValue("dt", _model.dt);
    // Pushes the value the model computes for the histogram's right axis limit;
    // histogramPlottingPanel binds its maximumX property to this variable name.
    setValue("_method_for_histogramPlottingPanel_maximumX", _model._method_for_histogramPlottingPanel_maximumX());
  }

  /**
   * Clears the flag of the named variable so the model stops writing it into the view until read
   * or reset sets the flag again.
   */
  public void blockVariable(String _variable) {
    if("showSolverProperties".equals(_variable)) __showSolverProperties_canBeChanged__ = false;
    if("counter".equals(_variable)) __counter_canBeChanged__ = false;
    if("solverName".equals(_variable)) __solverName_canBeChanged__ = false;
    if("binWidth".equals(_variable)) __binWidth_canBeChanged__ = false;
    if("stepSize".equals(_variable)) __stepSize_canBeChanged__ = false;
    if("lastTime".equals(_variable)) __lastTime_canBeChanged__ = false;
    if("GM".equals(_variable)) __GM_canBeChanged__ = false;
    if("tol".equals(_variable)) __tol_canBeChanged__ = false;
    if("xInitial".equals(_variable)) __xInitial_canBeChanged__ = false;
    if("vyInitial".equals(_variable)) __vyInitial_canBeChanged__ = false;
    if("x".equals(_variable)) __x_canBeChanged__ = false;
    if("y".equals(_variable)) __y_canBeChanged__ = false;
    if("vx".equals(_variable)) __vx_canBeChanged__ = false;
    if("vy".equals(_variable)) __vy_canBeChanged__ = false;
    if("t".equals(_variable)) __t_canBeChanged__ = false;
    if("dt".equals(_variable)) __dt_canBeChanged__ = false;
  }

  /**
   * Adds every element by name and configures it with string properties. String values such as
   * "x", "binWidth" or "counter" bind to model variables, and action strings name model methods.
   * Each parent is added before the children that name it.
   */
  private void createControl() {
    ControlElement ejsElement;
    // An invisible 100 by 100 frame added before all others; it is not in the simulation's windows
    // list.
    ejsElement = addElement(new ControlFrame(),"_TOP_SECRET_");
    ejsElement.setProperty("waitForReset","true");
    ejsElement.setProperty("visible","false");
    ejsElement.setProperty("background","green");
    ejsElement.setProperty("size","100,100");
    ejsElement = addElement(new ControlFrame(),"mainWindow");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("exit","true");
    // Closing this window runs the model's exit method, and "exit" set to true marks it as the
    // window whose closing ends the application.
    ejsElement.setProperty("onExit","_model._onExit()");
    ejsElement.setProperty("waitForReset","true");
    ejsElement.setProperty("title","Newtonian Planet");
    ejsElement.setProperty("layout","border");
    ejsElement.setProperty("visible","true");
    ejsElement.setProperty("location","21,25");
    ejsElement.setProperty("size","840,500");
    mainWindow = (Component) ejsElement.getObject();
    ejsElement = addElement(new ControlPlottingPanel(),"orbitPlottingPanel");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","mainWindow");
    // Both axes autoscale, starting from the range -1 to 1 on each axis, and "square" keeps equal
    // scales on x and y.
    ejsElement.setProperty("autoscaleX","true");
    ejsElement.setProperty("autoscaleY","true");
    ejsElement.setProperty("minimumX","-1");
    ejsElement.setProperty("maximumX","1");
    ejsElement.setProperty("minimumY","-1");
    ejsElement.setProperty("maximumY","1");
    ejsElement.setProperty("square","true");
    ejsElement.setProperty("titleX","x");
    ejsElement.setProperty("titleY","y");
    orbitPlottingPanel = (PlottingPanel2D) ejsElement.getObject();
    ejsElement = addElement(new ControlTrace2D(),"orbitTrail");
    ejsElement.setProperty("parent","orbitPlottingPanel");
    // The trail is fed from the model variables x and y, the same pair that positions the mass
    // shape.
    ejsElement.setProperty("inputX","x");
    ejsElement.setProperty("inputY","y");
    ejsElement.setProperty("color","blue");
    orbitTrail = (Trace) ejsElement.getObject();
    ejsElement = addElement(new ControlShape2D(),"mass");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("parent","orbitPlottingPanel");
    // The ellipse is placed at the model's current x and y with a fixed size of 0.2 in plot units;
    // press and release call the model methods named below.
    ejsElement.setProperty("x","x");
    ejsElement.setProperty("y","y");
    ejsElement.setProperty("sizeX","0.2");
    ejsElement.setProperty("sizeY","0.2");
    ejsElement.setProperty("style","ELLIPSE");
    ejsElement.setProperty("enabled","true");
    ejsElement.setProperty("pressAction","_model._method_for_mass_pressAction()");
    ejsElement.setProperty("releaseAction","_model._method_for_mass_releaseAction()");
    ejsElement.setProperty("fillColor","blue");
    mass = (ElementShape) ejsElement.getObject();
    ejsElement = addElement(new ControlPanel(),"rightPanel");
    ejsElement.setProperty("position","east");
    ejsElement.setProperty("parent","mainWindow");
    ejsElement.setProperty("layout","border");
    ejsElement.setProperty("size","380,0");
    rightPanel = (JPanel) ejsElement.getObject();
    ejsElement = addElement(new ControlPlottingPanel(),"histogramPlottingPanel");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","rightPanel");
    ejsElement.setProperty("minimumX","0");
    // The right axis limit is not fixed; it is bound to the computed value pushed at the end of
    // propagateValues, while the left limit stays at 0.
    ejsElement.setProperty("maximumX","_method_for_histogramPlottingPanel_maximumX");
    ejsElement.setProperty("minimumY","0");
    ejsElement.setProperty("autoscaleY","true");
    ejsElement.setProperty("titleX","step size");
    ejsElement.setProperty("titleY","count");
    histogramPlottingPanel = (PlottingPanel2D) ejsElement.getObject();
    ejsElement = addElement(new ControlHistogram(),"histogram");
    ejsElement.setProperty("parent","histogramPlottingPanel");
    // Bin width is read from the model variable binWidth, not set as a constant.
    ejsElement.setProperty("binWidth","binWidth");
    ejsElement.setProperty("color","red");
    histogram = (Histogram) ejsElement.getObject();
    ejsElement = addElement(new ControlPanel(),"solverPanel");
    ejsElement.setProperty("position","south");
    ejsElement.setProperty("parent","rightPanel");
    ejsElement.setProperty("layout","border");
    solverPanel = (JPanel) ejsElement.getObject();
    ejsElement = addElement(new ControlPanel(),"radioPanel");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","solverPanel");
    // A 2 by 2 grid holds the four solver radio buttons.
    ejsElement.setProperty("layout","GRID:2,2,0,0");
    ejsElement.setProperty("borderType","LOWERED_ETCHED");
    ejsElement.setProperty("borderTitle","ODE solver");
    radioPanel = (JPanel) ejsElement.getObject();
    ejsElement = addElement(new ControlRadioButton(),"bogachiShampine32RadioButton");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("parent","radioPanel");
    ejsElement.setProperty("text","BogackiShampine23");
    ejsElement.setProperty("actionOn","_model._method_for_bogachiShampine32RadioButton_actionon()");
    bogachiShampine32RadioButton = (JRadioButton) ejsElement.getObject();
    ejsElement = addElement(new ControlRadioButton(),"cashKarp54RadioButton");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("parent","radioPanel");
    ejsElement.setProperty("text","CashKarp45");
    // Cash-Karp is the only button preselected; reset() selects it again.
    ejsElement.setProperty("selected","true");
    ejsElement.setProperty("actionOn","_model._method_for_cashKarp54RadioButton_actionon()");
    cashKarp54RadioButton = (JRadioButton) ejsElement.getObject();
    ejsElement = addElement(new ControlRadioButton(),"dormandPrince54RadioButton");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("parent","radioPanel");
    ejsElement.setProperty("text","Dopri5");
    ejsElement.setProperty("actionOn","_model._method_for_dormandPrince54RadioButton_actionon()");
    dormandPrince54RadioButton = (JRadioButton) ejsElement.getObject();
    ejsElement = addElement(new ControlRadioButton(),"dormandPrince853RadioButton");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("parent","radioPanel");
    ejsElement.setProperty("text","Dopri853");
    ejsElement.setProperty("actionOn","_model._method_for_dormandPrince853RadioButton_actionon()");
    dormandPrince853RadioButton = (JRadioButton) ejsElement.getObject();
    ejsElement = addElement(new ControlPanel(),"histogramControlPanel");
    ejsElement.setProperty("position","south");
    ejsElement.setProperty("parent","solverPanel");
    ejsElement.setProperty("layout","FLOW");
    histogramControlPanel = (JPanel) ejsElement.getObject();
    ejsElement = addElement(new ControlButton(),"clearHistogramButton");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("parent","histogramControlPanel");
    ejsElement.setProperty("text","Clear");
    ejsElement.setProperty("action","_model._method_for_clearHistogramButton_action()");
    ejsElement.setProperty("tooltip","Clears the histogram and the evaluation counter.");
    clearHistogramButton = (JButton) ejsElement.getObject();
    ejsElement = addElement(new ControlLabel(),"counterLabel");
    ejsElement.setProperty("parent","histogramControlPanel");
    ejsElement.setProperty("text"," evaluations =");
    counterLabel = (JLabel) ejsElement.getObject();
    ejsElement = addElement(new ControlNumberField(),"counterField");
    ejsElement.setProperty("parent","histogramControlPanel");
    ejsElement.setProperty("variable","counter");
    ejsElement.setProperty("format","0");
    // The field only displays the model's counter with format "0", a whole number with no
    // decimals; users cannot type into it.
    ejsElement.setProperty("editable","false");
    ejsElement.setProperty("size","80,24");
    ejsElement.setProperty("tooltip","Number of rate evaluations.");
    counterField = (JTextField) ejsElement.getObject();
    ejsElement = addElement(new ControlPanel(),"controlPanel");
    ejsElement.setProperty("position","south");
    ejsElement.setProperty("parent","mainWindow");
    ejsElement.setProperty("layout","BORDER:0,0");
    ejsElement.setProperty("borderType","LOWERED_ETCHED");
    controlPanel = (JPanel) ejsElement.getObject();
    ejsElement = addElement(new ControlPanel(),"buttonPanel");
    ejsElement.setProperty("position","west");
    ejsElement.setProperty("parent","controlPanel");
    // A 1 by 3 grid holds exactly the start/stop, step and reset buttons.
    ejsElement.setProperty("layout","GRID:1,3,0,0");
    ejsElement.setProperty("size","120,23");
    buttonPanel = (JPanel) ejsElement.getObject();
    ejsElement = addElement(new ControlTwoStateButton(),"startStopButton");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("parent","buttonPanel");
    // The button's state follows "_isPaused", which propagateValues pushes from the simulation on
    // each call; actionOn and actionOff call separate model methods.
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
    ejsElement.setProperty("tooltip","Single steps the simulation.");
    stepButton = (JButton) ejsElement.getObject();
    ejsElement = addElement(new ControlButton(),"resetButton");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("parent","buttonPanel");
    ejsElement.setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
    ejsElement.setProperty("action","_model._method_for_resetButton_action()");
    ejsElement.setProperty("tooltip","Resets the simulation.");
    resetButton = (JButton) ejsElement.getObject();
    ejsElement = addElement(new ControlPanel(),"parameterPanel");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","controlPanel");
    // A 1 by 6 grid holds the three label and field pairs for x(0), vy(0) and tol.
    ejsElement.setProperty("layout","GRID:1,6,0,0");
    parameterPanel = (JPanel) ejsElement.getObject();
    ejsElement = addElement(new ControlLabel(),"x0Label");
    ejsElement.setProperty("parent","parameterPanel");
    ejsElement.setProperty("text"," x(0) =");
    x0Label = (JLabel) ejsElement.getObject();
    ejsElement = addElement(new ControlNumberField(),"x0");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("parent","parameterPanel");
    // Edits go to the model variable xInitial, and pressing enter also runs the model's x0 action
    // method; vy0 and tolField follow the same pattern.
    ejsElement.setProperty("variable","xInitial");
    ejsElement.setProperty("format","0.00");
    ejsElement.setProperty("action","_model._method_for_x0_action()");
    ejsElement.setProperty("tooltip","Initial x position.");
    x0 = (JTextField) ejsElement.getObject();
    ejsElement = addElement(new ControlLabel(),"vy0Label");
    ejsElement.setProperty("parent","parameterPanel");
    ejsElement.setProperty("text"," vy(0) =");
    vy0Label = (JLabel) ejsElement.getObject();
    ejsElement = addElement(new ControlNumberField(),"vy0");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("parent","parameterPanel");
    ejsElement.setProperty("variable","vyInitial");
    ejsElement.setProperty("format","0.000");
    ejsElement.setProperty("action","_model._method_for_vy0_action()");
    ejsElement.setProperty("tooltip","Initial y velocity.");
    vy0 = (JTextField) ejsElement.getObject();
    ejsElement = addElement(new ControlLabel(),"tolLabel");
    ejsElement.setProperty("parent","parameterPanel");
    ejsElement.setProperty("text"," tol =");
    tolLabel = (JLabel) ejsElement.getObject();
    ejsElement = addElement(new ControlNumberField(),"tolField");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("parent","parameterPanel");
    ejsElement.setProperty("variable","tol");
    // Format "0.0E0" shows the tolerance in scientific notation with one decimal digit in the
    // mantissa.
    ejsElement.setProperty("format","0.0E0");
    ejsElement.setProperty("action","_model._method_for_tolField_action()");
    ejsElement.setProperty("tooltip","Differential equation solver tolerance.");
    tolField = (JTextField) ejsElement.getObject();
    ejsElement = addElement(new ControlCheckBox(),"showPropertiesCheckBox");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("position","east");
    ejsElement.setProperty("parent","controlPanel");
    // The checkbox edits showSolverProperties, and the solver properties frame binds its
    // visibility to the same variable, so ticking the box shows that frame.
    ejsElement.setProperty("variable","showSolverProperties");
    ejsElement.setProperty("text","Solver properties");
    showPropertiesCheckBox = (JCheckBox) ejsElement.getObject();
    ejsElement = addElement(new ControlFrame(),"solverPropertiesFrame");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("title","Solver Properties");
    ejsElement.setProperty("layout","border");
    ejsElement.setProperty("visible","showSolverProperties");
    // The main window starts at x = 21 and is 840 wide, so it ends at 861; placing this frame at x
    // = 870 puts it just to the right.
    ejsElement.setProperty("location","870,25");
    ejsElement.setProperty("size","420,320");
    solverPropertiesFrame = (Component) ejsElement.getObject();
    ejsElement = addElement(new ControlLabel(),"solverPropertiesLabel");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","solverPropertiesFrame");
    ejsElement.setProperty("image","/CyraRio/ch05/NewtonianPlanet/SolverProperties.jpg");
    ejsElement.setProperty("alignment","CENTER");
    solverPropertiesLabel = (JLabel) ejsElement.getObject();
  }

  @Override
  public void reset() {
    ControlElement ejsElement;
    ejsElement = getElement("mainWindow");
    ejsElement.setProperty("title","Newtonian Planet");
    ejsElement.setProperty("visible","true");
    ejsElement = getElement("orbitPlottingPanel");
    ejsElement.setProperty("titleX","x");
    ejsElement.setProperty("titleY","y");
    ejsElement = getElement("rightPanel");
    ejsElement.setProperty("size","380,0");
    ejsElement = getElement("histogramPlottingPanel");
    ejsElement.setProperty("titleX","step size");
    ejsElement.setProperty("titleY","count");
    ejsElement = getElement("radioPanel");
    ejsElement.setProperty("borderTitle","ODE solver");
    ejsElement = getElement("bogachiShampine32RadioButton");
    ejsElement.setProperty("text","BogackiShampine23");
    ejsElement = getElement("cashKarp54RadioButton");
    ejsElement.setProperty("text","CashKarp45");
    ejsElement.setProperty("selected","true");
    ejsElement = getElement("dormandPrince54RadioButton");
    ejsElement.setProperty("text","Dopri5");
    ejsElement = getElement("dormandPrince853RadioButton");
    ejsElement.setProperty("text","Dopri853");
    ejsElement = getElement("clearHistogramButton");
    ejsElement.setProperty("text","Clear");
    ejsElement.setProperty("tooltip","Clears the histogram and the evaluation counter.");
    ejsElement = getElement("counterLabel");
    ejsElement.setProperty("text"," evaluations =");
    ejsElement = getElement("counterField");
    ejsElement.setProperty("format","0");
    ejsElement.setProperty("size","80,24");
    ejsElement.setProperty("tooltip","Number of rate evaluations.");
    ejsElement = getElement("buttonPanel");
    ejsElement.setProperty("size","120,23");
    ejsElement = getElement("startStopButton");
    ejsElement.setProperty("tooltip","Starts and stops the simulation.");
    ejsElement.setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif");
    ejsElement.setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
    ejsElement = getElement("stepButton");
    ejsElement.setProperty("image","/org/opensourcephysics/resources/controls/images/stepforward.gif");
    ejsElement.setProperty("tooltip","Single steps the simulation.");
    ejsElement = getElement("resetButton");
    ejsElement.setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
    ejsElement.setProperty("tooltip","Resets the simulation.");
    ejsElement = getElement("x0Label");
    ejsElement.setProperty("text"," x(0) =");
    ejsElement = getElement("x0");
    ejsElement.setProperty("format","0.00");
    ejsElement.setProperty("tooltip","Initial x position.");
    ejsElement = getElement("vy0Label");
    ejsElement.setProperty("text"," vy(0) =");
    ejsElement = getElement("vy0");
    ejsElement.setProperty("format","0.000");
    ejsElement.setProperty("tooltip","Initial y velocity.");
    ejsElement = getElement("tolLabel");
    ejsElement.setProperty("text"," tol =");
    ejsElement = getElement("tolField");
    ejsElement.setProperty("format","0.0E0");
    ejsElement.setProperty("tooltip","Differential equation solver tolerance.");
    ejsElement = getElement("showPropertiesCheckBox");
    ejsElement.setProperty("text","Solver properties");
    ejsElement = getElement("solverPropertiesFrame");
    ejsElement.setProperty("title","Solver Properties");
    ejsElement = getElement("solverPropertiesLabel");
    ejsElement.setProperty("image","/CyraRio/ch05/NewtonianPlanet/SolverProperties.jpg");
    __showSolverProperties_canBeChanged__ = true;
    __counter_canBeChanged__ = true;
    __solverName_canBeChanged__ = true;
    __binWidth_canBeChanged__ = true;
    __stepSize_canBeChanged__ = true;
    __lastTime_canBeChanged__ = true;
    __GM_canBeChanged__ = true;
    __tol_canBeChanged__ = true;
    __xInitial_canBeChanged__ = true;
    __vyInitial_canBeChanged__ = true;
    __x_canBeChanged__ = true;
    __y_canBeChanged__ = true;
    __vx_canBeChanged__ = true;
    __vy_canBeChanged__ = true;
    __t_canBeChanged__ = true;
    __dt_canBeChanged__ = true;
    super.reset();
  }

}
