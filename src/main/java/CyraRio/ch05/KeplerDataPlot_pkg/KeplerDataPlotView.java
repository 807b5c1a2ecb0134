/*
 * Builds and drives one window that plots the arrays a and T as unconnected points, with a log-log
 * check box and reset and tool buttons. The constructor links the view to the simulation and
 * model, resets the model, builds the elements on the event dispatch thread, and then listens to
 * logScale, n, T and a. propagateValues pushes model fields into the view unless blockVariable has
 * held them. read(String) copies a view value back and lifts the hold, and reset restores fixed
 * properties and lifts every hold.
 */
package CyraRio.ch05.KeplerDataPlot_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.drawing2d.ControlTrace2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.opensourcephysics.drawing2d.PlottingPanel2D;
import org.opensourcephysics.drawing2d.Trace;

/** KeplerDataPlotView is the view of the Kepler's Third Law data plot. */
class KeplerDataPlotView extends EjsControl implements View {
  /**
   * The constructor's cast fails if the simulation's model is not a KeplerDataPlot.
   */
  private KeplerDataPlotSimulation _simulation;
  private KeplerDataPlot _model;

  public Component mainFrame;
  public PlottingPanel2D plottingPanel;
  public Trace dataTrace;
  public JPanel controlPanel;
  public JCheckBox logCheckBox;
  public JPanel buttonPanel;
  public JButton resetButton;
  public JButton toolButton;

  public KeplerDataPlotView(KeplerDataPlotSimulation simulation,String _ref,Frame _frame) {
    super(simulation,_ref,_frame);
    _simulation = simulation;
    _model = (KeplerDataPlot) simulation.getModel();
    // Linked before _resetModel, so model code run during the reset can reach this view.
    _model._view = this;
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);
    _model._resetModel();
    initialize();
    setUpdateSimulation(false);
    // An unset or malformed jnlp.codebase makes new URL throw. The exception is dropped and no
    // codebase is set.
    try { setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); } catch(Exception exc) { }
    update();
    // Built on the event dispatch thread. From any other thread, invokeAndWait blocks until
    // createControl finishes, and failures are only printed.
    if (SwingUtilities.isEventDispatchThread()) createControl();
    else {
      try {
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() { createControl(); }
        });
      }
      catch(InvocationTargetException exc) { exc.printStackTrace(); }
      catch(InterruptedException exc) { exc.printStackTrace(); }
    }
    addElementsMenuEntries();
    update();
    setUpdateSimulation(true);
    addListener("logScale","apply(\"logScale\")");
    addListener("n","apply(\"n\")");
    addListener("T","apply(\"T\")");
    addListener("a","apply(\"a\")");
  }

  public void read() { }

  /**
   * Copies one named view variable into the model and lifts its hold. Unknown names do nothing.
   */
  public void read(String _variable) {
    if("logScale".equals(_variable)) {
      _model.logScale = getBoolean("logScale");
      __logScale_canBeChanged__ = true;
    }
    if("n".equals(_variable)) {
      _model.n = getInt("n");
      __n_canBeChanged__ = true;
    }
    if("T".equals(_variable)) {
      // T and a are copied into the model's existing arrays, up to the shorter length. A 12-entry
      // value into a 9-entry array fills 9 entries, and a 5-entry value leaves indices 5 to 8 as
      // they were. n is copied on its own and is not checked against these lengths.
      double[] ejs_newValue = (double[]) getValue("T").getObject();
      int length = ejs_newValue.length;
      if (length>_model.T.length) length = _model.T.length;
      for(int i = 0; i<length; i++) _model.T[i] = ejs_newValue[i];
      __T_canBeChanged__ = true;
    }
    if("a".equals(_variable)) {
      double[] ejs_newValue = (double[]) getValue("a").getObject();
      int length = ejs_newValue.length;
      if (length>_model.a.length) length = _model.a.length;
      for(int i = 0; i<length; i++) _model.a[i] = ejs_newValue[i];
      __a_canBeChanged__ = true;
    }
  }

  /**
   * All flags start true. While one is false, propagateValues leaves that variable to the view.
   */
  private boolean __logScale_canBeChanged__ = true;
  private boolean __n_canBeChanged__ = true;
  private boolean __T_canBeChanged__ = true;
  private boolean __a_canBeChanged__ = true;

  /**
   * The flag-guarded fields are followed by the two axis types, which model methods recompute on
   * every call and which are sent without any check. plottingPanel's xaxisType and yaxisType are
   * bound to these names, so the axes follow whatever those methods return.
   */
  @Override
  public void propagateValues() {
    setValue("_isPlaying", _simulation.isPlaying());
    setValue("_isPaused", _simulation.isPaused());
    if(__logScale_canBeChanged__) setValue("logScale", _model.logScale);
    if(__n_canBeChanged__) setValue("n", _model.n);
    if(__T_canBeChanged__) setValue("T", _model.T);
    if(__a_canBeChanged__) setValue("a", _model.a);
    setValue("_method_for_plottingPanel_xaxisType", _model._method_for_plottingPanel_xaxisType());
    setValue("_method_for_plottingPanel_yaxisType", _model._method_for_plottingPanel_yaxisType());
  }

  /**
   * Holds one variable, so propagateValues skips it until read(String) or reset lifts the hold.
   */
  public void blockVariable(String _variable) {
    if("logScale".equals(_variable)) __logScale_canBeChanged__ = false;
    if("n".equals(_variable)) __n_canBeChanged__ = false;
    if("T".equals(_variable)) __T_canBeChanged__ = false;
    if("a".equals(_variable)) __a_canBeChanged__ = false;
  }

  private void createControl() {
    ControlElement ejsElement;

    ejsElement = addElement(new ControlFrame(),"_TOP_SECRET_");
    ejsElement.setProperty("waitForReset","true");
    ejsElement.setProperty("visible","false");
    ejsElement.setProperty("background","green");
    ejsElement.setProperty("size","100,100");

    ejsElement = addElement(new ControlFrame(),"mainFrame");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("exit","true");
    ejsElement.setProperty("onExit","_model._onExit()");
    ejsElement.setProperty("waitForReset","true");
    ejsElement.setProperty("title","Kepler's Third Law");
    ejsElement.setProperty("layout","border");
    ejsElement.setProperty("visible","true");
    ejsElement.setProperty("location","21,25");
    ejsElement.setProperty("size","403,388");
    mainFrame = (Component) ejsElement.getObject();

    // Both axes are autoscaled, and their types come from the values sent in propagateValues.
    ejsElement = addElement(new ControlPlottingPanel(),"plottingPanel");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","mainFrame");
    ejsElement.setProperty("autoscaleX","true");
    ejsElement.setProperty("autoscaleY","true");
    ejsElement.setProperty("titleX","a");
    ejsElement.setProperty("titleY","T");
    ejsElement.setProperty("xaxisType","_method_for_plottingPanel_xaxisType");
    ejsElement.setProperty("yaxisType","_method_for_plottingPanel_yaxisType");
    plottingPanel = (PlottingPanel2D) ejsElement.getObject();

    // Draws the point (a[i], T[i]) for each index, with the points left unconnected.
    ejsElement = addElement(new ControlTrace2D(),"dataTrace");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("parent","plottingPanel");
    ejsElement.setProperty("inputX","a");
    ejsElement.setProperty("inputY","T");
    ejsElement.setProperty("connected","false");
    dataTrace = (Trace) ejsElement.getObject();

    ejsElement = addElement(new ControlPanel(),"controlPanel");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("position","south");
    ejsElement.setProperty("parent","mainFrame");
    ejsElement.setProperty("layout","border");
    controlPanel = (JPanel) ejsElement.getObject();

    // Toggles logScale. The plot's axis types come from the model methods bound above, not from
    // logScale directly.
    ejsElement = addElement(new ControlCheckBox(),"logCheckBox");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("position","center");
    ejsElement.setProperty("parent","controlPanel");
    ejsElement.setProperty("variable","logScale");
    ejsElement.setProperty("text","log-log");
    logCheckBox = (JCheckBox) ejsElement.getObject();

    ejsElement = addElement(new ControlPanel(),"buttonPanel");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("position","east");
    ejsElement.setProperty("parent","controlPanel");
    ejsElement.setProperty("layout","GRID:1,2,0,0");
    buttonPanel = (JPanel) ejsElement.getObject();

    // Calls _model._reset(), the only button action in this window that is not one of the model's
    // _method_for_ methods.
    ejsElement = addElement(new ControlButton(),"resetButton");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("parent","buttonPanel");
    ejsElement.setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
    ejsElement.setProperty("action","_model._reset()");
    resetButton = (JButton) ejsElement.getObject();

    ejsElement = addElement(new ControlButton(),"toolButton");
    ejsElement.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ejsElement.setProperty("parent","buttonPanel");
    ejsElement.setProperty("image","/org/opensourcephysics/resources/controls/images/wrench_monkey.gif");
    ejsElement.setProperty("action","_model._method_for_toolButton_action()");
    toolButton = (JButton) ejsElement.getObject();
  }

  /**
   * Restores the titles, size, visibility, text and images, sets every flag back to true, and then
   * calls super.reset.
   */
  @Override
  public void reset() {
    ControlElement ejsElement;
    ejsElement = getElement("mainFrame");
    ejsElement.setProperty("title","Kepler's Third Law");
    ejsElement.setProperty("size","403,388");
    ejsElement.setProperty("visible","true");
    ejsElement = getElement("plottingPanel");
    ejsElement.setProperty("titleX","a");
    ejsElement.setProperty("titleY","T");
    ejsElement = getElement("logCheckBox");
    ejsElement.setProperty("text","log-log");
    ejsElement = getElement("resetButton");
    ejsElement.setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
    ejsElement = getElement("toolButton");
    ejsElement.setProperty("image","/org/opensourcephysics/resources/controls/images/wrench_monkey.gif");
    __logScale_canBeChanged__ = true;
    __n_canBeChanged__ = true;
    __T_canBeChanged__ = true;
    __a_canBeChanged__ = true;
    super.reset();
  }
}
