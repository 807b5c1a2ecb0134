/*
 * Simulates a beam of n particles fired along +x at a repulsive centre at the origin, where
 * acceleration is the position vector divided by r cubed, and bins their directions into a
 * differential cross-section. The EJS framework drives the model: _resetModel sets default values,
 * _initializeModel places the particles and initializes the solver, _stepModel advances one
 * Cash-Karp step through the inner ODE class, and _updateModel rebuilds sigma and theta. The ODE
 * class packs x, vx, y, vy and t into one state array shared with the solver and copies it back
 * after each step, so fields edited between steps are picked up on the next step.
 */
package CyraRio.ch05.CentralForceScattering_pkg;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.ODESolverInterpolator;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

public class CentralForceScattering extends org.colos.ejs.library.Model
{
  // --------------------------
  // Fields: Simulation and View
  // --------------------------

  public CentralForceScatteringSimulation _simulation = null;
  public CentralForceScatteringView _view = null;
  public CentralForceScattering _model = this;
  /**
   * Each flag gates one model page; _setPageEnabled toggles them by page name and _resetModel sets
   * all three back to true.
   */
  private boolean _isEnabled_initialization1 = true;
  private boolean _isEnabled_evolution1 = true;
  private boolean _isEnabled_constraints1 = true;

  static {
    // Runs once at class load, before any model exists, so data tools opened later use the full
    // tool.
    ToolForData.setTool(new ToolForDataFull());
  }

  // ---------------------------
  // Static methods
  // ---------------------------

  public static String _getEjsModel()  { 
    return "/CyraRio/ch05/CentralForceScattering.xml";
  }
  
  public static String _getModelDirectory() {
    return "PhysicsModeling/ch05/";
  } 
  
  public static Dimension _getEjsAppletDimension()  { 
    return new Dimension(477, 505);
  }
    
  public static Set<String> _getEjsResources() {
    Set<String> _resources = new HashSet<String>();
    _resources.add("/CyraRio/ch05/CentralForceScattering/CentralForceScattering.gif");
    _resources.add("/CyraRio/ch05/CentralForceScattering/CentralForceScattering.html");
    _resources.add("/CyraRio/ch05/CentralForceScattering/CentralForceScattering.html");
    return _resources;
  }

  /**
   * "-_lookAndFeel" takes the following argument as the look-and-feel name, and the decorate flags
   * only matter when a look and feel is given. A numeric "screen" system property picks the
   * default screen, and parse failures are swallowed. Every path returns true, so callers always
   * go on to build the model.
   */
  public static boolean _common_initialization(final String[] args) {
    boolean decorate = true;  // Default: decorate
    String _lookAndFeel = null;
    if (args!=null) for (int i=0; i<args.length; i++) {
      if (args[i].equals("-_lookAndFeel")) _lookAndFeel = args[++i];
      else if (args[i].equals("-_decorateWindows")) decorate = true;
      else if (args[i].equals("-_doNotDecorateWindows")) decorate = false;
    }
    if (_lookAndFeel!=null) org.opensourcephysics.display.OSPRuntime.setLookAndFeel(decorate, _lookAndFeel);
    
    org.opensourcephysics.tools.ResourceLoader.addSearchPath("PhysicsModeling/ch05/");
    
    // Set the library path explicitly when in Launcher mode
    boolean inLauncher = false;
    // The library path is set here when the osp_ejs property exists and at the end otherwise; an
    // exception reading the property counts as not in the launcher.
    try { if (System.getProperty("osp_ejs")!=null) {
     inLauncher = true;
     Simulation.setPathToLibrary("C:/Users/user/ejs/EJS_4.2.7/bin/config/");
    }} catch (Exception exc) { inLauncher = false; }
    
    String sn = null;
    try { sn = System.getProperty("screen"); } catch (Exception ex) {}
    if (sn!=null) try { org.colos.ejs.library.control.EjsControl.setDefaultScreen(Integer.parseInt(sn)); } catch (Exception exc) {  }
    
    if (!inLauncher) Simulation.setPathToLibrary("C:/Users/user/ejs/EJS_4.2.7/bin/config/");
    
    return true;
  }

  public static void main(String[] args) {
    if (!_common_initialization(args)) {
      if (org.opensourcephysics.display.OSPRuntime.isLauncherMode()) return;
      System.exit(-1); // stop the program, something went wrong
    }
    new CentralForceScattering(args);
  }

  /**
   * Builds a model whose main window is named "mainFrame" inside the given frame and returns that
   * component for embedding.
   */
  public static JComponent getModelPane(String[] args, JFrame mainFrame) {
    if (!_common_initialization(args)) return null;
    CentralForceScattering _model = new CentralForceScattering("mainFrame", mainFrame, null, null, args, true);
    return (JComponent) _model._getView().getComponent("mainFrame");
  }  
  
  public CentralForceScattering() { this(null, null, null, null, null, false); }
  
  public CentralForceScattering(final String[] args)  { this(null, null, null, null, args, true); }
  
  /**
   * The view reference can only be taken once the simulation has built it, and arguments are
   * processed after model, simulation and view all exist.
   */
  public CentralForceScattering(final String _name, final Frame _frame, final URL _url, final LauncherApplet _applet, final String[] args, final boolean _startsNow) { 
    __theArguments = args;
    __theApplet = _applet;
    // Decimal separator should always be a dot
    java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
    if (nf instanceof java.text.DecimalFormat) {
      java.text.DecimalFormatSymbols symbols = ((java.text.DecimalFormat)nf).getDecimalFormatSymbols();
      symbols.setDecimalSeparator('.');
      ((java.text.DecimalFormat)nf).setDecimalFormatSymbols(symbols);
    }
    
    _simulation = new CentralForceScatteringSimulation(this, _name, _frame, _url, _startsNow);
    _view = (CentralForceScatteringView) _simulation.getView();
    _simulation.processArguments(args);
  }

  // -------------------------
  // Auxiliary Methods
  // -------------------------
  
  public org.colos.ejs.library.View _getView() {
    return _view;
  }
  
  public Simulation _getSimulation() {
    return _simulation;
  }
  
  public int _getPreferredStepsPerDisplay() {
    return 1;
  }

  // -------------------------
  // Initialization Method
  // -------------------------

  public void _resetModel() {
    _isEnabled_initialization1 = true;
    _isEnabled_evolution1 = true;
    _isEnabled_constraints1 = true;
    vx0 = 3;
    bmax = 1;
    db = 0.01;
    size = 5;
    n = 100;
    // Arrays are sized from n here, so the ODE created at the end builds a state of 4n+1 values.
    x = new double[n];
    vx = new double[n];
    y = new double[n];
    vy = new double[n];
    t = 0;
    dt = 0.02;
    tol = 1E-8;
    showSigmaPlot = true;
    nbins = 25;
    // theta holds bin-centre angles in degrees and sigma the cross-section, both nbins long;
    // _constraints1 reallocates them if nbins later changes.
    theta = new double[nbins];
    sigma = new double[nbins];
    // Must come last, because its constructor sizes the solver state from the arrays allocated
    // above.
    _ODEi_evolution1 = new _ODE_evolution1();
  }
  
  // --------------------------------------------
  // ODE definitions for solvers
  // --------------------------------------------
  
  private interface __PrivateODE extends ODE {
    /**
     * Lets the model reach each registered ODE through _privateOdesList by name without knowing
     * its concrete class.
     */
    public ODEInterpolatorEventSolver __getEventSolver();
    public void __setSolverClass(final Class<?> _class);
    public void __initializeSolver();
  }
  
  public double vx0 = 3.0;
  public double bmax = 1.0;
  /**
   * Spacing between neighbouring impact parameters: particle i starts at y = i*db.
   */
  public double db = 0.01;
  /**
   * Particles start at x = -size, which also sets the trajectory plot's lower limits.
   */
  public double size = 5.0;
  public int n = 100;
  public double x[];
  public double vx[];
  public double y[];
  public double vy[];
  public double t = 0.0;
  /**
   * Used both as the step the solver reports and as its internal step size.
   */
  public double dt = 0.02;
  /**
   * Serves as both the absolute and the relative solver tolerance.
   */
  public double tol = 1e-08;
  public boolean showSigmaPlot = true;
  public int nbins = 25;
  public double theta[];
  public double sigma[];
  
  /**
   * Integrates all n particles as one system with state layout [x..., vx..., y..., vy..., t], so
   * the state holds 4n+1 values (401 for n = 100).
   */
  private class _ODE_evolution1 implements __PrivateODE {
    
    private ODESolverInterpolator __solver = null;
    private ODEInterpolatorEventSolver __eventSolver = null;
    
    private Class<?> __solverClass = null;
    private double[] __state = null;
    /**
     * Scratch arrays that getRate unpacks trial states into; their lengths also record the size
     * the solver was built for.
     */
    private double[] _x;
    private double[] _vx;
    private double[] _y;
    private double[] _vy;

    private boolean __ignoreErrors = false;
    /**
     * __mustInitialize forces a full initialize before the next step; __mustReinitialize makes the
     * next step call reinitialize after the state was changed from outside.
     */
    private boolean __mustInitialize = true;
    private boolean __mustReinitialize = true;
    
    _ODE_evolution1() {
      // Cash-Karp 4(5) by default; __setSolverClass swaps it and rebuilds.
      __solverClass = org.opensourcephysics.numerics.rk.CashKarp45.class;
      __instantiateSolver();
      // Registration under "Particle Ode" is what _getEventSolver, _setSolverClass and
      // _initializeSolvers look up.
      CentralForceScattering.this._privateOdesList.put("Particle Ode", this);
    }
    
    public ODEInterpolatorEventSolver __getEventSolver() {
      return __eventSolver;
    }    

    public void __setSolverClass(final Class<?> _class) {
      __solverClass = _class;
      __instantiateSolver();
    }
    
    private void __instantiateSolver() {
      // The extra slot holds t.
      __state = new double[1+x.length+vx.length+y.length+vy.length];
      _x = new double[x.length];
      _vx = new double[vx.length];
      _y = new double[y.length];
      _vy = new double[vy.length];
      // fill the state from the current fields
      __pushState();
      try {
        Class<?>[] type = new Class<?>[] { ODE.class };
        Object[] parameter = new Object[] { this };
        // Any solver class with a constructor taking an ODE can be used; reflection errors are
        // only printed.
        java.lang.reflect.Constructor<?> cons = __solverClass.getDeclaredConstructor(type);
        __solver = (ODESolverInterpolator) cons.newInstance(parameter);
      } catch (Exception exc) {
        exc.printStackTrace();
      }
      __eventSolver = new ODEInterpolatorEventSolver(__solver);
      // A new solver starts uninitialized, so the next step runs __initializeSolver before
      // stepping.
      __mustInitialize = true;
    }

    public void __initializeSolver() {
      // If n changed since the solver was built, rebuild at the new size and start over; the
      // recursive call then finds matching lengths.
      if (__arraysChanged()) {
        __instantiateSolver();
        __initializeSolver();
        return;
      }
      __pushState();
      __eventSolver.initialize(dt);
      __eventSolver.setBestInterpolation(false);
      __eventSolver.setMaximumInternalSteps(10000);
      __eventSolver.setEstimateFirstStep(false);
      // With exceptions off, a failed step shows up as NaN from step() and is handled by
      // __errorAction.
      __eventSolver.setEnableExceptions(false);
      __eventSolver.setTolerances(tol, tol);
      
      __mustReinitialize = true; // must call method reinitialize() in stepODE method
      __mustInitialize = false;
    }

    // Copies the fields into the solver state, flagging a reinitialization if any of them changed
    private void __pushState() {
      int pos = 0;
      // Comparison is skipped once a reinitialize is already pending; otherwise the first
      // differing value, such as an edited position, marks the solver for reinitialize.
      if (!__mustReinitialize) { // Check if any field has changed
        for (int j = 0, i = pos; j < x.length; j++, i++) { if (__state[i] != x[j]) { __mustReinitialize = true; break; } }
      }
      System.arraycopy(x, 0, __state, pos, x.length);
      pos += x.length;
      if (!__mustReinitialize) { // Check if any field has changed
        for (int j = 0, i = pos; j < vx.length; j++, i++) { if (__state[i] != vx[j]) { __mustReinitialize = true; break; } }
      }
      System.arraycopy(vx, 0, __state, pos, vx.length);
      pos += vx.length;
      if (!__mustReinitialize) { // Check if any field has changed
        for (int j = 0, i = pos; j < y.length; j++, i++) { if (__state[i] != y[j]) { __mustReinitialize = true; break; } }
      }
      System.arraycopy(y, 0, __state, pos, y.length);
      pos += y.length;
      if (!__mustReinitialize) { // Check if any field has changed
        for (int j = 0, i = pos; j < vy.length; j++, i++) { if (__state[i] != vy[j]) { __mustReinitialize = true; break; } }
      }
      System.arraycopy(vy, 0, __state, pos, vy.length);
      pos += vy.length;
      // The last slot is time, so setting t = 0 from the reset-time button is caught here.
      if (__state[pos] != t) __mustReinitialize = true;
      __state[pos++] = t;
    }

    /**
     * True after setNumberOfParticles replaces the field arrays with ones of a new length.
     */
    private boolean __arraysChanged() {
      if (x.length != _x.length) return true;
      if (vx.length != _vx.length) return true;
      if (y.length != _y.length) return true;
      if (vy.length != _vy.length) return true;
      return false;
    }

    /**
     * Only flags a reinitialize; the state itself is refreshed on the next __pushState.
     */
    public void __resetSolver() {
      __mustReinitialize = true;
    }
    
    private void __errorAction() {
      // Yes silences later error dialogs for this ODE, Cancel pauses the simulation, and No keeps
      // running, so the next failed step asks again.
      if (__ignoreErrors) return;
      System.err.println(__eventSolver.getErrorMessage());
      java.awt.Component comp = _view.getComponent(_simulation.getMainWindow());
      int answer = javax.swing.JOptionPane.showConfirmDialog(comp, CentralForceScatteringSimulation.getEjsString("ODEError.Continue"), CentralForceScatteringSimulation.getEjsString("Error"), javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
      if (answer == javax.swing.JOptionPane.YES_OPTION) {
        __ignoreErrors = true;
      } else if (answer == javax.swing.JOptionPane.CANCEL_OPTION) {
        _pause();
      }
    }
    
    void __stepODE() {
      if (__mustInitialize) // must have been initialized first
        __initializeSolver();
      // Checked even after initialization, because n may change between steps while the solver
      // stays initialized.
      if (__arraysChanged()) { // the arrays have grown or shrunk in size
        __instantiateSolver();
        __initializeSolver();
      }
      // Step settings are reapplied on every step so edits to dt and tol take effect at once.
      __eventSolver.setStepSize(dt);
      __eventSolver.setInternalStepSize(dt);
      __eventSolver.setMaximumInternalSteps(10000);
      __eventSolver.setTolerances(tol, tol);
      // Must precede the reinitialize check, since it copies the fields in and sets the flag if
      // any differ.
      __pushState();
 // --------------------------------------------
      if (__mustReinitialize) {
        __eventSolver.reinitialize();
        __mustReinitialize = false;
      }
      // The step result is NaN when the step failed.
      double _dtReturned = __eventSolver.step();
      // copy solver's state
      int pos = 0;
      // Copies the result back in the same order as __pushState, so the view and _constraints1 see
      // the new positions and velocities.
      System.arraycopy(__state, pos, x, 0, x.length); 
      pos += x.length;
      System.arraycopy(__state, pos, vx, 0, vx.length); 
      pos += vx.length;
      System.arraycopy(__state, pos, y, 0, y.length); 
      pos += y.length;
      System.arraycopy(__state, pos, vy, 0, vy.length); 
      pos += vy.length;
      t = __state[pos++];
 // --------------------------------------------
      if (java.lang.Double.isNaN(_dtReturned))
        __errorAction();
    }
        
    public double[] getState() {
      return __state;
    }

    /**
     * Repulsive inverse-square force of unit strength and mass: a = r/|r|^3. For a particle at (3,
     * 4), r squared is 25 and f = 25*5 = 125, so ax = 3/125 = 0.024 and ay = 4/125 = 0.032. A
     * particle exactly at the origin gives infinite or NaN rates.
     */
    public void getRate(double[] _state, double[] _rate) {
      // in case dt is not part of the equation
      _rate[_rate.length-1] = 0;
      
      double _r, _f;
      
      int pos = 0;
      System.arraycopy(_state, pos, _x, 0, _x.length); pos += _x.length;
      System.arraycopy(_state, pos, _vx, 0, _vx.length); pos += _vx.length;
      System.arraycopy(_state, pos, _y, 0, _y.length); pos += _y.length;
      System.arraycopy(_state, pos, _vy, 0, _vy.length); pos += _vy.length;
      double _t = _state[pos++];
      
    	// Sized by n, so n must match the array lengths the solver was built with.
    	double _ax[] = new double[n];
    	double _ay[] = new double[n];
    	for (int i=0; i<n; i++) {
    		_r = _x[i]*_x[i] + _y[i]*_y[i];
    		_f = _r * Math.sqrt(_r);
    		_ax[i] = _x[i] / _f;
    		_ay[i] = _y[i] / _f;
    	}
    				
	    // Rates follow the state layout: dx = vx, dvx = ax, dy = vy, dvy = ay.
	    pos = 0;
	    System.arraycopy(_vx, 0, _rate, pos, _x.length); pos += _x.length;
	    System.arraycopy(_ax, 0, _rate, pos, _vx.length); pos += _vx.length;
	    System.arraycopy(_vy, 0, _rate, pos, _y.length); pos += _y.length;
	    System.arraycopy(_ay, 0, _rate, pos, _vy.length); pos += _vy.length;
      // The time derivative is 1, so the solver advances t alongside the particles.
      _rate[pos++] = 1.0;
    }
  }
  
  /**
   * An unknown name makes the lookup return null, the call then throws, and null is returned.
   */
  public ODEInterpolatorEventSolver _getEventSolver(final String odeName) {
    try {
      return _privateOdesList.get(odeName).__getEventSolver();
    } catch (Exception exc) {
      return null;
    }
  }    

  /**
   * A known ODE rebuilds its solver at once and needs initializing before the next step.
   */
  public void _setSolverClass(final String odeName, final Class<?> _class) {
    try {
      _privateOdesList.get(odeName).__setSolverClass(_class);
    } catch (Exception exc) {
      System.err.println("There is no ODE with this name "+odeName);
    }
  }    
  
  /**
   * Filled by each ODE's constructor, keyed by page name.
   */
  protected Hashtable<String, __PrivateODE> _privateOdesList = new Hashtable<String, __PrivateODE>();
  
  private _ODE_evolution1 _ODEi_evolution1;
  

  // --------------------------
  // Evolution Method
  // --------------------------

  public void _stepModel() {
    if (_isEnabled_evolution1) {
      // One call advances all particles together by one solver step of dt.
      _ODEi_evolution1.__stepODE();
    }
 }


  // --------------------------
  // Evaluation Method
  // --------------------------

  public void _updateModel() {
    if (_isEnabled_constraints1) {
      // Works from the current velocities, so particles still near the centre count with their
      // partly deflected directions.
      _constraints1();
    }
  }


  // --------------------------
  // Re-Initialization Method
  // --------------------------

  public void _initializeSolvers() {
    for (__PrivateODE ode : _privateOdesList.values()) {
      ode.__initializeSolver();
    }
  }

  public void _initializeModel() {
    if (_isEnabled_initialization1) {
      _initialization1();
    }
    // Runs after the initialization page, so the state the solvers copy holds the fresh particle
    // positions.
    _initializeSolvers();
  }

  public void _resetSolvers() {
    _ODEi_evolution1.__resetSolver();
    _external.resetIC();
  }


  // --------------------------
  // Methods for External Apps
  // --------------------------

  public String _externalInitCommand(final String externalVariable) {
    return null;
  }

  public void _externalGetValues(final boolean start, final ExternalApp external) {
  }

  public void _externalSetValues(final boolean stop, final ExternalApp external) {
  }

  private ExternalAppsHandler _external = new ExternalAppsHandler(this);

  // --------------------------
  // Method to free memory
  // --------------------------

  public void _freeMemory() {
    x = null;
    vx = null;
    y = null;
    vy = null;
    theta = null;
    sigma = null;
    _ODEi_evolution1 = null;
    System.gc();
  }

  public void _setPageEnabled(String pageName, boolean enable) {
    int nPages = 0; // It might have more than one page with the same name
    if ("Initialize Charge Position".equals(pageName)) { _isEnabled_initialization1 = enable; nPages++; }
    if ("Particle Ode".equals(pageName)) { _isEnabled_evolution1 = enable; nPages++;
         // Toggling the ODE page also flags the solver to reinitialize from the current fields.
         _resetSolvers();
     }
    if ("Compute Differential Cross Section".equals(pageName)) { _isEnabled_constraints1 = enable; nPages++; }
    if (nPages==0) System.out.println("_setPageEnabled() warning. Page not found: "+pageName);
  }

  // --------------------------
  // Models' code
  // --------------------------
 
  public void _initialization1() {
		// Lines particles up on x = -size with impact parameters 0, db, 2db and so on; with
		// defaults the 100 particles sit at y = 0 to 0.99, all moving right at vx0 = 3.
		double y0=0.0;
  	for (int i=0; i<n; i++) {
  		x[i] = -size;
  		y[i] = y0;
  		vx[i] = vx0;
  		vy[i] = 0.0;
  		y0 += db;
  	}
  }

  public void _constraints1() {
    // Skipped while the plot is hidden, so sigma and theta keep their last values.
    if (!showSigmaPlot) return;
    if (nbins != sigma.length) {
    	sigma = new double[nbins];
    	theta = new double[nbins];
    }
    double[] count = new double[nbins];
    // With nbins = 25 each bin covers pi/25 rad, that is 7.2 degrees.
    double dtheta = Math.PI/nbins;
    double L = n*db;
    double sum = 0;
    // L is the beam width n*db (1.0 by default) and K is 1/(pi L^2), the inverse area of a disc of
    // radius L.
    double K = 1/Math.PI/L/L;
    // b is the impact parameter of particle i. Weighting each particle by it treats the beam as
    // cylindrically symmetric, so particle i stands for a ring of radius b.
    double b=0.0;
  	for (int i=0; i<n; i++) {
  		// The angle comes from the velocity direction, and the absolute value folds deflections
  		// above and below the axis together. For vx = 0.5 and vy = -0.5, |theta| is 0.785 rad,
  		// which lands in bin 6 with default nbins.
  		double theta = Math.atan2(vy[i], vx[i]);
  		// The clamp keeps |theta| = pi in the last bin instead of one past the end.
  		int binNumber = Math.min((int) ( Math.abs(theta)/dtheta), nbins-1); 
  		// Particle 0 has b = 0 and adds nothing; with defaults the weights total 0.01*(0+1+...+99)
  		// = 49.5.
  		count[binNumber] += b;
  		sum += b;
  		b += db;
  	}
  	for (int i=0; i<nbins; i++) {
      // Bin-centre angle; for bin 0 that is 3.6 degrees.
      double dangle = (i+0.5) * dtheta;
      // Solid angle of the ring of directions in the bin, 2 pi sin(theta) dtheta.
      double area = 2*Math.PI*Math.sin(dangle)*dtheta;
  		// The weighted fraction in the bin times pi L^2 gives the beam area scattered into it;
  		// dividing by the solid angle gives dsigma/dOmega.
  		sigma[i] = count[i] / sum / K / area;
  		theta[i] = Math.toDegrees(dangle);
  	}
  }


  // --------------------------
  // Custom Method Definitions
  // --------------------------
  

  public void setNumberOfParticles() {
		// At least one particle is kept; the new arrays no longer match the solver's scratch
		// sizes, so the next initialize or step rebuilds the solver for 4n+1 values.
		n = Math.max(n, 1);
		x = new double[n];
		vx = new double[n];
		y = new double[n];
		vy = new double[n];
		_initialize();
  }

  // --------------------------
  // Methods for view elements
  // --------------------------
  

  public double _method_for_trajectoriesPlottingPanel_minimumX() {
    return -size;
  }

  public double _method_for_trajectoriesPlottingPanel_minimumY() {
    return -size;
  }

  public double _method_for_beamShape_x() {
    return -size;
  }

  public double _method_for_beamShape_sizeY() {
    // The beam is drawn n*db high, one spacing more than the largest impact parameter.
    return n*db;
  }

  public void _method_for_startStopButton_actionOn() {
    _play();
  }

  public void _method_for_startStopButton_actionOff() {
    _pause();
  }

  public void _method_for_stepButton_action() {
    _step();
  }

  public void _method_for_resetTime_action() {
    // Only t changes; the next __pushState sees the new value and reinitializes the solver.
    t = 0;
  }

  public void _method_for_resetButton_action() {
    _reset();
  }

  public void _method_for_vxField_action() {
    // vx0 is read only by _initialization1, so an edit reaches the particles only through
    // re-initialization.
    _initialize();
  }

  public void _method_for_dbField_action() {
    _initialize();
  }

  public void _method_for_nField_action() {
    setNumberOfParticles();
  }

  public void _method_for_toolButton_action() {
    _tools.showDataTool(_view.crossSectionTrace);
  }

  public void _method_for_nBinsField_action() {
    // At least two bins; _constraints1 reallocates sigma and theta when nbins differs from their
    // length.
    nbins = Math.max(nbins,2);
  }

}
