package CyraRio.ch05.TwoPlanets_pkg;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.ODESolverInterpolator;
import org.opensourcephysics.numerics.rk.Dopri5;
import org.opensourcephysics.tools.ResourceLoader;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

/**
* Two planets orbiting a central star, integrated with an ODE solver.
*/
public class TwoPlanets extends Model {
  /**
  * The public constructor.
  */
  public TwoPlanets() {
    // Passes no window, no arguments and no applet, with startsNow false.
    this(null, null, null, null, null, false);
  }
  

  /**
  * The command-line constructor.
  */
  public TwoPlanets( String[] arguments) {
    // startsNow is true, as for a run from the command line.
    this(null, null, null, null, arguments, true);
  }
  

  /**
  * The complete constuctor (called by the constructors or by EJS).
  */
  public TwoPlanets(String simulationName, Frame frame, URL codeBase, LauncherApplet appletReference,
		     String[] arguments, boolean startsNow) {
    __theArguments = arguments;
    __theApplet    = appletReference;

    NumberFormat format = NumberFormat.getInstance();
    if( format instanceof DecimalFormat) {
      DecimalFormatSymbols symbols = ((DecimalFormat)format).getDecimalFormatSymbols();
      symbols.setDecimalSeparator('.');
      ((DecimalFormat)format).setDecimalFormatSymbols(symbols);
    }      
    
    // The simulation's constructor stores itself in _simulation, builds the view into _view and
    // calls reset(), so the model fields hold their reset values once this returns.
    _simulation = new TwoPlanetsSimulation(this, simulationName, frame, codeBase, startsNow);

    // Reads back the view the simulation constructor created; _view is not set anywhere else in
    // this class.
    _view = (TwoPlanetsView)_simulation.getView();

    // Arguments are handled only after the model, simulation and view all exist.
    _simulation.processArguments(arguments);
  }
  

  /*********************************************************************************
  ** Method called by reflection to set up the EJS Application
  ************************************************************************************/

  /**
  * Returns the path to the EJS model directory.
  * @return String
  */
  public static String _getModelDirectory() {return "PhysicsModeling/ch05/";}
  

  /**
  * Returns the name of the EJS model file.
  * @return String
  */
  public static String _getEjsModel()       {return "/CyraRio/ch05/TwoPlanets.xml";}
  

  /**
  * Returns the dimension of the applet.
  * @return Dimension
  */
  public static Dimension _getEjsAppletDimension() {
    return new Dimension(541,550);
  }
  

  /**
  * Returns the resources needed by the simulation (html pages, images, etc).
  * @return Set
  */
  public static Set<String> _getEjsResources() {
    Set<String> resources = new HashSet<String>();
    resources.add("/CyraRio/ch05/TwoPlanets/TwoPlanets.html");
    resources.add("/CyraRio/ch05/TwoPlanets/TwoPlanets.gif");
    // Same path as above; the set keeps a single copy.
    resources.add("/CyraRio/ch05/TwoPlanets/TwoPlanets.html");
    return resources;
  }
  
  
  /**
   * Reads the launch flags, sets the search and library paths, and returns true on every path.
   */
  public static boolean _common_initialization(String[] _arguments) { 

    String _lookAndFeel = null;
    boolean _decorateInternal = true;

    if (_arguments != null) {
      for (int i=0;i<_arguments.length;i++) { 
	if (_arguments[i].equals("-_lookAndFeel")) { 
	  // The next argument is the look-and-feel value; pre-incrementing i makes the loop skip it.
	  _lookAndFeel = _arguments[++i]; 
	} else if (_arguments[i].equals("-_decorateWindows")) { 
	  // When both decorate flags are given, the one that comes last wins.
	  _decorateInternal = true; 
        } else if (_arguments[i].equals("-_doNotDecorateWindows")) { 
	  _decorateInternal = false; 
	} 
      } 
    } 

    if (_lookAndFeel != null) {
      // The look and feel, and the decorate flag with it, apply only when -_lookAndFeel was given.
      OSPRuntime.setLookAndFeel(_decorateInternal, _lookAndFeel);
    }

    ResourceLoader.addSearchPath("PhysicsModeling/ch05/");
    
    boolean _specialInit =false;
    try { 
      _specialInit = (System.getProperty("osp_ejs") != null);	
      if( _specialInit) {
        Simulation.setPathToLibrary("C:/Users/demo/ejs/EJS_4.2.7/bin/config/");
      }
    } catch (Exception ex) { 
      _specialInit = false;
    }

    // If "screen" is missing or not an integer, parseInt throws, the exception is ignored and the
    // default screen stays.
    try { EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen"))); } catch(Exception exc) { }
    
    if (!_specialInit) { 
      Simulation.setPathToLibrary("C:/Users/demo/ejs/EJS_4.2.7/bin/config/");
    }
    
    return true;
    } 
  
  
  /**
  * The main method if run as an application.
  */
  public static void main(String[] args) {
    if (!_common_initialization(args)) {
	    // In launcher mode this returns instead of exiting, so the host process keeps running.
	    if (OSPRuntime.isLauncherMode()) return;
	    System.exit(-1); // invalid command line arguments
    }
    
    new TwoPlanets(args); // Launch main model
  }
  
  
/** 
* Method used by the launcher.
* @param args String[]
* @param frame JFrame
* @returns JComponent
*/
public static JComponent getModelPane(String args[], JFrame frame) { 
  if (!_common_initialization(args)) {
    return null;
  }
  
  TwoPlanets _model = new TwoPlanets("mainWindow",frame,null,null,args,true);
  // The frame is named "mainWindow", so its component is what gets embedded in the launcher.
  return (JComponent)_model._getView().getComponent("mainWindow");
}

  
  
  /*********************************************************************************
  ** End of EJS dependent code.
  ************************************************************************************/

 /** 
 * The _simulation associated with this model.
 */
public TwoPlanetsSimulation _simulation = null;
  
 /** 
 * The _view of this model.
 */
public TwoPlanetsView _view = null;

 /** 
 * A reference to this model.
 */
public TwoPlanets _model = this;
  
  /**
  * Method from the Model class that obtains the _view of this model.
  * @return View
  */
  public View _getView() { return _view; }
  
  /**
  * Method from the Model class that obtains the _simulation of this model.
  * @return Simulation
  */
  public Simulation _getSimulation() { return _simulation; }
  
  /**
  * Method called by the _simulation to get the number of steps between display updates.
  * @return int
  */
  public int _getPreferredStepsPerDisplay() { return 20; }
  

  /**
  * Method to reset the model variables to their default values.
  *
  * It is called whenever resetting the simulation is called.
  * @see #_initializeModel()
  */
  public void _resetModel() {

 // ------------------------------------------------------
 // Evolution1 code
 // ------------------------------------------------------
 
   _isEnabled_evolution1 = true;
   // Evolution1 Simrun Code for Variable GM = 39.47841760435743 
   GM = 39.47841760435743;
   // Evolution1 Simrun Code for Variable GM1 = 0.04*GM 
   GM1 = 0.04*GM;
   // Evolution1 Simrun Code for Variable GM2 = 0.001*GM 
   GM2 = 0.001*GM;
   // Evolution1 Simrun Code for Variable tol = 1e-9 
   tol = 1e-9;
   
   // Evolution1 Simrun Code for Variable x1Initial = 2.52 
   x1Initial = 2.52;
   // Evolution1 Simrun Code for Variable vy1Initial = Math.sqrt(GM/x1Initial) 
   vy1Initial = Math.sqrt(GM/x1Initial);
   // Evolution1 Simrun Code for Variable x2Initial = 5.24 
   x2Initial = 5.24;
   // Evolution1 Simrun Code for Variable vy2Initial = Math.sqrt(GM/x2Initial) 
   vy2Initial = Math.sqrt(GM/x2Initial);
   
   // Evolution1 Simrun Code for Variable x1 = x1Initial 
   x1 = x1Initial;
   // Evolution1 Simrun Code for Variable y1 = 0 
   y1 = 0;
   // Evolution1 Simrun Code for Variable vx1 = 0 
   vx1 = 0;
   // Evolution1 Simrun Code for Variable vy1 = vy1Initial 
   vy1 = vy1Initial;
   
   // Evolution1 Simrun Code for Variable x2 = x2Initial 
   x2 = x2Initial;
   // Evolution1 Simrun Code for Variable y2 = 0 
   y2 = 0;
   // Evolution1 Simrun Code for Variable vx2 = 0 
   vx2 = 0;
   // Evolution1 Simrun Code for Variable vy2 = vy2Initial 
   vy2 = vy2Initial;
   
   // Evolution1 Simrun Code for Variable t = 0 
   t = 0;
   // Evolution1 Simrun Code for Variable dt = 0.02 
   dt = 0.02;
   
   // The new ODE registers itself as "Equations", replacing the previous entry, and builds a fresh
   // solver from the values just set.
   _ODEi_evolution1 = new _ODE_evolution1();
   // End of Evolution1 section
 
} // end of _resetModel

  /**
  * Initializes all the solvers;
  */
  public void _initializeSolvers() {
   // Every registered ODE is initialized; only "Equations" is ever registered.
   for (__PrivateODE _ode : _privateOdesList.values()) {
      _ode.__initializeSolver();
   }
  }
   
  /**
  * Method to initialize the model variables after reset.
  * @see #_resetModel()
  */
  public void _initializeModel() {
    _initializeSolvers();
}

  /**
  * Resets all the solvers when the reset button is pressed;
  */
  public void _resetSolvers() {
// Evolution1 Solver reset
    _ODEi_evolution1.__resetSolver(); // Evolution1
    // Clears the initial-condition state of the external-app handler, which this model otherwise
    // leaves empty.
    _external.resetIC();
  }
   
  /**
  * Method to step the model variables after running.
  * @see #_resetModel()  
  */
  public void _stepModel() {
// Evolution1 Solver step
   if(_isEnabled_evolution1) _ODEi_evolution1.__stepODE(); // Evolution1
  }

  /**
  * Post-Method to model variables after being updated.
  * @see #_resetModel()  
  */
  public void _updateModel() {
  }

  /**
  * Method to deallocate and nullify any arrays/objects in the model.
  *
  * This is provided as a way to free up memory.
  */
  public void _freeMemory() {
// Evolution1 free memory section
    _ODEi_evolution1 = null; // Evolution1
    // After this, _ODEi_evolution1 is null, so _resetModel must run before any further step or
    // solver reset.
    System.gc();
// End Evolution1 section
} // end of _freeMemory    

   
//==========================================================
//------------------------------------
// Private ODE class
//------------------------------------
protected Hashtable<String,__PrivateODE> _privateOdesList = new Hashtable<String,__PrivateODE>();

private interface __PrivateODE extends ODE{
  /** 
  * Get the InterpolatorODE for event handling in subclasses
  */
  ODEInterpolatorEventSolver __getEventSolver();
  
  /** 
  * Set the solver class
  */
  void __setSolverClass(Class<?> c);
  
  /** 
  * Initialize the solver;
  */
  void __initializeSolver();
}
// endof Private ODE class
//-------------------------------------
//==========================================================
public ODEInterpolatorEventSolver _getEventSolver(String equationNumberOrName) {

	try {
	  // An unknown name makes get return null; the resulting exception is caught and null is
	  // returned.
	  return _privateOdesList.get(equationNumberOrName).__getEventSolver();
	}  catch (Exception exc) { return null; }
}

  /**
  * Sets the Solver class.
  * @param eqNum String  the name of the ODE page ("Equations").
  * @param solverClass Class
  */
public void _setSolverClass(String eqNum, Class<?> solverClass) {
	try { 
    // An unknown name only prints a message; no solver changes.
    _privateOdesList.get(eqNum).__setSolverClass(solverClass);
  } catch (Exception exc) { 
    System.err.println("There is no ODE with this name "+eqNum);
  }
  
}
 
  /**
   * This model links no external application, so these hooks do nothing.
   */
  public String _externalInitCommand(String name) { return null; }
  public void _externalSetValues(boolean _external2ejs, ExternalApp _theExternalApp) {}
  public void _externalGetValues(boolean _external2ejs, ExternalApp _theExternalApp) {}
  
  private ExternalAppsHandler _external = new ExternalAppsHandler(this);
   
 // ------------------------------------------------------
  // Model Variables
 // ------------------------------------------------------
public double GM = 39.47841760435743;
/**
 * Field initializers run in textual order, so GM must stay above the lines that use it; GM1 =
 * 0.04*39.478 ≈ 1.579 and GM2 ≈ 0.0395.
 */
public double GM1 = 0.04*GM;
public double GM2 = 0.001*GM;
public double tol = 1e-9;
public double x1Initial = 2.52;
/**
 * Speed of a circular orbit about the central mass: sqrt(39.478/2.52) ≈ 3.958.
 */
public double vy1Initial = Math.sqrt(GM/x1Initial);
public double x2Initial = 5.24;
/**
 * sqrt(39.478/5.24) ≈ 2.745, slower than planet one because it lies farther out.
 */
public double vy2Initial = Math.sqrt(GM/x2Initial);
/**
 * x1Initial must be initialized before this line; moved below it, x1 would read 0.
 */
public double x1 = x1Initial;
public double y1 = 0;
public double vx1 = 0;
public double vy1 = vy1Initial;
public double x2 = x2Initial;
public double y2 = 0;
public double vx2 = 0;
public double vy2 = vy2Initial;
public double t = 0;
public double dt = 0.02;
 // ------------------------------------------------------
// End of variables declaration
 // ------------------------------------------------------

 // ------------------------------------------------------
// Evolution Engines declaration
 // ------------------------------------------------------
 
private boolean _isEnabled_evolution1 = true;
/**
 * Null until _resetModel runs; stepping and _resetSolvers dereference it.
 */
private _ODE_evolution1 _ODEi_evolution1;
static {ToolForData.setTool(new ToolForDataFull());}

  /**
  * Enables or Disables a page.
  * @param _pageName String
  * @param _enable boolean
  */
  public void _setPageEnabled(String _pageName, boolean _enable) {
    boolean _pageFound = false;
    // "Equations" is the only page. Toggling it also forces the solver to reinitialize before its
    // next step.
    if ("Equations".equals(_pageName)) {
      _pageFound = true;
      _isEnabled_evolution1 = _enable; // Evolution1
      _resetSolvers();
    }

    if (!_pageFound) System.out.println("_setPageEnabled() warning. Page not found: "+_pageName);
  }

  //------------------------------------------------------
  // ODE classes
  //------------------------------------------------------ 
 
 // ------------------------------------------------------
  // Evolution1 ODE
 // ------------------------------------------------------
 private class _ODE_evolution1 implements __PrivateODE {
   private ODESolverInterpolator __solver = null;
   private ODEInterpolatorEventSolver __eventSolver = null;
   private Class<?> __solverClass = null;
   private double[] __state = null;
   private boolean __ignoreErrors = false;
   private boolean __mustInitialize = true, __mustReinitialize = true;
   
   _ODE_evolution1() {
     __solverClass = Dopri5.class; // default
     __instantiateSolver();
     // The key "Equations" is what _setSolverClass, _getEventSolver and _setPageEnabled look up.
     _privateOdesList.put("Equations",this); // Evolution1
   }
   
   /** 
   * Get the InterpolatorODE for event handling in subclasses
   */
   public ODEInterpolatorEventSolver __getEventSolver() {
     return __eventSolver;
   }

   public void __setSolverClass(Class<?> solverClass) {
    __solverClass = solverClass;
    // Replacing the solver also replaces the event solver, dropping its events; initialization
    // happens on the next step.
    __instantiateSolver();
   }

   private void __instantiateSolver() {
     // Nine slots in the order x1, vx1, y1, vy1, x2, vx2, y2, vy2, t. __pushState, __stepODE and
     // getRate must all use this order.
     __state = new double[9];
     __pushState();
     // instantiate the eventSolver. Its type is super interface of __solver
     try {
       Class<?>[] typesODE = {ODE.class};
       Object[] argsODE = {this};
       // The solver class must have a constructor taking a single ODE.
       __solver = (ODESolverInterpolator)(__solverClass.getDeclaredConstructor(typesODE).newInstance(argsODE));
     } catch (Exception exc) {
       exc.printStackTrace();
     }
     __eventSolver = new ODEInterpolatorEventSolver(__solver);
     // Defers solver setup to the first __stepODE, when dt and tol hold their current values.
     __mustInitialize = true;
   }
   
   public void __initializeSolver() {
     __pushState();
     __eventSolver.initialize(dt);
     __eventSolver.setBestInterpolation(false);
     __eventSolver.removeAllEvents();
     // The first step uses dt instead of an estimated size.
     __eventSolver.setEstimateFirstStep(false);
     __eventSolver.setEnableExceptions(false); // prevents NaN from causing exceptions
     __eventSolver.setTolerances(tol,tol);
     __mustReinitialize = true;
     __mustInitialize = false;
   }
   
    private void __pushState() {
     int _i=0;
     // Exact comparison: any edit to a field since the last step sets the flag. A NaN value never
     // equals itself, so it forces reinitialization on every step.
     if(__state[_i]!=x1) __mustReinitialize = true; __state[_i++] = x1;
     if(__state[_i]!=vx1) __mustReinitialize = true; __state[_i++] = vx1;
     if(__state[_i]!=y1) __mustReinitialize = true; __state[_i++] = y1;
     if(__state[_i]!=vy1) __mustReinitialize = true; __state[_i++] = vy1;
     if(__state[_i]!=x2) __mustReinitialize = true; __state[_i++] = x2;
     if(__state[_i]!=vx2) __mustReinitialize = true; __state[_i++] = vx2;
     if(__state[_i]!=y2) __mustReinitialize = true; __state[_i++] = y2;
     if(__state[_i]!=vy2) __mustReinitialize = true; __state[_i++] = vy2;
     if(__state[_i]!=t) __mustReinitialize = true; __state[_i++] = t;
    }

   public void __resetSolver() {
    __mustReinitialize = true;
   }
   
   /**
    * YES ignores later errors for the life of this ODE object; CANCEL pauses; NO continues, so the
    * dialog returns on the next failed step.
    */
   private void __errorAction() { // Currently we just ask if the user wants to stop calculating.
     if(__ignoreErrors) return;
     System.err.println(__eventSolver.getErrorMessage());
     Component _comp = _view.getComponent(_simulation.getMainWindow());
     int option = JOptionPane.showConfirmDialog(_comp,_simulation.getEjsString("ODEError.Continue"),_simulation.getEjsString("Error"),JOptionPane.YES_NO_CANCEL_OPTION);
      if (option == JOptionPane.YES_OPTION) {
        __ignoreErrors = true;      
      } else if (option == JOptionPane.CANCEL_OPTION) _pause();
      }
   
   void __stepODE() {
     if (__mustInitialize) {
       __initializeSolver();
     }
     // dt and tol are read again on every step, so edits to them take effect without a
     // reinitialization.
     __eventSolver.setStepSize(dt);
     __eventSolver.setInternalStepSize(dt);
     __eventSolver.setTolerances(tol,tol);
     __pushState();
     // reinitialize if some parameters have changed.
     if (__mustReinitialize) {
       // Reinitializing rebuilds the solver's internal data from the state just pushed, so values
       // set from outside take effect.
       __eventSolver.reinitialize();
       __mustReinitialize = false;
     }
     // With exceptions disabled, a failed step is signalled by a NaN return.
     double _dtReturned = __eventSolver.step();
     int _i=0;
     // The integrated state goes back to the model fields in the same slot order it was pushed in.
     x1 = __state[_i++];
     vx1 = __state[_i++];
     y1 = __state[_i++];
     vy1 = __state[_i++];
     x2 = __state[_i++];
     vx2 = __state[_i++];
     y2 = __state[_i++];
     vy2 = __state[_i++];
     t = __state[_i++];
     // Runs after the copy back, so the fields already hold the failed state when the dialog
     // appears.
     if (Double.isNaN(_dtReturned)) __errorAction();
  }
    
//---------------------------------
  public double[] getState() {return __state;}

  public void getRate(double[] _state,double[] _rate) { // get time rate of state
      _rate[_rate.length-1] = 0; // Evolution1
// Starts at -1 because every read pre-increments; the first read is slot 0.
int _i=-1;
 // These locals hide the model fields, so the rates come from the solver's trial state.
 double x1 = _state[++_i];
 double vx1 = _state[++_i];
 double y1 = _state[++_i];
 double vy1 = _state[++_i];
 double x2 = _state[++_i];
 double vx2 = _state[++_i];
 double y2 = _state[++_i];
 double vy2 = _state[++_i];
 double t = _state[++_i];
 _i=-1;
double ax1, ay1, ax2, ay2;
{
double r1_2 = x1*x1+y1*y1;
// r^3 computed as r^2*sqrt(r^2). A body at the origin gives 0/0 = NaN, which the step reports as
// an error.
double r1_3 = r1_2*Math.sqrt(r1_2);
double r2_2 = x2*x2+y2*y2;
double r2_3 = r2_2*Math.sqrt(r2_2);
double dx = x2-x1;
double dy = y2-y1;
double d_2 = dx*dx+dy*dy;
double d_3 = d_2*Math.sqrt(d_2);
// The star stays fixed at the origin. Planet one is also pulled toward planet two with strength
// GM1, planet two toward planet one with GM2.
ax1 = -GM*x1/r1_3+GM1*dx/d_3;
ay1 = -GM*y1/r1_3+GM1*dy/d_3;
ax2 = -GM*x2/r2_3-GM2*dx/d_3;
ay2 = -GM*y2/r2_3-GM2*dy/d_3;

}

    _rate[++_i] = vx1;
    _rate[++_i] = ax1;
    _rate[++_i] = vy1;
    _rate[++_i] = ay1;
    _rate[++_i] = vx2;
    _rate[++_i] = ax2;
    _rate[++_i] = vy2;
    _rate[++_i] = ay2;
    // dt/dt = 1, so t advances with the integration.
    _rate[++_i] = 1; // Evolution1
  } // Evolution1
  
 } // endof ODE 
//==========================================================
//Methods used for Interactive actions on the View 
//==========================================================
/** 
* Resets the time of the simulation.
*/
public void resetTime() 
{
// Pauses before overwriting the state. GM, dt and tol are kept; __pushState picks up the new
// values on the next step.
_pause();
x1 = x1Initial;
vx1 = 0;
y1 = 0;
vy1 = vy1Initial;
x2 = x2Initial;
vx2 = 0;
y2 = 0;
vy2 = vy2Initial;
t = 0;
// Clears the plotted trails, which would otherwise join the old and new orbits.
_view.clearData();
}
 
  /** 
  * _simulation Code for Element planetOne
  */
  
  public void _method_for_planetOne_pressAction() {
	 // Pausing stops integration from fighting the drag.
	 _pause();
  }
  
  /** 
  * _simulation Code for Element planetOne
  */
  
  public void _method_for_planetOne_releaseAction() {
   // The planet has jumped, so the old trails no longer apply.
   _view.clearData();
  }
  
  
  /** 
  * _simulation Code for Element planetTwo
  */
  
  public void _method_for_planetTwo_pressAction() {
	 _pause();
  }
  
  /** 
  * _simulation Code for Element planetTwo
  */
  
  public void _method_for_planetTwo_releaseAction() {
   _view.clearData();
  }
  
  
  /** 
  * _simulation Code for Element startStopButton
  */
  
  public void _method_for_startStopButton_actionOn() {
    _play();
  }
  
  /** 
  * _simulation Code for Element startStopButton
  */
  
  public void _method_for_startStopButton_actionOff() {
     _pause();
  }
  
  
  /** 
  * _simulation Code for Element stepButton
  */
  
  public void _method_for_stepButton_action() {
    _step();
  }
  
  
  /** 
  * _simulation Code for Element resetTimeButton
  */
  
  public void _method_for_resetTimeButton_action() {
    resetTime();
  }
  
  
  /** 
  * _simulation Code for Element resetButton
  */
  
  public void _method_for_resetButton_action() {
	  _reset();
  }
  
  
  /** 
  * _simulation Code for Element x1Field
  */
  
  public void _method_for_x1Field_action() {
	// Restarts from the edited initial value.
	resetTime();
  }
  
  
  /** 
  * _simulation Code for Element vy1Field
  */
  
  public void _method_for_vy1Field_action() {
	resetTime();
  }
  
  
  /** 
  * _simulation Code for Element x2Field
  */
  
  public void _method_for_x2Field_action() {
	resetTime();
  }
  
  
  /** 
  * _simulation Code for Element vy2Field
  */
  
  public void _method_for_vy2Field_action() {
    resetTime();
  }
  
}
