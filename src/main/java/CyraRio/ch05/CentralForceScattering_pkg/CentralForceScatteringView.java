/*
 * Builds and drives the Swing window for a scattering simulation: particles with trails around a
 * central marker, a beam rectangle, run buttons, numeric inputs, and a second frame that plots
 * sigma against theta. The constructor links the view to the simulation and its model, resets the
 * model, builds the elements on the event dispatch thread, and then registers one listener per
 * shared variable. Values move both ways by name. propagateValues copies model fields into the
 * view, and read(String) copies one view value back into the matching model field. Per-variable
 * flags decide whether propagateValues may overwrite a variable; blockVariable clears a flag, and
 * read and reset set it again.
 */
package CyraRio.ch05.CentralForceScattering_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlParticleSet;
import org.colos.ejs.library.control.drawing2d.ControlShape2D;
import org.colos.ejs.library.control.drawing2d.ControlTrace2D;
import org.colos.ejs.library.control.drawing2d.ControlTrailSet2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlNumberField;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.drawing2d.ElementShape;
import org.opensourcephysics.drawing2d.PlottingPanel2D;
import org.opensourcephysics.drawing2d.Set;
import org.opensourcephysics.drawing2d.Trace;

/** CentralForceScatteringView is the view of the Particle Scattering simulation. */
class CentralForceScatteringView extends EjsControl implements View {
  /**
   * Used by propagateValues to report play and pause state, and registered as the target named
   * "_simulation".
   */
  private CentralForceScatteringSimulation _simulation;
  /**
   * The model whose public fields are mirrored. The constructor casts simulation.getModel() to
   * this type, so a model of any other type fails with a ClassCastException there.
   */
  private CentralForceScattering _model;

  /**
   * Handles to the objects behind the elements of the same name. Each one stays null until
   * createControl has run.
   */
  public Component mainFrame;
  public PlottingPanel2D trajectoriesPlottingPanel;
  public ElementShape beamShape;
  public Set trailSet;
  public ElementSet particleSet;
  public ElementShape centerShape;
  public JPanel controlPanel;
  public JPanel buttonPanel;
  public JButton startStopButton;
  public JButton stepButton;
  public JButton resetTime;
  public JButton resetButton;
  public JPanel inputPanel;
  public JPanel vxPanel;
  public JLabel vxLabel;
  public JTextField vxField;
  public JPanel dbPanel;
  public JLabel dbLabel;
  public JTextField dbField;
  public JPanel nPanel;
  public JLabel nLabel;
  public JTextField nField;
  public JCheckBox crossSectionCheckBox;
  public Component crossSectionFrame;
  public PlottingPanel2D crossSectionPlottingPanel;
  public Trace crossSectionTrace;
  public JPanel analysisControl;
  public JButton toolButton;
  public JPanel binsPanel;
  public JPanel nbinsPanel;
  public JLabel nbinsLabel;
  public JTextField nBinsField;

  /**
   * The order of steps matters. The model is linked and reset before the first update, the
   * elements are built after that, and the listeners are added only after updates to the
   * simulation are switched back on.
   */
  public CentralForceScatteringView(CentralForceScatteringSimulation simulation,String _ref,Frame _frame) {
    super(simulation,_ref,_frame);
    _simulation = simulation;
    _model = (CentralForceScattering) simulation.getModel();
    // This is set before _resetModel, so model code run during that reset can already reach this
    // view.
    _model._view = this;
    // These names are the ones used in the action strings below, such as
    // "_model._method_for_stepButton_action()" and "_model._onExit()".
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);
    // Resetting here fills the model fields before the first update() copies them into the view.
    _model._resetModel();
    initialize();
    setUpdateSimulation(false);
    // If jnlp.codebase is unset, getProperty returns null and new URL throws. That exception, like
    // one from any malformed value, is dropped, so no codebase is set.
    try { setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); } catch(Exception exc) { }
    // No visual element exists yet at this point. The update after createControl repeats this step
    // once the elements are there.
    update();
    // Swing components are built on the event dispatch thread. When already on it, createControl
    // is called directly; otherwise invokeAndWait blocks the caller until createControl finishes.
    if (SwingUtilities.isEventDispatchThread()) createControl();
    else {
      // A failure inside createControl or an interrupt is only printed. Construction then carries
      // on with whatever elements were created.
      try {
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() { createControl(); }
        });
      }
      catch(java.lang.reflect.InvocationTargetException exc) { exc.printStackTrace(); }
      catch(java.lang.InterruptedException exc) { exc.printStackTrace(); }
    }
    addElementsMenuEntries();
    update();
    // Switched back on only after both updates, so every setup step above ran with it off.
    setUpdateSimulation(true);
    // Each listener ties a variable name to the action apply("name"). The same names appear in
    // read(String), propagateValues, blockVariable and reset, so adding a shared variable means
    // adding it in all of those places.
    addListener("vx0","apply(\"vx0\")");
    addListener("bmax","apply(\"bmax\")");
    addListener("db","apply(\"db\")");
    addListener("size","apply(\"size\")");
    addListener("n","apply(\"n\")");
    addListener("x","apply(\"x\")");
    addListener("vx","apply(\"vx\")");
    addListener("y","apply(\"y\")");
    addListener("vy","apply(\"vy\")");
    addListener("t","apply(\"t\")");
    addListener("dt","apply(\"dt\")");
    addListener("tol","apply(\"tol\")");
    addListener("showSigmaPlot","apply(\"showSigmaPlot\")");
    addListener("nbins","apply(\"nbins\")");
    addListener("theta","apply(\"theta\")");
    addListener("sigma","apply(\"sigma\")");
  }

  /**
   * The no-argument form does nothing. Values reach the model only through read(String), one named
   * variable at a time.
   */
  public void read() { }

  /**
   * Copies one view variable into the model. The name is compared against every case in turn, so
   * an unknown name changes nothing. Each branch also sets that variable's flag back to true,
   * which undoes any blockVariable call so propagateValues resumes overwriting it.
   */
  public void read(String _variable) {
    if("vx0".equals(_variable)) {
      // The model field is replaced outright by the view's current double value.
      _model.vx0 = getDouble("vx0");
      __vx0_canBeChanged__ = true;
    }
    if("bmax".equals(_variable)) {
      _model.bmax = getDouble("bmax");
      __bmax_canBeChanged__ = true;
    }
    if("db".equals(_variable)) {
      _model.db = getDouble("db");
      __db_canBeChanged__ = true;
    }
    if("size".equals(_variable)) {
      _model.size = getDouble("size");
      __size_canBeChanged__ = true;
    }
    if("n".equals(_variable)) {
      // n is read as an int, as nbins is below. The other scalars are doubles, except
      // showSigmaPlot, which is a boolean.
      _model.n = getInt("n");
      __n_canBeChanged__ = true;
    }
    if("x".equals(_variable)) {
      // Arrays are copied element by element into the model's existing array rather than replaced.
      // The model keeps its own array and length, and any holder of that array sees the new
      // values.
      double[] ejs_newValue = (double[]) getValue("x").getObject();
      int length = ejs_newValue.length;
      // The copy count is the shorter of the two lengths. With a model array of 10 and a new value
      // of 12, only 10 entries are copied; with a new value of 4, indices 4 to 9 keep their old
      // values.
      if (length>_model.x.length)  length = _model.x.length;
      for(int i = 0; i<length; i++) _model.x[i] = ejs_newValue[i];
      __x_canBeChanged__ = true;
    }
    if("vx".equals(_variable)) {
      double[] ejs_newValue = (double[]) getValue("vx").getObject();
      int length = ejs_newValue.length;
      if (length>_model.vx.length)  length = _model.vx.length;
      for(int i = 0; i<length; i++) _model.vx[i] = ejs_newValue[i];
      __vx_canBeChanged__ = true;
    }
    if("y".equals(_variable)) {
      double[] ejs_newValue = (double[]) getValue("y").getObject();
      int length = ejs_newValue.length;
      if (length>_model.y.length)  length = _model.y.length;
      for(int i = 0; i<length; i++) _model.y[i] = ejs_newValue[i];
      __y_canBeChanged__ = true;
    }
    if("vy".equals(_variable)) {
      double[] ejs_newValue = (double[]) getValue("vy").getObject();
      int length = ejs_newValue.length;
      if (length>_model.vy.length)  length = _model.vy.length;
      for(int i = 0; i<length; i++) _model.vy[i] = ejs_newValue[i];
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
    if("tol".equals(_variable)) {
      _model.tol = getDouble("tol");
      __tol_canBeChanged__ = true;
    }
    if("showSigmaPlot".equals(_variable)) {
      _model.showSigmaPlot = getBoolean("showSigmaPlot");
      __showSigmaPlot_canBeChanged__ = true;
    }
    if("nbins".equals(_variable)) {
      _model.nbins = getInt("nbins");
      __nbins_canBeChanged__ = true;
    }
    if("theta".equals(_variable)) {
      // theta and sigma use the same clamped copy as x, vx, y and vy.
      double[] ejs_newValue = (double[]) getValue("theta").getObject();
      int length = ejs_newValue.length;
      if (length>_model.theta.length)  length = _model.theta.length;
      for(int i = 0; i<length; i++) _model.theta[i] = ejs_newValue[i];
      __theta_canBeChanged__ = true;
    }
    if("sigma".equals(_variable)) {
      double[] ejs_newValue = (double[]) getValue("sigma").getObject();
      int length = ejs_newValue.length;
      if (length>_model.sigma.length)  length = _model.sigma.length;
      for(int i = 0; i<length; i++) _model.sigma[i] = ejs_newValue[i];
      __sigma_canBeChanged__ = true;
    }
  }

  /**
   * One flag per shared variable, all starting true. While a flag is false, propagateValues skips
   * that variable, so model values cannot overwrite what the view holds.
   */
  private boolean __vx0_canBeChanged__ = true;
  private boolean __bmax_canBeChanged__ = true;
  private boolean __db_canBeChanged__ = true;
  private boolean __size_canBeChanged__ = true;
  private boolean __n_canBeChanged__ = true;
  private boolean __x_canBeChanged__ = true;
  private boolean __vx_canBeChanged__ = true;
  private boolean __y_canBeChanged__ = true;
  private boolean __vy_canBeChanged__ = true;
  private boolean __t_canBeChanged__ = true;
  private boolean __dt_canBeChanged__ = true;
  private boolean __tol_canBeChanged__ = true;
  private boolean __showSigmaPlot_canBeChanged__ = true;
  private boolean __nbins_canBeChanged__ = true;
  private boolean __theta_canBeChanged__ = true;
  private boolean __sigma_canBeChanged__ = true;

  /**
   * Pushes model state into the view. _isPlaying and _isPaused are sent on every call, and
   * startStopButton is bound to _isPaused. Each model field is sent only while its flag allows it.
   */
  @Override
  public void propagateValues() {
    setValue("_isPlaying", _simulation.isPlaying());
    setValue("_isPaused", _simulation.isPaused());
    if(__vx0_canBeChanged__) setValue("vx0", _model.vx0);
    if(__bmax_canBeChanged__) setValue("bmax", _model.bmax);
    if(__db_canBeChanged__) setValue("db", _model.db);
    if(__size_canBeChanged__) setValue("size", _model.size);
    if(__n_canBeChanged__) setValue("n", _model.n);
    // The model's own array objects are handed to setValue here.
    if(__x_canBeChanged__) setValue("x", _model.x);
    if(__vx_canBeChanged__) setValue("vx", _model.vx);
    if(__y_canBeChanged__) setValue("y", _model.y);
    if(__vy_canBeChanged__) setValue("vy", _model.vy);
    if(__t_canBeChanged__) setValue("t", _model.t);
    if(__dt_canBeChanged__) setValue("dt", _model.dt);
    if(__tol_canBeChanged__) setValue("tol", _model.tol);
    if(__showSigmaPlot_canBeChanged__) setValue("showSigmaPlot", _model.showSigmaPlot);
    if(__nbins_canBeChanged__) setValue("nbins", _model.nbins);
    if(__theta_canBeChanged__) setValue("theta", _model.theta);
    if(__sigma_canBeChanged__) setValue("sigma", _model.sigma);
    // Recomputed by model methods on every call and sent without any flag check. In createControl,
    // the trajectory panel's minimum x and y and the beam shape's x and sizeY are bound to these
    // names.
    setValue("_method_for_trajectoriesPlottingPanel_minimumX", _model._method_for_trajectoriesPlottingPanel_minimumX());
    setValue("_method_for_trajectoriesPlottingPanel_minimumY", _model._method_for_trajectoriesPlottingPanel_minimumY());
    setValue("_method_for_beamShape_x", _model._method_for_beamShape_x());
    setValue("_method_for_beamShape_sizeY", _model._method_for_beamShape_sizeY());
  }

  /**
   * Holds a variable for the view, so later propagateValues calls leave it alone until
   * read(String) or reset lifts the hold. Unknown names change nothing, and blocking twice has the
   * same effect as blocking once.
   */
  public void blockVariable(String _variable) {
    if("vx0".equals(_variable)) __vx0_canBeChanged__ = false;
    if("bmax".equals(_variable)) __bmax_canBeChanged__ = false;
    if("db".equals(_variable)) __db_canBeChanged__ = false;
    if("size".equals(_variable)) __size_canBeChanged__ = false;
    if("n".equals(_variable)) __n_canBeChanged__ = false;
    if("x".equals(_variable)) __x_canBeChanged__ = false;
    if("vx".equals(_variable)) __vx_canBeChanged__ = false;
    if("y".equals(_variable)) __y_canBeChanged__ = false;
    if("vy".equals(_variable)) __vy_canBeChanged__ = false;
    if("t".equals(_variable)) __t_canBeChanged__ = false;
    if("dt".equals(_variable)) __dt_canBeChanged__ = false;
    if("tol".equals(_variable)) __tol_canBeChanged__ = false;
    if("showSigmaPlot".equals(_variable)) __showSigmaPlot_canBeChanged__ = false;
    if("nbins".equals(_variable)) __nbins_canBeChanged__ = false;
    if("theta".equals(_variable)) __theta_canBeChanged__ = false;
    if("sigma".equals(_variable)) __sigma_canBeChanged__ = false;
  }

  /**
   * Adds each element by name and sets its properties as strings. A property value is either a
   * literal, such as "0.4" or "RECTANGLE", or the name of a shared variable, such as "size" or
   * "showSigmaPlot". Parents are referred to by name, and here each parent is added before its
   * children.
   */
  private void createControl() {
    ControlElement ejsElement;

    // A hidden 100 by 100 frame, added first under the name "_TOP_SECRET_". No element names it as
    // a parent.
    ejsElement = addElement(new ControlFrame(),"_TOP_SECRET_");
    ejsElement.setProperty("waitForReset","true");
    ejsElement.setProperty("visible","false");
    ejsElement.setProperty("background","green");
    ejsElement.setProperty("size","100,100");

    // The main window. With exit set, its onExit calls _model._onExit(). Like many interactive
    // elements here, it names updateAfterModelAction() as its _ejs_SecondAction_.
    ejsElement = addElement(new ControlFrame(),"mainFrame");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("exit","true");
    ejsElement.setProperty("onExit","_model._onExit()");
    ejsElement.setProperty("waitForReset","true");
    ejsElement.setProperty("title","Particle Scattering");
    ejsElement.setProperty("layout","border");
    ejsElement.setProperty("visible","true");
    ejsElement.setProperty("location","21,25");
    ejsElement.setProperty("size","477,482");
    mainFrame = (Component) ejsElement.getObject();

    // Each axis spans from a model-computed minimum up to size. Changing size, or whatever the
    // minimum methods return, rescales the trajectory view; square is also set.
    ejsElement = addElement(new ControlPlottingPanel(),"trajectoriesPlottingPanel");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","mainFrame");
    ejsElement.setProperty("minimumX","_method_for_trajectoriesPlottingPanel_minimumX");
    ejsElement.setProperty("maximumX","size");
    ejsElement.setProperty("minimumY","_method_for_trajectoriesPlottingPanel_minimumY");
    ejsElement.setProperty("maximumY","size");
    ejsElement.setProperty("square","true");
    trajectoriesPlottingPanel = (PlottingPanel2D) ejsElement.getObject();

    // A cyan rectangle 0.4 wide at y = 0, positioned relative to its SOUTH point. Its x and height
    // come from the model methods sent in propagateValues.
    ejsElement = addElement(new ControlShape2D(),"beamShape");
    ejsElement.setProperty("parent","trajectoriesPlottingPanel");
    ejsElement.setProperty("x","_method_for_beamShape_x");
    ejsElement.setProperty("y","0");
    ejsElement.setProperty("sizeX","0.4");
    ejsElement.setProperty("sizeY","_method_for_beamShape_sizeY");
    ejsElement.setProperty("style","RECTANGLE");
    ejsElement.setProperty("relativePosition","SOUTH");
    ejsElement.setProperty("enabled","false");
    ejsElement.setProperty("fillColor","cyan");
    beamShape = (ElementShape) ejsElement.getObject();

    // Trails fed from the x and y arrays, each limited to 500 points.
    ejsElement = addElement(new ControlTrailSet2D(),"trailSet");
    ejsElement.setProperty("parent","trajectoriesPlottingPanel");
    ejsElement.setProperty("inputX","x");
    ejsElement.setProperty("inputY","y");
    ejsElement.setProperty("maximumPoints","500");
    ejsElement.setProperty("color","lightGray");
    trailSet = (Set) ejsElement.getObject();

    // Dots 0.05 across, bound to the same x and y arrays as the trails, so each trail ends where
    // its particle is drawn.
    ejsElement = addElement(new ControlParticleSet(),"particleSet");
    ejsElement.setProperty("parent","trajectoriesPlottingPanel");
    ejsElement.setProperty("x","x");
    ejsElement.setProperty("y","y");
    ejsElement.setProperty("sizex","0.05");
    ejsElement.setProperty("sizey","0.05");
    ejsElement.setProperty("enabled","false");
    ejsElement.setProperty("color","blue");
    particleSet = (ElementSet) ejsElement.getObject();

    // A fixed red ellipse, 0.2 by 0.2, at the origin.
    ejsElement = addElement(new ControlShape2D(),"centerShape");
    ejsElement.setProperty("parent","trajectoriesPlottingPanel");
    ejsElement.setProperty("x","0");
    ejsElement.setProperty("y","0");
    ejsElement.setProperty("sizeX","0.2");
    ejsElement.setProperty("sizeY","0.2");
    ejsElement.setProperty("style","ELLIPSE");
    ejsElement.setProperty("enabled","false");
    ejsElement.setProperty("fillColor","red");
    centerShape = (ElementShape) ejsElement.getObject();

    // The bottom strip: run buttons on the west, input groups in the center, and the cross-section
    // check box on the east.
    ejsElement = addElement(new ControlPanel(),"controlPanel");
    ejsElement.setProperty("position","south");
    ejsElement.setProperty("parent","mainFrame");
    ejsElement.setProperty("layout","BORDER:0,0");
    ejsElement.setProperty("borderType","LOWERED_ETCHED");
    controlPanel = (JPanel) ejsElement.getObject();

    ejsElement = addElement(new ControlPanel(),"buttonPanel");
    ejsElement.setProperty("position","west");
    ejsElement.setProperty("parent","controlPanel");
    // A one-row, four-column grid that holds the four buttons added next.
    ejsElement.setProperty("layout","GRID:1,4,0,0");
    ejsElement.setProperty("size","120,23");
    buttonPanel = (JPanel) ejsElement.getObject();

    // Bound to _isPaused, which propagateValues refreshes from the simulation. Each of its two
    // states shows its own image and calls its own model method.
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
    ejsElement.setProperty("tooltip","Single steps the simulation.");
    stepButton = (JButton) ejsElement.getObject();

    ejsElement = addElement(new ControlButton(),"resetTime");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("parent","buttonPanel");
    ejsElement.setProperty("image","/org/opensourcephysics/resources/controls/images/reset1.gif");
    ejsElement.setProperty("action","_model._method_for_resetTime_action()");
    ejsElement.setProperty("tooltip","Reset time.");
    resetTime = (JButton) ejsElement.getObject();

    // This is separate from resetTime: each of the two calls its own model method.
    ejsElement = addElement(new ControlButton(),"resetButton");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("parent","buttonPanel");
    ejsElement.setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
    ejsElement.setProperty("action","_model._method_for_resetButton_action()");
    ejsElement.setProperty("tooltip","Resets the simulation.");
    resetButton = (JButton) ejsElement.getObject();

    ejsElement = addElement(new ControlPanel(),"inputPanel");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","controlPanel");
    // One row of three columns holding the vx, db and n groups.
    ejsElement.setProperty("layout","GRID:1,3,0,0");
    inputPanel = (JPanel) ejsElement.getObject();

    ejsElement = addElement(new ControlPanel(),"vxPanel");
    ejsElement.setProperty("parent","inputPanel");
    ejsElement.setProperty("layout","border");
    vxPanel = (JPanel) ejsElement.getObject();

    ejsElement = addElement(new ControlLabel(),"vxLabel");
    ejsElement.setProperty("position","west");
    ejsElement.setProperty("parent","vxPanel");
    ejsElement.setProperty("text","vx = ");
    vxLabel = (JLabel) ejsElement.getObject();

    // Bound to vx0 and shown with two decimals. read("vx0") copies the edited value into the
    // model, and the field's action calls the model's vxField method.
    ejsElement = addElement(new ControlNumberField(),"vxField");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","vxPanel");
    ejsElement.setProperty("variable","vx0");
    ejsElement.setProperty("format","0.00");
    ejsElement.setProperty("action","_model._method_for_vxField_action()");
    ejsElement.setProperty("size","0,24");
    vxField = (JTextField) ejsElement.getObject();

    ejsElement = addElement(new ControlPanel(),"dbPanel");
    ejsElement.setProperty("parent","inputPanel");
    ejsElement.setProperty("layout","border");
    dbPanel = (JPanel) ejsElement.getObject();

    ejsElement = addElement(new ControlLabel(),"dbLabel");
    ejsElement.setProperty("position","west");
    ejsElement.setProperty("parent","dbPanel");
    ejsElement.setProperty("text","$\\Delta$b = ");
    dbLabel = (JLabel) ejsElement.getObject();

    // db is shown with three decimals. nField uses format 000 and nBinsField uses 0, for the
    // integer variables.
    ejsElement = addElement(new ControlNumberField(),"dbField");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","dbPanel");
    ejsElement.setProperty("variable","db");
    ejsElement.setProperty("format","0.000");
    ejsElement.setProperty("action","_model._method_for_dbField_action()");
    ejsElement.setProperty("size","0,24");
    dbField = (JTextField) ejsElement.getObject();

    ejsElement = addElement(new ControlPanel(),"nPanel");
    ejsElement.setProperty("parent","inputPanel");
    ejsElement.setProperty("layout","border");
    nPanel = (JPanel) ejsElement.getObject();

    ejsElement = addElement(new ControlLabel(),"nLabel");
    ejsElement.setProperty("position","west");
    ejsElement.setProperty("parent","nPanel");
    ejsElement.setProperty("text","n = ");
    nLabel = (JLabel) ejsElement.getObject();

    ejsElement = addElement(new ControlNumberField(),"nField");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","nPanel");
    ejsElement.setProperty("variable","n");
    ejsElement.setProperty("format","000");
    ejsElement.setProperty("action","_model._method_for_nField_action()");
    ejsElement.setProperty("size","0,24");
    nField = (JTextField) ejsElement.getObject();

    // Toggles showSigmaPlot. That variable is also crossSectionFrame's visible property, so
    // checking the box shows the cross-section window.
    ejsElement = addElement(new ControlCheckBox(),"crossSectionCheckBox");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("position","east");
    ejsElement.setProperty("parent","controlPanel");
    ejsElement.setProperty("variable","showSigmaPlot");
    ejsElement.setProperty("text","Show $\\sigma$($\\theta$)");
    crossSectionCheckBox = (JCheckBox) ejsElement.getObject();

    // A second window whose visibility follows showSigmaPlot. It is placed at 500,25, beside the
    // main frame at 21,25.
    ejsElement = addElement(new ControlFrame(),"crossSectionFrame");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("waitForReset","true");
    ejsElement.setProperty("title","Differential Cross Section");
    ejsElement.setProperty("layout","border");
    ejsElement.setProperty("visible","showSigmaPlot");
    ejsElement.setProperty("location","500,25");
    ejsElement.setProperty("size","480,363");
    crossSectionFrame = (Component) ejsElement.getObject();

    // Both axes are autoscaled, so any theta range and sigma magnitude fit.
    ejsElement = addElement(new ControlPlottingPanel(),"crossSectionPlottingPanel");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","crossSectionFrame");
    ejsElement.setProperty("autoscaleX","true");
    ejsElement.setProperty("autoscaleY","true");
    ejsElement.setProperty("titleX","$\\theta$");
    ejsElement.setProperty("titleY","$\\sigma$ ($\\theta$)");
    crossSectionPlottingPanel = (PlottingPanel2D) ejsElement.getObject();

    // Plots the theta array against the sigma array. Both arrays reach the view through
    // propagateValues.
    ejsElement = addElement(new ControlTrace2D(),"crossSectionTrace");
    ejsElement.setProperty("parent","crossSectionPlottingPanel");
    ejsElement.setProperty("inputX","theta");
    ejsElement.setProperty("inputY","sigma");
    ejsElement.setProperty("color","red");
    crossSectionTrace = (Trace) ejsElement.getObject();

    ejsElement = addElement(new ControlPanel(),"analysisControl");
    ejsElement.setProperty("position","south");
    ejsElement.setProperty("parent","crossSectionFrame");
    ejsElement.setProperty("layout","border");
    analysisControl = (JPanel) ejsElement.getObject();

    // Calls the model's toolButton method and shares the cross-section frame's bottom panel with
    // the bin count field.
    ejsElement = addElement(new ControlButton(),"toolButton");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("position","west");
    ejsElement.setProperty("parent","analysisControl");
    ejsElement.setProperty("image","/org/opensourcephysics/resources/controls/images/wrench_monkey.gif");
    ejsElement.setProperty("action","_model._method_for_toolButton_action()");
    ejsElement.setProperty("size","40,23");
    toolButton = (JButton) ejsElement.getObject();

    ejsElement = addElement(new ControlPanel(),"binsPanel");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","analysisControl");
    ejsElement.setProperty("layout","border");
    binsPanel = (JPanel) ejsElement.getObject();

    ejsElement = addElement(new ControlPanel(),"nbinsPanel");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","binsPanel");
    ejsElement.setProperty("layout","border");
    nbinsPanel = (JPanel) ejsElement.getObject();

    ejsElement = addElement(new ControlLabel(),"nbinsLabel");
    ejsElement.setProperty("position","west");
    ejsElement.setProperty("parent","nbinsPanel");
    ejsElement.setProperty("text","# bins = ");
    nbinsLabel = (JLabel) ejsElement.getObject();

    // Bound to nbins, which read(String) copies into the model as an int. The field's own action
    // then calls the model's nBinsField method.
    ejsElement = addElement(new ControlNumberField(),"nBinsField");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","nbinsPanel");
    ejsElement.setProperty("variable","nbins");
    ejsElement.setProperty("format","0");
    ejsElement.setProperty("action","_model._method_for_nBinsField_action()");
    ejsElement.setProperty("size","0,24");
    nBinsField = (JTextField) ejsElement.getObject();
  }

  /**
   * Reapplies the fixed properties from createControl: titles, sizes, images, tooltips, formats
   * and label texts, plus the visible binding of both frames. Locations and parents are not set
   * again here.
   */
  @Override
  public void reset() {
    ControlElement ejsElement;
    ejsElement = getElement("mainFrame");
    ejsElement.setProperty("title","Particle Scattering");
    ejsElement.setProperty("size","477,482");
    ejsElement.setProperty("visible","true");
    ejsElement = getElement("buttonPanel");
    ejsElement.setProperty("size","120,23");
    ejsElement = getElement("startStopButton");
    ejsElement.setProperty("tooltip","Starts and stops the simulation.");
    ejsElement.setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif");
    ejsElement.setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
    ejsElement = getElement("stepButton");
    ejsElement.setProperty("image","/org/opensourcephysics/resources/controls/images/stepforward.gif");
    ejsElement.setProperty("tooltip","Single steps the simulation.");
    ejsElement = getElement("resetTime");
    ejsElement.setProperty("image","/org/opensourcephysics/resources/controls/images/reset1.gif");
    ejsElement.setProperty("tooltip","Reset time.");
    ejsElement = getElement("resetButton");
    ejsElement.setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
    ejsElement.setProperty("tooltip","Resets the simulation.");
    ejsElement = getElement("vxLabel");
    ejsElement.setProperty("text","vx = ");
    ejsElement = getElement("vxField");
    ejsElement.setProperty("format","0.00");
    ejsElement.setProperty("size","0,24");
    ejsElement = getElement("dbLabel");
    ejsElement.setProperty("text","$\\Delta$b = ");
    ejsElement = getElement("dbField");
    ejsElement.setProperty("format","0.000");
    ejsElement.setProperty("size","0,24");
    ejsElement = getElement("nLabel");
    ejsElement.setProperty("text","n = ");
    ejsElement = getElement("nField");
    ejsElement.setProperty("format","000");
    ejsElement.setProperty("size","0,24");
    ejsElement = getElement("crossSectionCheckBox");
    ejsElement.setProperty("text","Show $\\sigma$($\\theta$)");
    ejsElement = getElement("crossSectionFrame");
    ejsElement.setProperty("title","Differential Cross Section");
    ejsElement.setProperty("size","480,363");
    ejsElement.setProperty("visible","showSigmaPlot");
    ejsElement = getElement("crossSectionPlottingPanel");
    ejsElement.setProperty("titleX","$\\theta$");
    ejsElement.setProperty("titleY","$\\sigma$ ($\\theta$)");
    ejsElement = getElement("toolButton");
    ejsElement.setProperty("image","/org/opensourcephysics/resources/controls/images/wrench_monkey.gif");
    ejsElement.setProperty("size","40,23");
    ejsElement = getElement("nbinsLabel");
    ejsElement.setProperty("text","# bins = ");
    ejsElement = getElement("nBinsField");
    ejsElement.setProperty("format","0");
    ejsElement.setProperty("size","0,24");
    // Every flag goes back to true before super.reset, so any later propagation may overwrite
    // every variable again.
    __vx0_canBeChanged__ = true;
    __bmax_canBeChanged__ = true;
    __db_canBeChanged__ = true;
    __size_canBeChanged__ = true;
    __n_canBeChanged__ = true;
    __x_canBeChanged__ = true;
    __vx_canBeChanged__ = true;
    __y_canBeChanged__ = true;
    __vy_canBeChanged__ = true;
    __t_canBeChanged__ = true;
    __dt_canBeChanged__ = true;
    __tol_canBeChanged__ = true;
    __showSigmaPlot_canBeChanged__ = true;
    __nbins_canBeChanged__ = true;
    __theta_canBeChanged__ = true;
    __sigma_canBeChanged__ = true;
    super.reset();
  }
}
