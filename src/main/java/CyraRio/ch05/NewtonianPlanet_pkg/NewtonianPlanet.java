package CyraRio.ch05.NewtonianPlanet_pkg;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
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
import org.opensourcephysics.numerics.rk.BogackiShampine23;
import org.opensourcephysics.numerics.rk.CashKarp45;
import org.opensourcephysics.numerics.rk.Dopri5;
import org.opensourcephysics.numerics.rk.Dopri853;
import org.opensourcephysics.tools.ResourceLoader;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

/**
 * A NewtonianPlanet object
 */
public class NewtonianPlanet extends Model {

  /**
   * A non-model reference
   */
  public NewtonianPlanetSimulation _simulation=null;
  /**
   * A non-model reference
   */
  public NewtonianPlanetView _view=null;
  /**
   * A non-model reference
   */
  public NewtonianPlanet _model=NewtonianPlanet.this;
  
  public static String _getEjsModel() { return "/CyraRio/ch05/NewtonianPlanet.xml";}

  public static String _getModelDirectory() { return "PhysicsModeling/ch05/" ;}

  public static Dimension _getEjsAppletDimension() { return new Dimension(548, 399); }

  /**
   * Each path is a resource the page needs at run time. A HashSet keeps one copy of any path
   * listed twice.
   */
  public static Set<String> _getEjsResources() {
    Set<String> resourcesList = new HashSet<String>();
    resourcesList.add("/CyraRio/ch05/NewtonianPlanet/NewtonianPlanet.html");
    resourcesList.add("/CyraRio/ch05/NewtonianPlanet/acceleration_eqn.gif");
    resourcesList.add("/CyraRio/ch05/NewtonianPlanet/AdaptiveSolverTest.html");
    resourcesList.add("/CyraRio/ch05/NewtonianPlanet/CentralForceTheory.html");
    resourcesList.add("/CyraRio/ch05/NewtonianPlanet/component_eqn.gif");
    resourcesList.add("/CyraRio/ch05/NewtonianPlanet/gravitation_eqn.gif");
    resourcesList.add("/CyraRio/ch05/NewtonianPlanet/NewtonianPlanet.html");
    resourcesList.add("/CyraRio/ch05/NewtonianPlanet/NewtonOrbit.gif");
    resourcesList.add("/CyraRio/ch05/NewtonianPlanet/SolverProperties.jpg");
    resourcesList.add("/CyraRio/ch05/NewtonianPlanet/AdaptiveSolverTest.html");
    resourcesList.add("/CyraRio/ch05/NewtonianPlanet/CentralForceTheory.html");
    return resourcesList;
  }
  

  public static boolean _common_initialization(String[] _args) {
    String _lookfeel = null;
    boolean _decorate = true;
    if(_args!=null) {
      for(int _n=0; _n<_args.length; _n++) {
        // The flag takes the next argument as its value, and the index moves past that value so it
        // is not read as a flag.
        if(_args[_n].equals("-_lookAndFeel")) _lookfeel=_args[++_n]; 
        else if(_args[_n].equals("-_decorateWindows"))	_decorate = true;
        else if(_args[_n].equals("-_doNotDecorateWindows")) _decorate = false;
      }
    }
    // The look and feel changes only when a value was given. The decoration flag applies only
    // together with it.
    if(_lookfeel!=null) OSPRuntime.setLookAndFeel(_decorate,_lookfeel);
    ResourceLoader.addSearchPath(NewtonianPlanet._getModelDirectory());
    int _ejs_configured = 0;
    try {
      // The "osp_ejs" system property marks a run inside the editor. An exception while reading it
      // counts as not configured, and the library path is then set below.
      if(System.getProperty("osp_ejs")!=null)  {
        Simulation.setPathToLibrary("C:/Users/someuser/ejs/EJS_4.2.7/bin/config/");
        _ejs_configured = 1;
      }
    } catch(Exception _exc) { _ejs_configured = 0; }
    // The default screen is only changed when a valid "screen" property is given
    try { EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen"))); }
    catch (Exception _e){ }
    
    // Either way the library path is set once before any simulation is built.
    if(_ejs_configured==0) {
      Simulation.setPathToLibrary("C:/Users/someuser/ejs/EJS_4.2.7/bin/config/");
      
    }
    return true;
  }
  

  /**
   * Main method.
   * Can be used to launch the application.
   * @param _args the arguments
   */
  public static void main(String[] _args) {
	  // On failure a launcher-hosted run returns and leaves the host alive. A standalone run
	  // exits.
	  if(!_common_initialization(_args)) {
		  if(OSPRuntime.isLauncherMode()) return;
		  System.exit(-1);
	  }
	  new NewtonianPlanet(_args);
  }
  
  public static JComponent getModelPane(String[] _args, JFrame parentFrame) {
  	if(!_common_initialization(_args)) return null; // Initialize things first
  	// The view is built under the name "mainWindow", so that is the component looked up on the
  	// next line.
  	NewtonianPlanet _model = new NewtonianPlanet("mainWindow",parentFrame,null,null,_args,true);
  	return (JComponent) _model._getView().getComponent("mainWindow");
  }
  

// ------------------------------------
// Constructors: The entry points
// ------------------------------------

  /**
   * Basic constructor for the model
   */
  public NewtonianPlanet() {
    this(null,null,null,null,null,false);
  }
  /**
   * Full constructor for the model
   * @param _elements the command-line arguments
   */
  public NewtonianPlanet(String[]_elements) {
    this(null,null,null,null,_elements,true);
  }
  /**
   * OSP Constructor for the model
   * @param _mainWindow String
   * @param _parent Frame
   * @param _modelLocation URL
   * @param _startApplet LauncherApplet : the launcher applet
   * @param _elements the command-line arguments
   * @param _startsNow boolean
   */
  public NewtonianPlanet(String _mainWindow, Frame _parent, URL _modelLocation, LauncherApplet _startApplet, String[]_elements, boolean _startsNow) {
    // The arguments and applet are stored before the simulation is built, because construction may
    // read them.
    __theArguments = _elements;
    __theApplet = _startApplet;
    // Number format
    NumberFormat _NF = NumberFormat.getInstance();
    
    if(_NF instanceof DecimalFormat) {
      DecimalFormatSymbols _symbols = ((DecimalFormat) _NF).getDecimalFormatSymbols();
      _symbols.setDecimalSeparator('.');
      ((DecimalFormat) _NF).setDecimalFormatSymbols(_symbols);
    }
    // The simulation is built with this model, and its view is read back only after that. The
    // arguments are applied last, once model and view both exist.
    _simulation = new NewtonianPlanetSimulation(this, _mainWindow, _parent, _modelLocation,_startsNow);
    
    _view = (NewtonianPlanetView) _simulation.getView();
    _simulation.processArguments(_elements);
  }

  /**
   * Gets the view
   * @return View
   */
  public View _getView() { return _view; }
  
  /**
   * Gets the simulation
   * @return Simulation
   */
  public Simulation _getSimulation() { return _simulation; }

  /**
   * Gets the preferred number of steps per display for this model
   * @return int
   */
  public int _getPreferredStepsPerDisplay() { 
      // Number of model steps taken between display refreshes.
      return 5; 
  }

// ---------------------------------
// Initialization methods
// ---------------------------------

  /**
   * Resets the model
   */
  public void _resetModel() {
    // initialization section
    _isEnabled_initialization1 = true;

    // private ODEs and enable/disable variables
    _isEnabled_evolution1 = false;
    // Exactly one of the four solver ODEs is enabled at a time. This one is the default and
    // matches solverName below.
    _isEnabled_evolution2 = true;
    _isEnabled_evolution3 = false;
    _isEnabled_evolution4 = false;
    _isEnabled_constraints1 = true;
    // model variables
    showSolverProperties = false;
    counter = 0;
    solverName = "CashKarp54";
    binWidth = 0.005;
    stepSize = 0.01;
    lastTime = 0.0;
    // With GM = 4π², a circular orbit of radius 1 needs speed sqrt(GM/r) = 2π, which gives a
    // period of 2πr/v = 1.
    GM = 1.0*4.0*Math.PI*Math.PI;
    tol = 1E-9;
    xInitial = 10.0;
    vyInitial = 0.1;
    // The initial values must be assigned before the state they seed. x and vy copy xInitial and
    // vyInitial, and dt copies stepSize.
    x = xInitial;
    y = 0;
    vx = 0;
    vy = vyInitial;
    t = 0.0;
    dt = stepSize;
    // create the private ODE objects
    _ODEi_evolution1 = new _ODE_evolution1();
    // The ODE objects are created last because their constructors copy the current x, vx, y, vy
    // and t. Each one also registers itself in _privateOdesList under its section name, replacing
    // any earlier entry with that key.
    _ODEi_evolution2 = new _ODE_evolution2();
    _ODEi_evolution3 = new _ODE_evolution3();
    _ODEi_evolution4 = new _ODE_evolution4();
  }

  /**
   * Initializes all the ODEs
   */
   public void _initializeSolvers() {
    // Hashtable iteration order is unspecified. Each ODE initializes on its own, so the order does
    // not matter.
    Iterator<__PrivateODE> it = _privateOdesList.values().iterator();
    while (it.hasNext()) {
      __PrivateODE theOde = it.next();
      theOde.__initializeSolver();
    }
  }

  /**
   * Initializes the model
   */
  public void _initializeModel() {
    // The initial conditions are reset before the solvers initialize, so the solvers pick up the
    // fresh state.
    if(_isEnabled_initialization1) _initialization1();
    _initializeSolvers(); //initialize solvers
  }
  
  /**
   * Resets the solvers
   */
  public void _resetSolvers() {
    // This only flags each ODE to reinitialize from the model state on its next step. Solver
    // objects and settings are kept.
    _ODEi_evolution1.__resetSolver();
    _ODEi_evolution2.__resetSolver();
    _ODEi_evolution3.__resetSolver();
    _ODEi_evolution4.__resetSolver();
    _external.resetIC();
  }

// ---------------------------------
// Evolution methods
// ---------------------------------

  public void _stepModel() {
  	// Every enabled ODE advances the same shared x, y, vx, vy and t. The radio buttons keep only
  	// one enabled.
  	if(_isEnabled_evolution1) _ODEi_evolution1.__stepODE();
  	if(_isEnabled_evolution2) _ODEi_evolution2.__stepODE();
  	if(_isEnabled_evolution3) _ODEi_evolution3.__stepODE();
  	if(_isEnabled_evolution4) _ODEi_evolution4.__stepODE();
  }

// ---------------------------------
// Reactivity methods
// ---------------------------------

  public void _updateModel() {
    // Runs after each step. It records the adaptive step the solver actually took.
    if(_isEnabled_constraints1) _constraints1();
  }

  /**
   * Frees the memory used by the objects
   */
   public void _freeMemory() {
     // After this, _resetModel must run again before stepping or resetting solvers.
     _ODEi_evolution1 = null;
     _ODEi_evolution2 = null;
     _ODEi_evolution3 = null;
     _ODEi_evolution4 = null;
     System.gc();
  }

// ---------------------------------
// Support code
// ---------------------------------

  protected Hashtable<String,__PrivateODE> _privateOdesList = new Hashtable<String,__PrivateODE>();

  /**
   * Returns null for a name that is not registered or on any other failure.
   */
  public ODEInterpolatorEventSolver _getEventSolver(String name) {
    try { //Protect in case of errors
      return _privateOdesList.get(name).__getEventSolver();
    }
    catch(Exception exc) { return null; }
  }
  /**
   * Replacing the class rebuilds that ODE's solver and forces a full initialization on its next
   * step.
   */
  public void _setSolverClass(String name,Class<?> theClass) {
    try { //Protect in case of errors
      _privateOdesList.get(name).__setSolverClass(theClass);
    }
    catch(Exception exc) { System.err.println("There is no ODE with this name "+name); }
  }
  
  
  /**
   * Called when an external application must be initialized
   * @param appName String
   * @return String
   */
  public String _externalInitCommand(String appName) {
  		return null;
  }
  
  /**
   * Called when an external application is initialized
   * @param currentInputs boolean
   * @param extApp ExternalApp
   */
  public void _externalSetValues(boolean currentInputs, ExternalApp extApp) {
  }
  
  /**
   * Called when an external application is finished
   * @param currentInputs boolean
   * @param extApp ExternalApp
   */
  public void _externalGetValues(boolean currentInputs, ExternalApp extApp) {
  }
  
  
private ExternalAppsHandler _external = new ExternalAppsHandler(this);

  // ---------------------------------
  // Variables
  // ---------------------------------

  public boolean showSolverProperties = false;
  public int counter = 0;
  public String solverName = "CashKarp54";
  public double binWidth = 0.005;
  public double stepSize = 0.01;
  public double lastTime = 0.0;
  public double GM = 1.0*4.0*Math.PI*Math.PI;
  public double tol = 1E-9;
  public double xInitial = 10.0;
  public double vyInitial = 0.1;
  public double x = xInitial;
  public double y = 0;
  public double vx = 0;
  public double vy = vyInitial;
  public double t = 0.0;
  public double dt = stepSize;

  // ---------------------------------
  // Enable and Disable variables
  // ---------------------------------

  private boolean _isEnabled_initialization1 = true;
  private boolean _isEnabled_evolution1 = false;
  private boolean _isEnabled_evolution2 = true;
  private boolean _isEnabled_evolution3 = false;
  private boolean _isEnabled_evolution4 = false;
  private boolean _isEnabled_constraints1 = true;

  // ---------------------------------
  // Initializer for the Tool setup
  // ---------------------------------

  static {
    // Runs once at class load, before any view is built.
    ToolForData.setTool(new ToolForDataFull());
  }

  /**
   * Sets the status of a section
   * @param _section String
   * @param _enabled boolean
   */
  public void _setPageEnabled(String _section, boolean _enabled) {
      boolean _found = false;
      // Several ifs run in sequence, but each section name matches at most one branch. An unknown
      // name only prints a warning.
      if("Set Dynamical Vars".equals(_section)) {
        _found = true;
        _isEnabled_initialization1 = _enabled;
      }
      if("BogackiShampine32".equals(_section)) {
        _found = true;
        _isEnabled_evolution1 = _enabled;
        // Switching a solver section flags every ODE to reinitialize, and it also resets the
        // initial conditions of the external apps.
        _resetSolvers();
      }
      if("CashKarp54".equals(_section)) {
        _found = true;
        _isEnabled_evolution2 = _enabled;
        _resetSolvers();
      }
      if("DormandPrince54".equals(_section)) {
        _found = true;
        _isEnabled_evolution3 = _enabled;
        _resetSolvers();
      }
      if("DormandPrince853".equals(_section)) {
        _found = true;
        _isEnabled_evolution4 = _enabled;
        _resetSolvers();
      }
      if("Record Adaptive Step".equals(_section)) {
        _found = true;
        _isEnabled_constraints1 = _enabled;
      }
      if(!_found) System.out.println("_setPageEnabled() warning. Page not found: "+_section);
  } 

  // ---------------------------------
  // initialization section
  // ---------------------------------

  /**
   * Initialization method
   */
  public void _initialization1() {
    // The evaluation counter and lastTime restart with the orbit, so that the histogram measures
    // step sizes from t = 0.
    counter = 0;
    x = xInitial;
    y = 0;
    vx = 0;
    vy = vyInitial;
    t = 0.0;
    lastTime = 0.0;
    // Stale trails would otherwise mix with the new orbit.
    _view.clearData();
  }

  // ---------------------------------
  // private odes section
  // ---------------------------------

  private _ODE_evolution1 _ODEi_evolution1;
  private _ODE_evolution2 _ODEi_evolution2;
  private _ODE_evolution3 _ODEi_evolution3;
  private _ODE_evolution4 _ODEi_evolution4;

  /**
   * ODE evolution1 PrivateODE
   */
  private class _ODE_evolution1 implements __PrivateODE  {

    private ODESolverInterpolator __solver = null;
    private ODEInterpolatorEventSolver __eventSolver = null;
    private Class<?> __solverClass = null;
    /**
     * Holds 5 entries in the order x, vx, y, vy, t. __pushState, __popState and getRate all depend
     * on this order.
     */
    private double[] __state = null;
    private boolean __ignoreErrors = false;
    private boolean __mustInitialize = true; // must set solver properties and initial state
    private boolean __mustReinitialize = true; // must reinitialize solver with current state

    /**
     * Default constructor
     */
    _ODE_evolution1() {
      __solverClass = BogackiShampine23.class;
      __instantiateSolver();
      _privateOdesList.put("BogackiShampine32", this);
    }

    public ODEInterpolatorEventSolver __getEventSolver() {
      return __eventSolver;
    }

    public void __setSolverClass(Class<?> _theClass) {
      __solverClass = _theClass;
      __instantiateSolver();
    }

    private void __instantiateSolver() {
      // instantiate the objects
      __state = new double[5];
      __pushState(); // push from the model to the solver
      try {
        Class<?>[] mPars = new Class<?>[]{ODE.class};
        Object[] mArgs = new Object[] {this};
        // The solver class needs a constructor taking a single ODE. If reflection fails, the stack
        // trace is printed and __solver keeps what it held before.
        __solver = (ODESolverInterpolator)__solverClass.getDeclaredConstructor(mPars).newInstance(mArgs);
      }
      catch(Exception exc) { exc.printStackTrace(); }
      __eventSolver = new ODEInterpolatorEventSolver(__solver);
      __mustInitialize = true; // instantiating also forces initialization
    }

    /**
     * Initializes the solver
     */
    public void __initializeSolver() {
      __pushState(); // push from the model to the solver
      // The current dt becomes the initial step, and first-step estimation is off, so the solver
      // starts with exactly dt.
      __eventSolver.initialize(dt);
      __eventSolver.setBestInterpolation(false);
      __eventSolver.removeAllEvents();
      __eventSolver.setEstimateFirstStep(false);
      // With exceptions off, a failed step is reported as a NaN return from step(), which
      // __stepODE handles.
      __eventSolver.setEnableExceptions(false);
      // The same tol is used as both the absolute and the relative tolerance, 1E-9 by default.
      __eventSolver.setTolerances(tol,tol);
      __mustReinitialize = true;
      __mustInitialize = false;
    }

    private void __pushState() { // push from the model to the solver
      int n=0;
      // Any model value that differs from the stored state means the model changed outside the
      // solver, for example through an edited field. The solver must then restart from the new
      // values instead of continuing its internal step.
      if(__state[n]!=x) __mustReinitialize = true;
      __state[n++] = x;
      if(__state[n]!=vx) __mustReinitialize = true;
      __state[n++] = vx;
      if(__state[n]!=y) __mustReinitialize = true;
      __state[n++] = y;
      if(__state[n]!=vy) __mustReinitialize = true;
      __state[n++] = vy;
      if(__state[n]!=t) __mustReinitialize = true;
      __state[n++] = t;
    }

    private void __popState()  { // push from the solver to the model
      int n=0;
      x = __state[n++]; // no need to check for changes
      vx = __state[n++]; // no need to check for changes
      y = __state[n++]; // no need to check for changes
      vy = __state[n++]; // no need to check for changes
      t = __state[n++]; // no need to check for changes
    }

    public void __resetSolver() {
      __mustReinitialize = true;
    }

    /**
     * YES suppresses later error dialogs for this ODE object. NO continues and will ask again on
     * the next failure. CANCEL pauses the simulation.
     */
    private void __errorAction() {
      if(__ignoreErrors) return;
      System.err.println(__eventSolver.getErrorMessage());
      Component _parent = _view.getComponent(_simulation.getMainWindow());
      int _selected = JOptionPane.showConfirmDialog(_parent,_simulation.getEjsString("ODEError.Continue"),_simulation.getEjsString("Error"),JOptionPane.YES_NO_CANCEL_OPTION);
      if (_selected==JOptionPane.YES_OPTION) __ignoreErrors=true;
      else if(_selected==JOptionPane.CANCEL_OPTION) _pause();
    }

    /**
     * Step size and tolerances are applied on every call, so edits to dt or tol take effect on the
     * next step.
     */
    void __stepODE() {
      if(__mustInitialize) __initializeSolver();
      __eventSolver.setStepSize(dt);
      __eventSolver.setInternalStepSize(dt);
      __eventSolver.setTolerances(tol,tol);
      // The state is pushed before the flag is tested, because the push itself raises the flag
      // when the model changed.
      __pushState(); // push from the model to the solver
      if(__mustReinitialize) {
        __eventSolver.reinitialize();
        __mustReinitialize = false;
      }
      // A NaN return signals a failed step. The state is still copied back first, so the model
      // reflects what the solver holds.
      double _dtReturned = __eventSolver.step();
      __popState();  // push from the solver to the model
      if (Double.isNaN(_dtReturned)) __errorAction();
    }

    public double[] getState() { return __state; }

    /**
     * Computes the derivative of the state in the same x, vx, y, vy, t order. The locals shadow
     * the model fields, so the rates come from the trial state the solver passes in, not from the
     * model.
     */
    public void getRate(double[] _state, double[] _rate) {
      _rate[_rate.length-1] = 0; // Time is part of the generic state, but it is not a variable
      // Copy state into local variables
      int n=-1;
      double x = _state[++n];
      double vx = _state[++n];
      double y = _state[++n];
      double vy = _state[++n];
      double t = _state[++n];
      // assign to the simulation rates
      counter++;
      double r2 = x*x+y*y;
      // Inverse-square attraction toward the origin: a = -GM·r/|r|³. At x = 10, y = 0: r2 = 100,
      // so ax = -10·GM/10/100 = -GM/100 ≈ -0.395. At the origin r2 is 0 and both components become
      // NaN.
      double ax = -1.0*x*GM/Math.sqrt(r2)/r2;
      double ay = -1.0*y*GM/Math.sqrt(r2)/r2;
      n=0;
      _rate[n++] = vx;
      _rate[n++] = ax;
      _rate[n++] = vy;
      _rate[n++] = ay;
      // Time has rate 1, so t advances with the integration.
      _rate[n++] = 1.0;
    }

  }

  /**
   * ODE evolution2 PrivateODE
   */
  private class _ODE_evolution2 implements __PrivateODE  {

    private ODESolverInterpolator __solver = null;
    private ODEInterpolatorEventSolver __eventSolver = null;
    private Class<?> __solverClass = null;
    private double[] __state = null;
    private boolean __ignoreErrors = false;
    private boolean __mustInitialize = true; // must set solver properties and initial state
    private boolean __mustReinitialize = true; // must reinitialize solver with current state

    /**
     * Default constructor
     */
    _ODE_evolution2() {
      __solverClass = CashKarp45.class;
      __instantiateSolver();
      _privateOdesList.put("CashKarp54", this);
    }

    public ODEInterpolatorEventSolver __getEventSolver() {
      return __eventSolver;
    }

    public void __setSolverClass(Class<?> _theClass) {
      __solverClass = _theClass;
      __instantiateSolver();
    }

    private void __instantiateSolver() {
      // instantiate the objects
      __state = new double[5];
      __pushState(); // push from the model to the solver
      try {
        Class<?>[] mPars = new Class<?>[]{ODE.class};
        Object[] mArgs = new Object[] {this};
        __solver = (ODESolverInterpolator)__solverClass.getDeclaredConstructor(mPars).newInstance(mArgs);
      }
      catch(Exception exc) { exc.printStackTrace(); }
      __eventSolver = new ODEInterpolatorEventSolver(__solver);
      __mustInitialize = true; // instantiating also forces initialization
    }

    /**
     * Initializes the solver
     */
    public void __initializeSolver() {
      __pushState(); // push from the model to the solver
      __eventSolver.initialize(dt);
      __eventSolver.setBestInterpolation(false);
      __eventSolver.removeAllEvents();
      __eventSolver.setEstimateFirstStep(false);
      __eventSolver.setEnableExceptions(false);
      __eventSolver.setTolerances(tol,tol);
      __mustReinitialize = true;
      __mustInitialize = false;
    }

    private void __pushState() { // push from the model to the solver
      int n=0;
      if(__state[n]!=x) __mustReinitialize = true;
      __state[n++] = x;
      if(__state[n]!=vx) __mustReinitialize = true;
      __state[n++] = vx;
      if(__state[n]!=y) __mustReinitialize = true;
      __state[n++] = y;
      if(__state[n]!=vy) __mustReinitialize = true;
      __state[n++] = vy;
      if(__state[n]!=t) __mustReinitialize = true;
      __state[n++] = t;
    }

    private void __popState()  { // push from the solver to the model
      int n=0;
      x = __state[n++]; // no need to check for changes
      vx = __state[n++]; // no need to check for changes
      y = __state[n++]; // no need to check for changes
      vy = __state[n++]; // no need to check for changes
      t = __state[n++]; // no need to check for changes
    }

    public void __resetSolver() {
      __mustReinitialize = true;
    }

    private void __errorAction() {
      if(__ignoreErrors) return;
      System.err.println(__eventSolver.getErrorMessage());
      Component _parent = _view.getComponent(_simulation.getMainWindow());
      int _selected = JOptionPane.showConfirmDialog(_parent,_simulation.getEjsString("ODEError.Continue"),_simulation.getEjsString("Error"),JOptionPane.YES_NO_CANCEL_OPTION);
      if (_selected==JOptionPane.YES_OPTION) __ignoreErrors=true;
      else if(_selected==JOptionPane.CANCEL_OPTION) _pause();
    }

    void __stepODE() {
      if(__mustInitialize) __initializeSolver();
      __eventSolver.setStepSize(dt);
      __eventSolver.setInternalStepSize(dt);
      __eventSolver.setTolerances(tol,tol);
      __pushState(); // push from the model to the solver
      if(__mustReinitialize) {
        __eventSolver.reinitialize();
        __mustReinitialize = false;
      }
      double _dtReturned = __eventSolver.step();
      __popState();  // push from the solver to the model
      if (Double.isNaN(_dtReturned)) __errorAction();
    }

    public double[] getState() { return __state; }

    public void getRate(double[] _state, double[] _rate) {
      _rate[_rate.length-1] = 0; // Time is part of the generic state, but it is not a variable
      // Copy state into local variables
      int n=-1;
      double x = _state[++n];
      double vx = _state[++n];
      double y = _state[++n];
      double vy = _state[++n];
      double t = _state[++n];
      // assign to the simulation rates
      counter++;
      double r2 = x*x+y*y;
      double ax = -1.0*x*GM/Math.sqrt(r2)/r2;
      double ay = -1.0*y*GM/Math.sqrt(r2)/r2;
      n=0;
      _rate[n++] = vx;
      _rate[n++] = ax;
      _rate[n++] = vy;
      _rate[n++] = ay;
      _rate[n++] = 1.0;
    }

  }

  /**
   * ODE evolution3 PrivateODE
   */
  private class _ODE_evolution3 implements __PrivateODE  {

    private ODESolverInterpolator __solver = null;
    private ODEInterpolatorEventSolver __eventSolver = null;
    private Class<?> __solverClass = null;
    private double[] __state = null;
    private boolean __ignoreErrors = false;
    private boolean __mustInitialize = true; // must set solver properties and initial state
    private boolean __mustReinitialize = true; // must reinitialize solver with current state

    /**
     * Default constructor
     */
    _ODE_evolution3() {
      __solverClass = Dopri5.class;
      __instantiateSolver();
      _privateOdesList.put("DormandPrince54", this);
    }

    public ODEInterpolatorEventSolver __getEventSolver() {
      return __eventSolver;
    }

    public void __setSolverClass(Class<?> _theClass) {
      __solverClass = _theClass;
      __instantiateSolver();
    }

    private void __instantiateSolver() {
      // instantiate the objects
      __state = new double[5];
      __pushState(); // push from the model to the solver
      try {
        Class<?>[] mPars = new Class<?>[]{ODE.class};
        Object[] mArgs = new Object[] {this};
        __solver = (ODESolverInterpolator)__solverClass.getDeclaredConstructor(mPars).newInstance(mArgs);
      }
      catch(Exception exc) { exc.printStackTrace(); }
      __eventSolver = new ODEInterpolatorEventSolver(__solver);
      __mustInitialize = true; // instantiating also forces initialization
    }

    /**
     * Initializes the solver
     */
    public void __initializeSolver() {
      __pushState(); // push from the model to the solver
      __eventSolver.initialize(dt);
      __eventSolver.setBestInterpolation(false);
      __eventSolver.removeAllEvents();
      __eventSolver.setEstimateFirstStep(false);
      __eventSolver.setEnableExceptions(false);
      __eventSolver.setTolerances(tol,tol);
      __mustReinitialize = true;
      __mustInitialize = false;
    }

    private void __pushState() { // push from the model to the solver
      int n=0;
      if(__state[n]!=x) __mustReinitialize = true;
      __state[n++] = x;
      if(__state[n]!=vx) __mustReinitialize = true;
      __state[n++] = vx;
      if(__state[n]!=y) __mustReinitialize = true;
      __state[n++] = y;
      if(__state[n]!=vy) __mustReinitialize = true;
      __state[n++] = vy;
      if(__state[n]!=t) __mustReinitialize = true;
      __state[n++] = t;
    }

    private void __popState()  { // push from the solver to the model
      int n=0;
      x = __state[n++]; // no need to check for changes
      vx = __state[n++]; // no need to check for changes
      y = __state[n++]; // no need to check for changes
      vy = __state[n++]; // no need to check for changes
      t = __state[n++]; // no need to check for changes
    }

    public void __resetSolver() {
      __mustReinitialize = true;
    }

    private void __errorAction() {
      if(__ignoreErrors) return;
      System.err.println(__eventSolver.getErrorMessage());
      Component _parent = _view.getComponent(_simulation.getMainWindow());
      int _selected = JOptionPane.showConfirmDialog(_parent,_simulation.getEjsString("ODEError.Continue"),_simulation.getEjsString("Error"),JOptionPane.YES_NO_CANCEL_OPTION);
      if (_selected==JOptionPane.YES_OPTION) __ignoreErrors=true;
      else if(_selected==JOptionPane.CANCEL_OPTION) _pause();
    }

    void __stepODE() {
      if(__mustInitialize) __initializeSolver();
      __eventSolver.setStepSize(dt);
      __eventSolver.setInternalStepSize(dt);
      __eventSolver.setTolerances(tol,tol);
      __pushState(); // push from the model to the solver
      if(__mustReinitialize) {
        __eventSolver.reinitialize();
        __mustReinitialize = false;
      }
      double _dtReturned = __eventSolver.step();
      __popState();  // push from the solver to the model
      if (Double.isNaN(_dtReturned)) __errorAction();
    }

    public double[] getState() { return __state; }

    public void getRate(double[] _state, double[] _rate) {
      _rate[_rate.length-1] = 0; // Time is part of the generic state, but it is not a variable
      // Copy state into local variables
      int n=-1;
      double x = _state[++n];
      double vx = _state[++n];
      double y = _state[++n];
      double vy = _state[++n];
      double t = _state[++n];
      // assign to the simulation rates
      counter++;
      double r2 = x*x+y*y;
      double ax = -1.0*x*GM/Math.sqrt(r2)/r2;
      double ay = -1.0*y*GM/Math.sqrt(r2)/r2;
      n=0;
      _rate[n++] = vx;
      _rate[n++] = ax;
      _rate[n++] = vy;
      _rate[n++] = ay;
      _rate[n++] = 1.0;
    }

  }

  /**
   * ODE evolution4 PrivateODE
   */
  private class _ODE_evolution4 implements __PrivateODE  {

    private ODESolverInterpolator __solver = null;
    private ODEInterpolatorEventSolver __eventSolver = null;
    private Class<?> __solverClass = null;
    private double[] __state = null;
    private boolean __ignoreErrors = false;
    private boolean __mustInitialize = true; // must set solver properties and initial state
    private boolean __mustReinitialize = true; // must reinitialize solver with current state

    /**
     * Default constructor
     */
    _ODE_evolution4() {
      __solverClass = Dopri853.class;
      __instantiateSolver();
      _privateOdesList.put("DormandPrince853", this);
    }

    public ODEInterpolatorEventSolver __getEventSolver() {
      return __eventSolver;
    }

    public void __setSolverClass(Class<?> _theClass) {
      __solverClass = _theClass;
      __instantiateSolver();
    }

    private void __instantiateSolver() {
      // instantiate the objects
      __state = new double[5];
      __pushState(); // push from the model to the solver
      try {
        Class<?>[] mPars = new Class<?>[]{ODE.class};
        Object[] mArgs = new Object[] {this};
        __solver = (ODESolverInterpolator)__solverClass.getDeclaredConstructor(mPars).newInstance(mArgs);
      }
      catch(Exception exc) { exc.printStackTrace(); }
      __eventSolver = new ODEInterpolatorEventSolver(__solver);
      __mustInitialize = true; // instantiating also forces initialization
    }

    /**
     * Initializes the solver
     */
    public void __initializeSolver() {
      __pushState(); // push from the model to the solver
      __eventSolver.initialize(dt);
      __eventSolver.setBestInterpolation(false);
      __eventSolver.removeAllEvents();
      __eventSolver.setEstimateFirstStep(false);
      __eventSolver.setEnableExceptions(false);
      __eventSolver.setTolerances(tol,tol);
      __mustReinitialize = true;
      __mustInitialize = false;
    }

    private void __pushState() { // push from the model to the solver
      int n=0;
      if(__state[n]!=x) __mustReinitialize = true;
      __state[n++] = x;
      if(__state[n]!=vx) __mustReinitialize = true;
      __state[n++] = vx;
      if(__state[n]!=y) __mustReinitialize = true;
      __state[n++] = y;
      if(__state[n]!=vy) __mustReinitialize = true;
      __state[n++] = vy;
      if(__state[n]!=t) __mustReinitialize = true;
      __state[n++] = t;
    }

    private void __popState()  { // push from the solver to the model
      int n=0;
      x = __state[n++]; // no need to check for changes
      vx = __state[n++]; // no need to check for changes
      y = __state[n++]; // no need to check for changes
      vy = __state[n++]; // no need to check for changes
      t = __state[n++]; // no need to check for changes
    }

    public void __resetSolver() {
      __mustReinitialize = true;
    }

    private void __errorAction() {
      if(__ignoreErrors) return;
      System.err.println(__eventSolver.getErrorMessage());
      Component _parent = _view.getComponent(_simulation.getMainWindow());
      int _selected = JOptionPane.showConfirmDialog(_parent,_simulation.getEjsString("ODEError.Continue"),_simulation.getEjsString("Error"),JOptionPane.YES_NO_CANCEL_OPTION);
      if (_selected==JOptionPane.YES_OPTION) __ignoreErrors=true;
      else if(_selected==JOptionPane.CANCEL_OPTION) _pause();
    }

    void __stepODE() {
      if(__mustInitialize) __initializeSolver();
      __eventSolver.setStepSize(dt);
      __eventSolver.setInternalStepSize(dt);
      __eventSolver.setTolerances(tol,tol);
      __pushState(); // push from the model to the solver
      if(__mustReinitialize) {
        __eventSolver.reinitialize();
        __mustReinitialize = false;
      }
      double _dtReturned = __eventSolver.step();
      __popState();  // push from the solver to the model
      if (Double.isNaN(_dtReturned)) __errorAction();
    }

    public double[] getState() { return __state; }

    public void getRate(double[] _state, double[] _rate) {
      _rate[_rate.length-1] = 0; // Time is part of the generic state, but it is not a variable
      // Copy state into local variables
      int n=-1;
      double x = _state[++n];
      double vx = _state[++n];
      double y = _state[++n];
      double vy = _state[++n];
      double t = _state[++n];
      // assign to the simulation rates
      counter++;
      double r2 = x*x+y*y;
      double ax = -1.0*x*GM/Math.sqrt(r2)/r2;
      double ay = -1.0*y*GM/Math.sqrt(r2)/r2;
      n=0;
      _rate[n++] = vx;
      _rate[n++] = ax;
      _rate[n++] = vy;
      _rate[n++] = ay;
      _rate[n++] = 1.0;
    }

  }

/**
 * Constraints1 method
 */
  public void _constraints1() {
  	// solverName must be a key in _privateOdesList, because _getEventSolver returns null for any
  	// other name.
  	ODESolverInterpolator theSolver = _getEventSolver(solverName).getSolver();
  	double time = theSolver.getMaximumTime();
  	// A histogram entry is made only when the solver's maximum time has moved past the last
  	// recorded time. For example, a move from 0.35 to 0.37 records a step of 0.02. Calls with no
  	// advance add nothing.
  	if(time>lastTime) {
  		stepSize = time-lastTime;
  		_view.histogram.append(stepSize);
  		lastTime = time;
  	}

  }

  // ---------------------------------
  // Methods to handle actions linked to the Java Buttons
  // ---------------------------------

  /**
   * Method for mass field press
   */
  public void _method_for_mass_pressAction() {
  	// The run pauses while the mass is dragged, so the solver does not integrate a moving
  	// position.
  	_pause();
  }

  /**
   * Method for mass field release
   */
  public void _method_for_mass_releaseAction() {
  	_view.clearData();
  }

  /**
   * Method for startStopButton button action on
   */
  public void _method_for_startStopButton_actionOn() {
    _play();
  }

  /**
   * Method for startStopButton button action off
   */
  public void _method_for_startStopButton_actionOff() {
    _pause();
  }

  /**
   * Method for stepButton button action
   */
  public void _method_for_stepButton_action() {
    _step();
  }

  /**
   * Method for resetButton button action
   */
  public void _method_for_resetButton_action() {
    _reset();
  }

  /**
   * Method for x0 field action
   */
  public void _method_for_x0_action() {
  	_initialize();
  }

  /**
   * Method for vy0 field action
   */
  public void _method_for_vy0_action() {
  	_initialize();
  }

  /**
   * Method for histogramPlottingPanel manual maximumX
   * @return double
   */
  public double _method_for_histogramPlottingPanel_maximumX() {
      // Ten bins wide. With binWidth = 0.005 the axis ends at 0.05.
      return binWidth*10;
    }

  /**
   * Method for clearHistogramButton button action
   */
  public void _method_for_clearHistogramButton_action() {
  	_view.histogram.clear();
    // The counter is cleared with the histogram, so the evaluation count matches the steps shown.
    counter = 0;
  }

  /**
   * Method for tolField field action
   */
  public void _method_for_tolField_action() {
  	// A new tolerance restarts the orbit from the initial conditions, so runs with different
  	// tolerances start from the same point.
  	_initialize();
  }

  /**
   * Method for bogachiShampine32RadioButton button action on
   */
  public void _method_for_bogachiShampine32RadioButton_actionon() {
  	// solverName is set before the sections are switched, so _constraints1 reads the solver that
  	// is enabled. Re-initializing restarts the orbit under that solver.
  	solverName = "BogackiShampine32";
    _setPageEnabled("BogackiShampine32",true);
    _setPageEnabled("CashKarp54",false);
    _setPageEnabled("DormandPrince54",false);
    _setPageEnabled("DormandPrince853",false);
  	_initialize();
  }

  /**
   * Method for cashKarp54RadioButton button action on
   */
  public void _method_for_cashKarp54RadioButton_actionon() {
  	solverName = "CashKarp54";
    _setPageEnabled("BogackiShampine32",false);
    _setPageEnabled("CashKarp54",true);
    _setPageEnabled("DormandPrince54",false);
    _setPageEnabled("DormandPrince853",false);
  	_initialize();
  }

  /**
   * Method for dormandPrince54RadioButton button action on
   */
  public void _method_for_dormandPrince54RadioButton_actionon() {
  	solverName = "DormandPrince54";
    _setPageEnabled("BogackiShampine32",false);
    _setPageEnabled("CashKarp54",false);
    _setPageEnabled("DormandPrince54",true);
    _setPageEnabled("DormandPrince853",false);
  	_initialize();
  }

  /**
   * Method for dormandPrince853RadioButton button action on
   */
  public void _method_for_dormandPrince853RadioButton_actionon() {
  	solverName = "DormandPrince853";
    _setPageEnabled("BogackiShampine32",false);
    _setPageEnabled("CashKarp54",false);
    _setPageEnabled("DormandPrince54",false);
    _setPageEnabled("DormandPrince853",true);
  	_initialize();
  }

  /**
   * PrivateODE interface
   */
  private interface __PrivateODE extends ODE {
    ODEInterpolatorEventSolver __getEventSolver();
    void __setSolverClass(Class<?> _solverClass);
    void __initializeSolver();
  }
  

}
