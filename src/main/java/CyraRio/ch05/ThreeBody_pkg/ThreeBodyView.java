package CyraRio.ch05.ThreeBody_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlParticleSet;
import org.colos.ejs.library.control.drawing2d.ControlArrowSet2D;
import org.colos.ejs.library.control.drawing2d.ControlTrailSet2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlComboBox;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.drawing2d.PlottingPanel2D;
import org.opensourcephysics.drawing2d.Set;

/** 
* ThreeBodyView is a class which contains the view for the Three Body Orbits simulation.
*/

class ThreeBodyView extends EjsControl implements View {
  private ThreeBodySimulation       _simulation;
  private ThreeBody                 _model;

  public Component                  particleFrame;
  public PlottingPanel2D            plottingPanel;
  public ElementSet                 bodies;
  public Set                        trailSet;
  public Set                        velocityArrowSet;
  public JPanel                     controlPanel;
  public JPanel                     buttonPanel;
  public JButton                    startStop;
  public JButton                    step;
  public JButton                    resetTime;
  public JButton                    reset;
  public JPanel                     initPanel;
  public JComboBox                  initSelector;


  /** Constructor ThreeBodyView */
  public ThreeBodyView(ThreeBodySimulation simulation,String _ref,Frame _frame) {
    // The model is cast to ThreeBody, so a simulation holding any other model type fails here with
    // a ClassCastException.
    super(simulation,_ref,_frame);
    _simulation = simulation;
    _model = (ThreeBody) simulation.getModel();
    // The back-reference is set before _resetModel() is called, so the model can reach this view
    // from that point on.
    _model._view = this;
    // Registering the simulation and model as targets under these names is what lets action
    // strings like "_model._onExit()" in createControl() resolve.
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);
    _model._resetModel();
    initialize();
    // Simulation updates stay switched off while the elements are built and the first values are
    // pushed, and are switched back on only after all listeners are registered.
    setUpdateSimulation(false);
    // URL for images and other local files
    try { setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); } catch(Exception exc) { }
    // If the jnlp.codebase property is absent, the URL constructor throws, the exception is
    // ignored and no user codebase is set.
    update();
    // Swing components must be created on the event dispatch thread. invokeAndWait blocks until
    // they exist, so the steps below always see the finished elements.
    if (SwingUtilities.isEventDispatchThread()) createControl();
    else {
      try {
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
          // If creation throws or the wait is interrupted, the trace is printed and construction
          // continues with whatever elements were made.
          public void run() { createControl(); }
        });
      }
      catch(java.lang.reflect.InvocationTargetException exc) { exc.printStackTrace(); }
      catch(java.lang.InterruptedException exc) { exc.printStackTrace(); }
    }

    // This runs after createControl() so the menu entries can refer to elements that already
    // exist.
    addElementsMenuEntries();
    
    // Register all variables that can be modified
    update();
    setUpdateSimulation(true);
    // Each view variable gets a listener that applies that single variable, so an edit copies only
    // that value into the model.
    addListener("nBodies","apply(\"nBodies\")");
    addListener("x","apply(\"x\")");
    addListener("vx","apply(\"vx\")");
    addListener("y","apply(\"y\")");
    addListener("vy","apply(\"vy\")");
    addListener("t","apply(\"t\")");
    addListener("dt","apply(\"dt\")");
    addListener("options","apply(\"options\")");
    addListener("initData","apply(\"initData\")");
    addListener("tol","apply(\"tol\")");
  }

// The method that updates the model from the view
  public void read() { }
  /**
   * Writes one view variable back into the model and clears that variable's block, so
   * propagateValues() resumes pushing it.
   */
  public void read(String _variable) {
    // Assign new values to model variables if needed  
    if("nBodies".equals(_variable)) { //$NON-NLS-1$
      _model.nBodies = getInt("nBodies"); //$NON-NLS-1$
      __nBodies_canBeChanged__ = true;
    }
    if("x".equals(_variable)) { //$NON-NLS-1$
      double[] ejs_newValue = (double[]) getValue("x").getObject(); //$NON-NLS-1$
      //check array sizes (arrays cannot grow)
      int length = ejs_newValue.length;
      // Model arrays are never replaced or resized here. A longer view array is cut to the model's
      // length, and a shorter one leaves the rest of the model array unchanged. For example, with
      // x of length 3 and a new value {1, 2}, only x[0] and x[1] change.
      if (length>_model.x.length)  length = _model.x.length;
      for(int i = 0; i<length; i++) _model.x[i] = ejs_newValue[i];
      __x_canBeChanged__ = true;
    }
    if("vx".equals(_variable)) { //$NON-NLS-1$
      double[] ejs_newValue = (double[]) getValue("vx").getObject(); //$NON-NLS-1$
      //check array sizes (arrays cannot grow)
      int length = ejs_newValue.length;
      if (length>_model.vx.length)  length = _model.vx.length;
      for(int i = 0; i<length; i++) _model.vx[i] = ejs_newValue[i];
      __vx_canBeChanged__ = true;
    }
    if("y".equals(_variable)) { //$NON-NLS-1$
      double[] ejs_newValue = (double[]) getValue("y").getObject(); //$NON-NLS-1$
      //check array sizes (arrays cannot grow)
      int length = ejs_newValue.length;
      if (length>_model.y.length)  length = _model.y.length;
      for(int i = 0; i<length; i++) _model.y[i] = ejs_newValue[i];
      __y_canBeChanged__ = true;
    }
    if("vy".equals(_variable)) { //$NON-NLS-1$
      double[] ejs_newValue = (double[]) getValue("vy").getObject(); //$NON-NLS-1$
      //check array sizes (arrays cannot grow)
      int length = ejs_newValue.length;
      if (length>_model.vy.length)  length = _model.vy.length;
      for(int i = 0; i<length; i++) _model.vy[i] = ejs_newValue[i];
      __vy_canBeChanged__ = true;
    }
    if("t".equals(_variable)) { //$NON-NLS-1$
      _model.t = getDouble("t"); //$NON-NLS-1$
      __t_canBeChanged__ = true;
    }
    if("dt".equals(_variable)) { //$NON-NLS-1$
      _model.dt = getDouble("dt"); //$NON-NLS-1$
      __dt_canBeChanged__ = true;
    }
    if("options".equals(_variable)) { //$NON-NLS-1$
      _model.options = getString("options"); //$NON-NLS-1$
      __options_canBeChanged__ = true;
    }
    if("initData".equals(_variable)) { //$NON-NLS-1$
      _model.initData = getString("initData"); //$NON-NLS-1$
      __initData_canBeChanged__ = true;
    }
    if("tol".equals(_variable)) { //$NON-NLS-1$
      _model.tol = getDouble("tol"); //$NON-NLS-1$
      __tol_canBeChanged__ = true;
    }
  }
  // A vector of booleans to detect if conflicting changes take place
  private boolean	 __nBodies_canBeChanged__ = true;
  /**
   * One flag per shared variable. blockVariable() clears it, read() and reset() set it again.
   * While it is clear, propagateValues() does not overwrite the view's value with the model's.
   */
  private boolean	 __x_canBeChanged__ = true;
  private boolean	 __vx_canBeChanged__ = true;
  private boolean	 __y_canBeChanged__ = true;
  private boolean	 __vy_canBeChanged__ = true;
  private boolean	 __t_canBeChanged__ = true;
  private boolean	 __dt_canBeChanged__ = true;
  private boolean	 __options_canBeChanged__ = true;
  private boolean	 __initData_canBeChanged__ = true;
  private boolean	 __tol_canBeChanged__ = true;

  // The method that updates the view from the model
  @Override
  public void propagateValues() {
    // The play and pause state is always pushed with no flag. The startStop button is bound to
    // _isPaused.
    setValue("_isPlaying", _simulation.isPlaying()); //$NON-NLS-1$
    setValue("_isPaused", _simulation.isPaused()); //$NON-NLS-1$
    if(__nBodies_canBeChanged__ ) setValue("nBodies", _model.nBodies); //$NON-NLS-1$
    if(__x_canBeChanged__ ) setValue("x", _model.x); //$NON-NLS-1$
    if(__vx_canBeChanged__ ) setValue("vx", _model.vx); //$NON-NLS-1$
    if(__y_canBeChanged__ ) setValue("y", _model.y); //$NON-NLS-1$
    if(__vy_canBeChanged__ ) setValue("vy", _model.vy); //$NON-NLS-1$
    if(__t_canBeChanged__ ) setValue("t", _model.t); //$NON-NLS-1$
    if(__dt_canBeChanged__ ) setValue("dt", _model.dt); //$NON-NLS-1$
    if(__options_canBeChanged__ ) setValue("options", _model.options); //$NON-NLS-1$
    if(__initData_canBeChanged__ ) setValue("initData", _model.initData); //$NON-NLS-1$
    if(__tol_canBeChanged__ ) setValue("tol", _model.tol); //$NON-NLS-1$
  }

  /**
   * Names that match no variable are ignored. Several flags can be blocked at once, and each stays
   * blocked until read() for that name or reset().
   */
  public void blockVariable(String _variable) {
    if("nBodies".equals(_variable)) __nBodies_canBeChanged__ = false; //$NON-NLS-1$
    if("x".equals(_variable)) __x_canBeChanged__ = false; //$NON-NLS-1$
    if("vx".equals(_variable)) __vx_canBeChanged__ = false; //$NON-NLS-1$
    if("y".equals(_variable)) __y_canBeChanged__ = false; //$NON-NLS-1$
    if("vy".equals(_variable)) __vy_canBeChanged__ = false; //$NON-NLS-1$
    if("t".equals(_variable)) __t_canBeChanged__ = false; //$NON-NLS-1$
    if("dt".equals(_variable)) __dt_canBeChanged__ = false; //$NON-NLS-1$
    if("options".equals(_variable)) __options_canBeChanged__ = false; //$NON-NLS-1$
    if("initData".equals(_variable)) __initData_canBeChanged__ = false; //$NON-NLS-1$
    if("tol".equals(_variable)) __tol_canBeChanged__ = false; //$NON-NLS-1$
  }


  /**
   * Elements are added parent-first because each "parent" property names an element that must
   * already exist. Names given here are the keys later used by getElement() in reset().
   */
  private void createControl() {
    // Create visible elements 
    ControlElement ejsElement;

    //  Create _TOP_SECRET_ frame
    ejsElement = addElement(new ControlFrame(),"_TOP_SECRET_");
    ejsElement.setProperty("waitForReset","true"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("visible","false"); //$NON-NLS-1$
    ejsElement.setProperty("background","green"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("size","100,100"); //$NON-NLS-1$ //$NON-NLS-2$

    //  Create particleFrame ControlFrame
    ejsElement = addElement(new ControlFrame(),"particleFrame");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("exit","true"); //$NON-NLS-1$
    ejsElement.setProperty("onExit","_model._onExit()"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("waitForReset","true"); //$NON-NLS-1$ //$NON-NLS-2$
    // translateString takes a key and a default. Text defaults are given as quoted literals, and
    // most image defaults as bare paths.
    ejsElement.setProperty("title",_simulation.translateString("View.particleFrame.title","\"Three Body Orbits\"")); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("layout","border"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("visible","true"); //$NON-NLS-1$
    ejsElement.setProperty("location","21,25"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("size",_simulation.translateString("View.particleFrame.size","\"400,420\"")); //$NON-NLS-1$ //$NON-NLS-2$
    particleFrame = (Component) ejsElement.getObject();

    //  Create plottingPanel ControlPlottingPanel
    ejsElement = addElement(new ControlPlottingPanel(),"plottingPanel");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("position","center"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("parent","particleFrame"); //$NON-NLS-1$ //$NON-NLS-2$
    // Autoscaling is on for both axes, so the -2 to 2 limits below are not fixed bounds on what is
    // shown.
    ejsElement.setProperty("autoscaleX","true"); //$NON-NLS-1$
    ejsElement.setProperty("autoscaleY","true"); //$NON-NLS-1$
    ejsElement.setProperty("minimumX","-2"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("maximumX","2"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("minimumY","-2"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("maximumY","2"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("square","true"); //$NON-NLS-1$
    plottingPanel = (PlottingPanel2D) ejsElement.getObject();

    //  Create bodies ControlParticleSet
    ejsElement = addElement(new ControlParticleSet(),"bodies");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("parent","plottingPanel"); //$NON-NLS-1$ //$NON-NLS-2$
    // The "x" and "y" values name the view variables of the same name, which propagateValues()
    // fills from the model arrays. The set therefore holds one particle per array entry.
    ejsElement.setProperty("x","x"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("y","y"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("sizex","0.1"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("sizey","0.1"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("enabled","true"); //$NON-NLS-1$ //$NON-NLS-2$
    // The press and drag callbacks go to the model. Through the "x" and "y" bindings and read(), a
    // dragged body writes its position back into the model arrays.
    ejsElement.setProperty("pressaction","_model._method_for_bodies_pressaction()"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("action","_model._method_for_bodies_action()"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("color","pink"); //$NON-NLS-1$ //$NON-NLS-2$
    bodies = (ElementSet) ejsElement.getObject();

    //  Create trailSet ControlTrailSet2D
    ejsElement = addElement(new ControlTrailSet2D(),"trailSet");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("parent","plottingPanel"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("inputX","x"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("inputY","y"); //$NON-NLS-1$ //$NON-NLS-2$
    // Each trail keeps at most 500 points.
    ejsElement.setProperty("maximumPoints","500"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("norepeat","true"); //$NON-NLS-1$
    trailSet = (Set) ejsElement.getObject();

    //  Create velocityArrowSet ControlArrowSet2D
    ejsElement = addElement(new ControlArrowSet2D(),"velocityArrowSet");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("parent","plottingPanel"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("x","x"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("y","y"); //$NON-NLS-1$ //$NON-NLS-2$
    // Arrow lengths come from vx and vy, so each arrow is the velocity of the body at the same
    // index, drawn from that body's position.
    ejsElement.setProperty("sizeX","vx"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("sizeY","vy"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("measured","false"); //$NON-NLS-1$ //$NON-NLS-2$
    // Only the arrow size is interactive. Dragging the tip can change vx and vy, while the base
    // stays fixed at the body's position.
    ejsElement.setProperty("enabledPosition","false"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("enabledSize","true"); //$NON-NLS-1$ //$NON-NLS-2$
    velocityArrowSet = (Set) ejsElement.getObject();

    //  Create controlPanel ControlPanel
    ejsElement = addElement(new ControlPanel(),"controlPanel");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("position","south"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("parent","particleFrame"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("layout","BORDER:0,0"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("borderType","LOWERED_ETCHED"); //$NON-NLS-1$ //$NON-NLS-2$
    controlPanel = (JPanel) ejsElement.getObject();

    //  Create buttonPanel ControlPanel
    ejsElement = addElement(new ControlPanel(),"buttonPanel");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("position","west"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("parent","controlPanel"); //$NON-NLS-1$ //$NON-NLS-2$
    // One row of four equal cells for startStop, step, resetTime and reset. At the 160-pixel width
    // below, that gives 40 pixels per button.
    ejsElement.setProperty("layout","GRID:1,4,0,0"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("size",_simulation.translateString("View.buttonPanel.size","\"160,23\"")); //$NON-NLS-1$ //$NON-NLS-2$
    buttonPanel = (JPanel) ejsElement.getObject();

    //  Create startStop ControlTwoStateButton
    ejsElement = addElement(new ControlTwoStateButton(),"startStop");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("parent","buttonPanel"); //$NON-NLS-1$ //$NON-NLS-2$
    // The button shows imageOn or imageOff depending on _isPaused, and it calls actionOn or
    // actionOff according to that state.
    ejsElement.setProperty("variable","_isPaused"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("tooltip",_simulation.translateString("View.startStop.tooltip","\"Start and stop the simulation.\"")); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("imageOn",_simulation.translateString("View.startStop.imageOn","/org/opensourcephysics/resources/controls/images/play.gif")); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("actionOn","_model._method_for_startStop_actionOn()"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("imageOff",_simulation.translateString("View.startStop.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif")); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("actionOff","_model._method_for_startStop_actionOff()"); //$NON-NLS-1$ //$NON-NLS-2$
    startStop = (JButton) ejsElement.getObject();

    //  Create step ControlButton
    ejsElement = addElement(new ControlButton(),"step");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("parent","buttonPanel"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("image",_simulation.translateString("View.step.image","/org/opensourcephysics/resources/controls/images/step.gif")); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("action","_model._method_for_step_action()"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("tooltip",_simulation.translateString("View.step.tooltip","\"Single step the simulation.\"")); //$NON-NLS-1$ //$NON-NLS-2$
    step = (JButton) ejsElement.getObject();

    //  Create resetTime ControlButton
    ejsElement = addElement(new ControlButton(),"resetTime");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("parent","buttonPanel"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("image",_simulation.translateString("View.resetTime.image","\"/org/opensourcephysics/resources/controls/images/reset1.gif\"")); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("action","_model._method_for_resetTime_action()"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("tooltip",_simulation.translateString("View.resetTime.tooltip","\"Resets the time to t=0.\"")); //$NON-NLS-1$ //$NON-NLS-2$
    resetTime = (JButton) ejsElement.getObject();

    //  Create reset ControlButton
    ejsElement = addElement(new ControlButton(),"reset");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("parent","buttonPanel"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("image",_simulation.translateString("View.reset.image","/org/opensourcephysics/resources/controls/images/reset.gif")); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("action","_model._method_for_reset_action()"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("tooltip",_simulation.translateString("View.reset.tooltip","\"Reset the simulation.\"")); //$NON-NLS-1$ //$NON-NLS-2$
    reset = (JButton) ejsElement.getObject();

    //  Create initPanel ControlPanel
    ejsElement = addElement(new ControlPanel(),"initPanel");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("position","east"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("parent","controlPanel"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("layout","border"); //$NON-NLS-1$ //$NON-NLS-2$
    initPanel = (JPanel) ejsElement.getObject();

    //  Create initSelector ControlComboBox
    ejsElement = addElement(new ControlComboBox(),"initSelector");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("position","center"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("parent","initPanel"); //$NON-NLS-1$ //$NON-NLS-2$
    // The choices come from the model's options value, and the selection is bound to initData.
    // Picking an entry updates initData through the "initData" listener and then runs the action.
    ejsElement.setProperty("options",_simulation.translateString("View.initSelector.options","%options%")); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("variable","%initData%"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("action","_model._method_for_initSelector_action()"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("size",_simulation.translateString("View.initSelector.size","\"160,23\"")); //$NON-NLS-1$ //$NON-NLS-2$
    initSelector = (JComboBox) ejsElement.getObject();

  }

  /**
   * Resets the view to its initial state
   */
  @Override
  public void reset() {
    // This reapplies the constant properties from createControl(). Any property changed there must
    // also be changed here, or a reset will bring back the old value.
    ControlElement ejsElement;
    ejsElement = getElement("particleFrame"); //$NON-NLS-1$
    ejsElement.setProperty("title",_simulation.translateString("View.particleFrame.title","\"Three Body Orbits\"")); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("visible","true"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement = getElement("plottingPanel"); //$NON-NLS-1$
    ejsElement.setProperty("autoscaleX","true"); //$NON-NLS-1$
    ejsElement.setProperty("autoscaleY","true"); //$NON-NLS-1$
    ejsElement.setProperty("minimumX","-2"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("maximumX","2"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("minimumY","-2"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("maximumY","2"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("square","true"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement = getElement("bodies"); //$NON-NLS-1$
    ejsElement.setProperty("sizex","0.1"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("sizey","0.1"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("enabled","true"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("color","pink"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement = getElement("trailSet"); //$NON-NLS-1$
    ejsElement.setProperty("maximumPoints","500"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("norepeat","true"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement = getElement("velocityArrowSet"); //$NON-NLS-1$
    ejsElement.setProperty("measured","false"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("enabledPosition","false"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("enabledSize","true"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement = getElement("controlPanel"); //$NON-NLS-1$
    ejsElement.setProperty("borderType","LOWERED_ETCHED"); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement = getElement("buttonPanel"); //$NON-NLS-1$
    ejsElement.setProperty("size",_simulation.translateString("View.buttonPanel.size","\"160,23\"")); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement = getElement("startStop"); //$NON-NLS-1$
    ejsElement.setProperty("tooltip",_simulation.translateString("View.startStop.tooltip","\"Start and stop the simulation.\"")); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("imageOn",_simulation.translateString("View.startStop.imageOn","/org/opensourcephysics/resources/controls/images/play.gif")); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("imageOff",_simulation.translateString("View.startStop.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif")); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement = getElement("step"); //$NON-NLS-1$
    ejsElement.setProperty("image",_simulation.translateString("View.step.image","/org/opensourcephysics/resources/controls/images/step.gif")); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("tooltip",_simulation.translateString("View.step.tooltip","\"Single step the simulation.\"")); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement = getElement("resetTime"); //$NON-NLS-1$
    ejsElement.setProperty("image",_simulation.translateString("View.resetTime.image","\"/org/opensourcephysics/resources/controls/images/reset1.gif\"")); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("tooltip",_simulation.translateString("View.resetTime.tooltip","\"Resets the time to t=0.\"")); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement = getElement("reset"); //$NON-NLS-1$
    ejsElement.setProperty("image",_simulation.translateString("View.reset.image","/org/opensourcephysics/resources/controls/images/reset.gif")); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement.setProperty("tooltip",_simulation.translateString("View.reset.tooltip","\"Reset the simulation.\"")); //$NON-NLS-1$ //$NON-NLS-2$
    ejsElement = getElement("initPanel"); //$NON-NLS-1$
    ejsElement = getElement("initSelector"); //$NON-NLS-1$
    ejsElement.setProperty("size",_simulation.translateString("View.initSelector.size","\"160,23\"")); //$NON-NLS-1$ //$NON-NLS-2$
    // Allow all variables to be changed again
    __nBodies_canBeChanged__ = true;
    __x_canBeChanged__ = true;
    __vx_canBeChanged__ = true;
    __y_canBeChanged__ = true;
    __vy_canBeChanged__ = true;
    __t_canBeChanged__ = true;
    __dt_canBeChanged__ = true;
    __options_canBeChanged__ = true;
    __initData_canBeChanged__ = true;
    __tol_canBeChanged__ = true;
	super.reset();
  }

}
