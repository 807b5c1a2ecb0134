/*
 * Connects a NewtonianPlanet model to its view and sets how it runs. The constructor links model
 * and simulation in both directions and builds the view, which resets the model and creates every
 * control. It then sets the display rate, takes steps per display from the model, resets with
 * autoplay off, and registers three description pages. getWindowsList, getMainWindow and
 * setViewLocale refer to view elements by the same string names the view registers, so a renamed
 * element must be renamed in both places.
 */
package CyraRio.ch05.NewtonianPlanet_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtil;

class NewtonianPlanetSimulation extends Simulation {

  public NewtonianPlanetSimulation(NewtonianPlanet _model,String _viewName,Frame _frame,URL _codebase,boolean _autoplayFirst)  {
    translatorUtil = new TranslatorUtil();
    videoUtil = new VideoUtil();
    // System.getProperty can throw a SecurityException under a restrictive security manager, so
    // any failure here falls back to treating the run as not under EJS.
    try {
      setUnderEjs("true".equals(System.getProperty("osp_ejs")));
    }
    catch(Exception _exc) {
      setUnderEjs(false);
    }
    setCodebase(_codebase);
    // The model has to be registered before the view is built, because NewtonianPlanetView's
    // constructor fetches it through getModel() and casts it.
    setModel(_model);
    _model._simulation = this;
    // The view constructor also stores itself in _model._view, so both assignments leave the same
    // object there.
    setView(_model._view = new NewtonianPlanetView(this,_viewName,_frame));
    // When run as an applet, the window is captured under the element name "mainWindow", which
    // matches the frame created in the view.
    if(_model._isApplet()) {
      _model._getApplet().captureWindow(_model,"mainWindow");
    }
    setFPS(20);
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    // Both branches reset with autoplay switched off; they differ only in whether autoplay is
    // cleared before or after reset().
    if(_autoplayFirst) {
      setAutoplay(false);
      reset();
    }
    else {
      reset();
      setAutoplay(false);
    }
    // All three pages are registered with the same pair of size arguments, and the paths are
    // class-path resources under the model's package folder.
    addDescriptionPage("Newtonian Planet","/CyraRio/ch05/NewtonianPlanet/NewtonianPlanet.html",1098,716);
    addDescriptionPage("Central Force Theory","/CyraRio/ch05/NewtonianPlanet/CentralForceTheory.html",1098,716);
    addDescriptionPage("Adaptive Solver Test","/CyraRio/ch05/NewtonianPlanet/AdaptiveSolverTest.html",1098,716);
  }

  /**
   * Lists only the two visible frames; the hidden "_TOP_SECRET_" frame created first by the view
   * is left out.
   */
  public List<String> getWindowsList(){
    List<String> wL = new ArrayList<String>();
    wL.add("mainWindow");
    wL.add("solverPropertiesFrame");
    return wL;
  }

  public String getMainWindow(){
    return "mainWindow";
  }

  /**
   * Reapplies titles, sizes, texts, images and tooltips that also appear in the view's
   * createControl and reset, so a label change must be made in all three places to stay
   * consistent.
   */
  protected void setViewLocale(){
    getView().getElement("mainWindow").setProperty("title","Newtonian Planet").setProperty("size","840,500");
    getView().getElement("orbitPlottingPanel").setProperty("titleX","x").setProperty("titleY","y");
    getView().getElement("orbitTrail");
    getView().getElement("mass");
    getView().getElement("rightPanel").setProperty("size","380,0");
    getView().getElement("histogramPlottingPanel").setProperty("titleX","step size").setProperty("titleY","count");
    getView().getElement("histogram");
    getView().getElement("solverPanel");
    getView().getElement("radioPanel").setProperty("borderTitle","ODE solver");
    getView().getElement("bogachiShampine32RadioButton").setProperty("text","BogackiShampine23");
    getView().getElement("cashKarp54RadioButton").setProperty("text","CashKarp45");
    getView().getElement("dormandPrince54RadioButton").setProperty("text","Dopri5");
    getView().getElement("dormandPrince853RadioButton").setProperty("text","Dopri853");
    getView().getElement("histogramControlPanel");
    getView().getElement("clearHistogramButton").setProperty("text","Clear").setProperty("tooltip","Clears the histogram and the evaluation counter.");
    getView().getElement("counterLabel").setProperty("text"," evaluations =");
    getView().getElement("counterField").setProperty("format","0").setProperty("size","80,24").setProperty("tooltip","Number of rate evaluations.");
    getView().getElement("controlPanel");
    getView().getElement("buttonPanel").setProperty("size","120,23");
    getView().getElement("startStopButton").setProperty("tooltip","Starts and stops the simulation.").setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif").setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
    getView().getElement("stepButton").setProperty("image","/org/opensourcephysics/resources/controls/images/stepforward.gif").setProperty("tooltip","Single steps the simulation.");
    getView().getElement("resetButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("tooltip","Resets the simulation.");
    getView().getElement("parameterPanel");
    getView().getElement("x0Label").setProperty("text"," x(0) =");
    getView().getElement("x0").setProperty("format","0.00").setProperty("tooltip","Initial x position.");
    getView().getElement("vy0Label").setProperty("text"," vy(0) =");
    getView().getElement("vy0").setProperty("format","0.000").setProperty("tooltip","Initial y velocity.");
    getView().getElement("tolLabel").setProperty("text"," tol =");
    getView().getElement("tolField").setProperty("format","0.0E0").setProperty("tooltip","Differential equation solver tolerance.");
    getView().getElement("showPropertiesCheckBox").setProperty("text","Solver properties");
    getView().getElement("solverPropertiesFrame").setProperty("title","Solver Properties").setProperty("size","420,320");
    getView().getElement("solverPropertiesLabel").setProperty("image","/CyraRio/ch05/NewtonianPlanet/SolverProperties.jpg");
    super.setViewLocale();
  }
}
