/*
 * Simulates three unit-mass point bodies in a plane that attract each other with an inverse-square
 * force, using an adaptive Dopri853 solver wrapped in an event solver. The simulation object
 * drives the model: _resetModel allocates the variables, _initializeModel chooses initial
 * conditions from initData and configures the solver, and _stepModel advances one solver step per
 * call. The state lives in the public arrays x, vx, y, vy and in t. The inner ODE class packs them
 * into one state array before each step and copies them back afterwards, and it notices outside
 * edits so it can restart the solver. The action methods map view controls to play, pause, step,
 * initialize and reset.
 */
package CyraRio.ch05.ThreeBody_pkg;

import java.awt.Frame;
import java.net.URL;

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
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.ODESolverInterpolator;
import org.opensourcephysics.numerics.rk.Dopri853;
import org.opensourcephysics.tools.ResourceLoader;

public class ThreeBody extends Model {

  // Model guts
  public ThreeBodySimulation _simulation = null;
  /**
   * Assigned twice: once inside the ThreeBodySimulation constructor when it builds the view, and
   * again in this class's constructor from getView().
   */
  public ThreeBodyView _view = null;
  public ThreeBody _model = this;

  public static String _getEjsModel () { return "/CyraRio/ch05/ThreeBody.xml"; }
  public static String _getModelDirectory () { return "PhysicsModeling/ch05/"; }
  public static java.awt.Dimension _getEjsAppletDimension () { return new java.awt.Dimension(400, 443); }
  public static java.util.Set<String> _getEjsResources () {
    java.util.Set<String> resources = new java.util.HashSet<String>();
    resources.add("/CyraRio/ch05/ThreeBody/remarkableorbit.gif");
    resources.add("/CyraRio/ch05/ThreeBody/ThreeBody.html");
    resources.add("/CyraRio/ch05/ThreeBody/ThreeBody.html");
    return resources;
  }

  // Application guts
  public static boolean _common_initialization (String[] args) {
    // Process look and feel arguments
    String _lookAndFeel = null;
    // Read only when a look and feel is also given, because it is passed only to setLookAndFeel.
    boolean _decorateWindows = true; // true by default
    // "-_lookAndFeel" takes the next argument as its value and skips past it.
    if (args!=null) for (int i=0; i<args.length; i++) {
      if (args[i].equals("-_lookAndFeel")) { _lookAndFeel = args[++i]; }
      else if (args[i].equals("-_decorateWindows")) { _decorateWindows = true; }
      else if (args[i].equals("-_doNotDecorateWindows")) { _decorateWindows = false; }
    }
    if (_lookAndFeel!=null) org.opensourcephysics.display.OSPRuntime.setLookAndFeel(_decorateWindows, _lookAndFeel);

    // Lets ResourceLoader resolve resources such as the images and the description page relative
    // to the model directory.
    ResourceLoader.addSearchPath("PhysicsModeling/ch05/");

    boolean _flag = false;
    boolean _running_under_ejs = false;
    try {
      // _flag records that the osp_ejs property exists, so the fallback below does not set the
      // library path a second time.
      _running_under_ejs = System.getProperty("osp_ejs")!=null;
      if (_running_under_ejs) { _flag = true; Simulation.setPathToLibrary("C:/Users/someuser/ejs/EJS_4.2.7/bin/config/"); }
    } catch (Exception exc) { _flag = false; }

    // A missing or non-numeric "screen" property throws inside the try and is ignored, so the
    // default screen is kept.
    try { EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen"))); } catch (Exception exc) {}

    if (!_flag)                Simulation.setPathToLibrary("C:/Users/someuser/ejs/EJS_4.2.7/bin/config/");

    // Every path returns true, so main and getModelPane always go on to build the model.
    return true;
  }
  public static void main (String[] args) {
    if (!_common_initialization(args)) {
      // In launcher mode, only the method returns, so the launcher's JVM is not shut down.
      if (!org.opensourcephysics.display.OSPRuntime.isLauncherMode()) System.exit(-1);
      return;
    }
    new ThreeBody(args);
  }
  public static JComponent getModelPane (String[] args, JFrame _frameForHelp) {
    if (!_common_initialization (args)) return null;
    // Builds the model for the "particleFrame" interface and returns only that window's component,
    // so a host can embed the view.
    return (JComponent) (new ThreeBody ("particleFrame", _frameForHelp, null, null, args, true). _getView ().getComponent("particleFrame"));
  }

  // ---------------------------------------------
  // Constructors
  // ---------------------------------------------
  public ThreeBody () { this(null, null, null, null, null, false); }
  /**
   * Passes true for _startsNow; the no-argument constructor passes false.
   */
  public ThreeBody (String[] args) { this(null, null, null, null, args, true); }
  public ThreeBody (String _interfaceToUse, Frame _frame, URL _codebase, LauncherApplet _enclosingApplet, String[] _arguments, boolean _startsNow) {

    __theArguments = _arguments;
    __theApplet    = _enclosingApplet;

// Make sure that the decimal point symbol is a dot
   java.text.NumberFormat _decimalFormat = java.text.NumberFormat.getInstance();
   if ((_decimalFormat instanceof java.text.DecimalFormat)) {
        java.text.DecimalFormatSymbols _symbols = ((java.text.DecimalFormat) _decimalFormat).getDecimalFormatSymbols();
        _symbols.setDecimalSeparator('.');
        ((java.text.DecimalFormat) _decimalFormat).setDecimalFormatSymbols(_symbols);
   }

    // The simulation constructor also stores itself and the newly created view into this model's
    // fields.
    _simulation = new ThreeBodySimulation(this, _interfaceToUse, _frame, _codebase, _startsNow);
    _view = (ThreeBodyView) _simulation.getView();
    // Arguments are processed only after the simulation and view exist, since the processing acts
    // on them.
    _simulation.processArguments(_arguments);
  }

  public View _getView () { return _view; }
  public Simulation _getSimulation () { return _simulation; }

  /**
   * ThreeBodySimulation passes this to setStepsPerDisplay, so the view refreshes once per five
   * solver steps.
   */
  public int _getPreferredStepsPerDisplay () { return 5; }

  // ---------------------------------------------
  // Initialization
  // ---------------------------------------------
  public void _resetModel () {
    _isEnabled_initialization1 = true;
    _isEnabled_evolution1 = true;
    nBodies = 3;
    // The arrays must be allocated before the new _ODE_evolution1 is built, because its
    // constructor sizes the packed state from x.length and the other lengths.
    x = new double[nBodies];
    vx = new double[nBodies];
    y = new double[nBodies];
    vy = new double[nBodies];
    t = 0;
    dt = 0.02;
    // Semicolon-separated choices. _initialization1 matches "Euler" and "Lagrange" exactly and
    // treats any other initData as the figure-eight case.
    options = "Euler;Lagrange;Figure 8";
    initData = "Euler";
    // Used as both the absolute and the relative tolerance of the solver.
    tol = 0.000000000001;
    // Constructing the ODE registers it under "Evol Page" in _privateOdesList and replaces any
    // earlier instance.
    _ODEi_evolution1 = new _ODE_evolution1();
  }
  public void _initializeSolvers () {
    // Only one ODE is registered, under "Evol Page".
    for (__PrivateODE _ode : _privateOdesList.values()) _ode.__initializeSolver ();
  }
  public void _initializeModel () {
    // Initial conditions are set before the solvers are configured, so the solver starts from the
    // new state.
    if (_isEnabled_initialization1) _initialization1 ();
    _initializeSolvers ();
  }
  public void _resetSolvers () {
    // Marks the solver to reinitialize on its next step, so nothing is recomputed here.
    _ODEi_evolution1.__resetSolver();
    _external.resetIC ();
  }
  public void _stepModel () {
    // A disabled evolution page makes steps do nothing, so positions and time stay frozen.
    if (_isEnabled_evolution1) _ODEi_evolution1.__stepODE ();
  }
  public void _updateModel () {}
  public void _freeMemory () {
    x = null;
    vx = null;
    y = null;
    vy = null;
    _ODEi_evolution1 = null;
    System.gc ();
  }
  /**
   * Filled by the _ODE_evolution1 constructor. The keys are page names, so _getEventSolver("Evol
   * Page") finds the single ODE.
   */
  protected java.util.Hashtable<String,__PrivateODE> _privateOdesList = new java.util.Hashtable<String,__PrivateODE> ();
  private _ODE_evolution1 _ODEi_evolution1;
  public ODEInterpolatorEventSolver _getEventSolver (String _odeName) {
    try {
      // An unknown name makes get return null, and the resulting exception is swallowed, so
      // callers receive null.
      return _privateOdesList.get(_odeName).__getEventSolver ();
    } catch (Exception exc) {}
    return null;
  }
  public void _setSolverClass (String _odeName, Class<?> _solverType) {
    try {
      _privateOdesList.get(_odeName).__setSolverClass (_solverType);
    } catch (Exception exc) { System.err.println ("There is no ODE with this name "+_odeName);}
  }

  public String _externalInitCommand (String _externalAppName) { return null; }
  public void _externalSetValues (boolean _isInit, ExternalApp _app) {}
  public void _externalGetValues (boolean _isInit, ExternalApp _app) {}
  private ExternalAppsHandler _external = new ExternalAppsHandler(this);

  // Definitions of the User Variables
  public int nBodies = 3;
  public double[] x;
  public double[] vx;
  public double[] y;
  public double[] vy;
  public double t = 0;
  public double dt = 0.02;
  public String options = "Euler;Lagrange;Figure 8";
  public String initData = "Euler";
  public double tol = 0.000000000001;

  // ---------------------------------------------
  // Class methods
  // ---------------------------------------------

  static { org.opensourcephysics.tools.ToolForData.setTool (new org.opensourcephysics.tools.ToolForDataFull ());}

  /**
   * Sets the enabled status of a variable group
   * @param _pageName the variable group name
   * @param _status true if the group is enabled
   */
  public void _setPageEnabled (String _pageName, boolean _status) {
    boolean _pageFound = false;
    // Page names must match exactly. "Evol Page" is also the key under which the ODE registers
    // itself.
    if ("Initial Conditions".equals(_pageName)) {
      _pageFound = true;
      _isEnabled_initialization1 = _status;
    }
    if ("Evol Page".equals(_pageName)) {
      _pageFound = true;
      _isEnabled_evolution1 = _status;
      // Toggling evolution forces a solver restart, so the next step does not continue from a
      // stale interpolation.
      _resetSolvers ();
    }
    // An unknown page name changes no flag and only prints a warning.
    if (!_pageFound) System.out.println ("_setPageEnabled() warning. Page not found: "+_pageName);
  }

  /**
   * Replaces the arrays with new length-3 arrays whatever nBodies holds. The new values differ
   * from the solver's stored state, which triggers a reinitialize on the next step.
   */
  public void _initialization1 () {
    // Three bodies kept in a plane are orbiting the origin:
    if (initData.equals("Euler")) {
      // Collinear start: body 0 rests at the origin, and bodies 1 and 2 sit at x = ±1 moving at
      // ±0.8 along y, so the total momentum is zero.
      final double _gamma = 0.8;
      x = new double[] {0, 1.0, -1.0};
      y = new double[] {0,0, 0};
      vx = new double[] {0,0, 0};
      vy = new double[] {0, _gamma, -_gamma};
    } else if (initData.equals("Lagrange")) {
      // Places the bodies on the unit circle at 0°, 120° and 240°. For example, cos(60°) = 0.5
      // puts bodies 1 and 2 at x = -0.5, y = ±0.866.
      final double _omega = 0.5;
      final double _angle = Math.PI/3;
      final double _sin = Math.sin(_angle);
      final double _cos = Math.cos(_angle);
      x = new double[] {1.0, -_cos, -_cos};
      y = new double[] {0, _sin, -_sin};
      // Each velocity is perpendicular to its radius with speed 0.5, so the triangle starts
      // rotating counterclockwise; body 0 at (1,0) moves along +y.
      vx = new double[] {0, -_omega * _sin, _omega *_sin};
      vy = new double[] {_omega, -_omega * _cos, -_omega * _cos};
    } else { // Figure 8 and any other choice
      // Body 0 starts on the x axis, and bodies 1 and 2 mirror each other across it. The velocity
      // components sum to about zero.
      x = new double[] {1.076143733510925, -0.5380718667554619, -0.5380718667554627};
      y = new double[] {0,0.3437068277582447, -0.3437068277582447};
      vx = new double[] {0, -1.099603752075198, 1.099603752075198};
      vy = new double[] {-0.4682662184090647, 0.2341331092045306, 0.234133109204534};
    }
    // Resetting t alone also differs from the time stored in the solver state, which forces a
    // reinitialize.
    t = 0;
    // Clears the drawn trails so curves from the previous run are not joined to the new start.
    _view.clearData();
  }


  /**
   * Set by _setPageEnabled and set back to true by _resetModel.
   */
  private boolean _isEnabled_initialization1 = true;
  private boolean _isEnabled_evolution1 = true;

  /**
   * Lets the model reach each ODE by page name to query, reconfigure or initialize it.
   */
  private interface __PrivateODE extends ODE {
    public ODEInterpolatorEventSolver  __getEventSolver ();
    public void __setSolverClass (Class<?> _solverType);
    public void __initializeSolver ();
  }
  private class _ODE_evolution1 implements __PrivateODE {

    private ODESolverInterpolator __solver = null;
    private ODEInterpolatorEventSolver __eventSolver = null;
    private Class<?> __solverClass =  null;
    private double[] __state = null;
    private boolean __ignoreErrors = false;
    /**
     * Set whenever the solver is rebuilt, and cleared by __initializeSolver; __stepODE checks it
     * first.
     */
    private boolean __mustInitialize = true; // set if reinitialization is needed for next step
    /**
     * Set when pushed values differ from the stored state, or on reset. __stepODE consumes it by
     * calling reinitialize() before stepping.
     */
    private boolean __mustReinitialize = true; // set when a reinitialize() is needed to restart after a discontinuity
    /**
     * Scratch copies that getRate unpacks into. Their lengths also record the array sizes the
     * solver was built for.
     */
    private double[] _x;
    private double[] _vx;
    private double[] _y;
    private double[] _vy;

    _ODE_evolution1 () {
      // Dopri853 is the default; __setSolverClass can swap in another solver class.
      __solverClass = Dopri853.class;
      __instantiateSolver();
      _privateOdesList.put("Evol Page",this);
    }

    public ODEInterpolatorEventSolver __getEventSolver () { return __eventSolver; }

    public void __setSolverClass (Class<?> _solverType) {
      __solverClass = _solverType;
      __instantiateSolver();
    }

    private void __instantiateSolver () {
      // Layout is [x, vx, y, vy, t], so n bodies give 4n+1 entries. For n = 3 there are 13
      // entries, with t at index 12.
      __state = new double[1+x.length+vx.length+y.length+vy.length];
      _x = new double[x.length];
      _vx = new double[vx.length];
      _y = new double[y.length];
      _vy = new double[vy.length];
      // Get the initial state
      __pushState();

      // Instantiate the solver
      try {
        Class<?>[] _param = new Class<?>[] { ODE.class };
        Object[] _arg = new Object[] { this };
        // The solver class needs a constructor taking an ODE. If creation fails, the exception is
        // printed and __solver keeps its previous value.
        __solver = (ODESolverInterpolator) __solverClass.getDeclaredConstructor(_param).newInstance(_arg);
      } catch (Exception ex) { ex.printStackTrace (); }
      // All stepping goes through this event solver, which wraps the interpolating solver.
      __eventSolver = new ODEInterpolatorEventSolver(__solver);
      __mustInitialize = true; // reinitialize after changing anything
    }
    public void __initializeSolver () {
      // After rebuilding, the sizes match, so the recursive call goes straight to configuration
      // and recurses only once.
      if (__arraysChanged()) { // The size of an array was modified: restart everything
        __instantiateSolver();
        __initializeSolver();
        return;
      }
      __pushState();
      // ODE parameters
      __eventSolver.initialize (dt);
      __eventSolver.setBestInterpolation (false);
      __eventSolver.setMaximumInternalSteps (10000);
      __eventSolver.setEstimateFirstStep (false);
      // Failures are then detected by the NaN check after each step rather than by a thrown
      // exception.
      __eventSolver.setEnableExceptions (false);
      __eventSolver.setTolerances (tol, tol);

      __mustReinitialize = true;
      __mustInitialize = false;
    }
    private void __pushState () {
      int _index = 0;
      // Skipped once a restart is already pending. A mismatch means the view or the code edited x;
      // for example, dragging body 1 changes x[1] away from __state[1], so the solver must restart
      // from the new values.
      if (!__mustReinitialize) for (int i=0, j=_index; i<x.length; i++,j++) { if (__state[j]!=x[i]) { __mustReinitialize=true; break; } } // has state changed outside EjsS?
      System.arraycopy(x, 0, __state, _index, x.length);
      _index += x.length;
      if (!__mustReinitialize) for (int i=0, j=_index; i<vx.length; i++,j++) { if (__state[j]!=vx[i]) { __mustReinitialize=true; break; } } // has state changed outside EjsS?
      System.arraycopy(vx, 0, __state, _index, vx.length);
      _index += vx.length;
      if (!__mustReinitialize) for (int i=0, j=_index; i<y.length; i++,j++) { if (__state[j]!=y[i]) { __mustReinitialize=true; break; } } // has state changed outside EjsS?
      System.arraycopy(y, 0, __state, _index, y.length);
      _index += y.length;
      if (!__mustReinitialize) for (int i=0, j=_index; i<vy.length; i++,j++) { if (__state[j]!=vy[i]) { __mustReinitialize=true; break; } } // has state changed outside EjsS?
      System.arraycopy(vy, 0, __state, _index, vy.length);
      _index += vy.length;
      // For example, when initialization sets t = 0 while the state still holds 12.4, the solver
      // restarts.
      if (__state[_index]!=t) __mustReinitialize = true; // Has the independent variable been changed outside the solver ?
      __state[_index++] = t; // the independent
   }

    /**
     * Compares the current user arrays with the sizes recorded at instantiation; values are not
     * compared.
     */
    private boolean __arraysChanged () {
      if (x.length  != _x.length) return true;
      if (vx.length  != _vx.length) return true;
      if (y.length  != _y.length) return true;
      if (vy.length  != _vy.length) return true;
      return false;
    }
    public void __resetSolver () { __mustReinitialize = true; }

    /**
     * The first Yes disables every later prompt for this ODE instance, No just continues, and
     * Cancel pauses the simulation.
     */
    private void __errorAction () {
      if (__ignoreErrors) return;
      System.err.println(__eventSolver.getErrorMessage());
      int _ans = JOptionPane.showConfirmDialog (
        _view.getComponent (_simulation.getMainWindow()),
          ThreeBodySimulation.getEjsString ("ODEError.Continue"),
          ThreeBodySimulation.getEjsString ("Error"),
          JOptionPane.YES_NO_CANCEL_OPTION
      );
      if (_ans==JOptionPane.YES_OPTION) __ignoreErrors = true;
      else if (_ans==JOptionPane.CANCEL_OPTION) {
        _pause();
      }
    }

    void __stepODE() {
      // Pending initialization runs before the size check, and its own check also rebuilds the
      // solver if needed.
      if (__mustInitialize) __initializeSolver();
      if (__arraysChanged()) { // The size of an array was modified: restart everything
        __instantiateSolver();
        __initializeSolver();
      }
      // ODE parameters
      __eventSolver.setStepSize(dt);
      __eventSolver.setInternalStepSize (dt);
      __eventSolver.setMaximumInternalSteps (10000);
      __eventSolver.setTolerances(tol, tol);
      // Get the state
      __pushState();
      // Integrate
      if (__mustReinitialize) { __eventSolver.reinitialize ();  __mustReinitialize = false; }
      // Returns the time advanced, or NaN on failure; __errorAction handles the NaN after the
      // state is copied back.
      double _dtReturned = __eventSolver.step();
      // Put back the state
      int _index = 0;
      // Copies into the existing arrays, so references held by the view stay valid.
      System.arraycopy(__state, _index, x, 0, x.length);
      _index += x.length;
      System.arraycopy(__state, _index, vx, 0, vx.length);
      _index += vx.length;
      System.arraycopy(__state, _index, y, 0, y.length);
      _index += y.length;
      System.arraycopy(__state, _index, vy, 0, vy.length);
      _index += vy.length;
      t = __state[_index++]; // the independent variable
      // Report errors
      if (Double.isNaN(_dtReturned)) __errorAction();
    }

    /**
     * Returns the live array that the solver reads and overwrites.
     */
    public double[] getState() { return __state; }

    public void getRate(double[] _state, double[] _rate) {
      _rate[_rate.length-1] = 0; // d(Independent variable)/dt = 0
      // Get state
      int _index = 0;
      System.arraycopy(_state, _index, _x, 0, _x.length);
      _index += _x.length;
      System.arraycopy(_state, _index, _vx, 0, _vx.length);
      _index += _vx.length;
      System.arraycopy(_state, _index, _y, 0, _y.length);
      _index += _y.length;
      System.arraycopy(_state, _index, _vy, 0, _vy.length);
      _index += _vy.length;
      double _evolveVariable = _state[_index++];
      // ODE

  double [] _ax = new double [nBodies];
  double [] _ay = new double [nBodies];

  for ( int i = 0; i < nBodies; i++ ) {
     // Each pair is visited once, and equal and opposite accelerations are applied. For example,
     // bodies at (1,0) and (-1,0) give dx = 2, dist2 = 4, dist3 = 8 and fx = 0.25, so a0 gets
     // -0.25 and a1 gets +0.25.
     for ( int j = i+1; j < nBodies; j++ ) {
        double _dx = _x[i]-_x[j];
        double _dy = _y[i]-_y[j];
        double _dist2 = _dx*_dx+_dy*_dy;
        // Computes r³ as r²·√r². Coincident bodies give zero here, and the rates become infinite
        // or NaN.
        double _dist3 = _dist2 * Math.sqrt(_dist2);
        double _fx = _dx/_dist3;
        double _fy = _dy/_dist3;
        _ax[i] -= _fx;
        _ay[i] -= _fy;
        _ax[j] += _fx;
        _ay[j] += _fy;
      }
   }

  // Write rate
      _index = 0;
      // Rate layout mirrors the state: dx/dt = vx, dvx/dt = ax, and likewise for y. All the
      // segments share length n.
      System.arraycopy(_vx, 0, _rate, _index, _x.length);
      _index += _x.length;
      System.arraycopy(_ax, 0, _rate, _index, _vx.length);
      _index += _vx.length;
      System.arraycopy(_vy, 0, _rate, _index, _y.length);
      _index += _y.length;
      System.arraycopy(_ay, 0, _rate, _index, _vy.length);
      _index += _vy.length;
      // Rate 1 makes the last state entry track elapsed time.
      _rate[_index++] = 1; // this advances the independent variable
    }
  }

  // ---------------------------------------------
  // EjsS action methods
  // ---------------------------------------------

  public void _method_for_bodies_pressaction () {
// Pausing while a body is pressed keeps the solver from moving it during a drag; releasing it
// resumes play.
_pause();
  }

  public void _method_for_bodies_action () {
_play();
  }

  public void _method_for_startStop_actionOn () {
_play();
  }

  public void _method_for_startStop_actionOff () {
_pause();
  }

  public void _method_for_step_action () {
_step();
  }

  public void _method_for_resetTime_action () {
// Pauses first, then reruns the initialization for the current initData, which resets t to 0.
_pause();
_initialize();
  }

  public void _method_for_reset_action () {
_reset();
  }

  public void _method_for_initSelector_action () {
// Reapplies the initial conditions for the newly selected initData without pausing.
_initialize();
  }

}
