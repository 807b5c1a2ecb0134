/*
 * Sets up a model that reads a table of number pairs from a text resource into two arrays, T and
 * a, for display on a plot with optional log-log axes. Static entry points run
 * _common_initialization, then a constructor builds the simulation, which creates the view and
 * resets; command-line arguments are processed afterwards. _resetModel fixes n at 9 and allocates
 * both arrays, and _initializeModel then runs readKeplerData if the "Load Data" page is enabled.
 * There is no stepping: the step and update hooks are empty. Helper methods feed the axis types
 * and the tool button.
 */
package CyraRio.ch05.KeplerDataPlot_pkg;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.opensourcephysics.tools.ResourceLoader;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

public class KeplerDataPlot extends Model {
static {
  // The static block runs once when the class loads, so a ToolForDataFull instance is installed as
  // the ToolForData tool before any instance exists.
  ToolForData.setTool(new ToolForDataFull());
}

public KeplerDataPlotSimulation _simulation = null;
public KeplerDataPlotView _view = null;
/**
 * _model simply refers back to this instance.
 */
public KeplerDataPlot _model = this;

  public static String _getEjsModel() {
    return "/CyraRio/ch05/KeplerDataPlot.xml";
  }

  public static String _getModelDirectory() {
    return "PhysicsModeling/ch05/";
  }

  public static Dimension _getEjsAppletDimension() {
    return new java.awt.Dimension(403,411);
  }

  public static Set<String> _getEjsResources() {
    // The HTML path is added twice, but a HashSet keeps one copy, so the set holds three paths.
    Set<String> _theResources = new HashSet<String>();
    _theResources.add("/CyraRio/ch05/KeplerDataPlot/KeplerDataPlot.gif");
    _theResources.add("/CyraRio/ch05/KeplerDataPlot/KeplerDataPlot.html");
    _theResources.add("/CyraRio/ch05/KeplerDataPlot/orbit_data.txt");
    _theResources.add("/CyraRio/ch05/KeplerDataPlot/KeplerDataPlot.html");
    return _theResources;
  }

  public static boolean _common_initialization(String[] _arguments) {
    String _theLF = null;
    boolean _decorate = true;
    if (_arguments!=null) for (int i=0; i<_arguments.length; i++) {
      // The flag takes the next argument as the look-and-feel name and skips it via ++i; of the
      // decorate flags, whichever appears last wins.
      if (_arguments[i].equals("-_lookAndFeel")) _theLF = _arguments[++i]; 
      else if (_arguments[i].equals("-_decorateWindows")) _decorate = true; 
      else if (_arguments[i].equals("-_doNotDecorateWindows")) _decorate = false; 
    }
    // A look-and-feel is applied only when one was given on the command line.
    if (_theLF!=null) org.opensourcephysics.display.OSPRuntime.setLookAndFeel(_decorate,_theLF);

    org.opensourcephysics.tools.ResourceLoader.addSearchPath("CyraRio/ch05/");
    boolean _no_osp_config = false;
    try { 
    // Here only the presence of osp_ejs matters, whatever its value.
    boolean _under_ejs = (System.getProperty("osp_ejs")!=null);
      if ( _under_ejs ) {
        org.colos.ejs.library.Simulation.setPathToLibrary("C:/Users/user/ejs/EJS_4.2.7/bin/config/");
        _no_osp_config = true;
      }
    } catch (Exception _exc1){}

    try { 
      // A missing or non-numeric "screen" property makes parseInt throw, which is ignored, leaving
      // the default screen.
      org.colos.ejs.library.control.EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
    } catch (Exception _exc1){}
// The flag ensures the library path is set exactly once: above when osp_ejs is present, here
// otherwise.
if (!_no_osp_config) {
  org.colos.ejs.library.Simulation.setPathToLibrary("C:/Users/user/ejs/EJS_4.2.7/bin/config/");
}
    return true;
  }

  public static void main(String[] _arguments) {
    if (!_common_initialization(_arguments)) {
      if (org.opensourcephysics.display.OSPRuntime.isLauncherMode()) return;
      System.exit(-1);
    }
    new KeplerDataPlot(_arguments);
  }

  public static JComponent getModelPane(String[] _arguments, javax.swing.JFrame _theFrame) {
    if (!_common_initialization(_arguments)) return null;
// The pane is built around mainFrame inside the given frame, with no codebase or applet, and that
// window's component is returned.
KeplerDataPlot _theModel = new KeplerDataPlot("mainFrame", _theFrame, null, null, _arguments,true);
 return (JComponent) _theModel._getView().getComponent("mainFrame");
  }

  public KeplerDataPlot() {
    // Passing false for _startsNow makes the simulation reset before turning autoplay off.
    this(null,null,null,null,null,false);
  }

  public KeplerDataPlot(String[] _arguments) {
    this(null,null,null,null,_arguments,true);
  }

  public KeplerDataPlot(String _viewName,Frame _frame,URL _codeBase,LauncherApplet _applet,String[] _arguments,boolean _startsNow)  {
    super();
    __theArguments = _arguments;
    __theApplet = _applet;
    NumberFormat _numberFormat = NumberFormat.getInstance();
    if (_numberFormat instanceof DecimalFormat) {
	DecimalFormatSymbols _symbols = ((DecimalFormat) _numberFormat).getDecimalFormatSymbols();
	_symbols.setDecimalSeparator('.');
	((DecimalFormat) _numberFormat).setDecimalFormatSymbols(_symbols);
    }

      _simulation = new KeplerDataPlotSimulation(this,_viewName,_frame,_codeBase,_startsNow);
      _view = (KeplerDataPlotView) _simulation.getView();
// Arguments are processed only after the simulation and view exist.
_simulation.processArguments(_arguments);
  }

  public org.colos.ejs.library.View _getView() {
      return _view;
  }

  public Simulation _getSimulation() {
      return _simulation;
  }

  public int _getPreferredStepsPerDisplay() {
      return 1;
  }

  public void _resetModel() {
    _isEnabled_initialization1 = true;
    logScale = false;
    n = 9;
    // Both arrays start at length 9 filled with zeros; readKeplerData writes into them, so it
    // needs this allocation first.
    T = new double[n];
    a = new double[n];
  }

  public void _initializeSolvers() {
  }

  public void _initializeModel() {
    // Data loading is skipped when the "Load Data" page has been disabled through _setPageEnabled.
    if (_isEnabled_initialization1) _initialization1();
    _initializeSolvers();
  }

  public void _resetSolvers() {
    // Resetting solvers only resets the initial conditions of external apps, as there are no local
    // solvers.
    _external.resetIC();
  }

  public void _stepModel() {
  }

  public void _updateModel() {
  }

  public void _freeMemory() {
      T = null;
      a = null;
      System.gc();
  }

  public String _externalInitCommand(String _cmd) {
    return null;
  }

  public void _externalSetValues(boolean _visualized,org.colos.ejs.library.external.ExternalApp _app) {
  }

  public void _externalGetValues(boolean _visualized,org.colos.ejs.library.external.ExternalApp _app) {
  }

  private org.colos.ejs.library.external.ExternalAppsHandler _external = new org.colos.ejs.library.external.ExternalAppsHandler(this);
public boolean logScale = false;
public int n = 9;
public double[] T;
public double[] a;
private boolean _isEnabled_initialization1 = true;

  public void _setPageEnabled(String id,boolean _enable) {
    boolean _match = false;
    // Only the id "Load Data" is recognized; any other id prints a warning and changes nothing.
    if ("Load Data".equals(id)) {
      _match = true;
      _isEnabled_initialization1 = _enable;
    }
    if (!_match) System.out.println("_setPageEnabled() warning. Page not found: "+id);
  }

public void _initialization1() { //Processing code - initialization1
  readKeplerData();
}

public void readKeplerData () {
    String text = ResourceLoader.getString("./KeplerDataPlot/orbit_data.txt");
    // Trimming first removes leading and trailing blank lines, so the split yields no empty first
    // or last entry.
    text = text.trim();
    String[] lines = text.split("\n");
    int count = 0;
    for (int i = 0; i < lines.length; i++) {
      // Each line is trimmed, which also drops a trailing carriage return, then split on runs of
      // whitespace, so "1.5   2.25" gives ["1.5", "2.25"].
      String[] data = lines[i].trim().split("\\s+");
      try {
        // count advances only when both values parse. A line with fewer than two fields or
        // non-numeric text throws and is skipped, and its slot is reused by the next good line.
        // Rows beyond the ninth good one throw an index exception and are dropped; with fewer than
        // nine good rows the remaining entries stay 0.
        T[count]       = Double.parseDouble(data[0]);
        a[count]       = Double.parseDouble(data[1]);
        count++;
      } catch (Exception ex) {
      }
    }
}

public int _method_for_plottingPanel_xaxisType() {
      // Both axes use the same rule: 1 when logScale is set, otherwise 0.
      return (logScale) ? 1 : 0;
}

public int _method_for_plottingPanel_yaxisType() {
      return (logScale) ? 1 : 0;
}

public void _method_for_toolButton_action() {
// The data tool opens on the view's dataTrace element.
_tools.showDataTool(_view.dataTrace);
}
}
