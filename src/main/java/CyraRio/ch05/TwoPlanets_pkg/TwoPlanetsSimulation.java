/*
 * Binds a TwoPlanets model to a new TwoPlanetsView and sets the display timing, then resets the
 * model so it starts from its default variables. The constructor's order matters: the model and
 * view are linked to this simulation before reset runs, and the applet window capture needs the
 * view already built. setViewLocale fills in titles, labels, sizes, tooltips, number formats and
 * button images on the named view elements before handing over to the superclass.
 */
package CyraRio.ch05.TwoPlanets_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtilClass;

/**
* The TwoPlanetsSimulation handles the view for the Two Planets Model
*
*/
class TwoPlanetsSimulation extends Simulation {
  
 /** 
 * The public constructor.
 */
public TwoPlanetsSimulation(TwoPlanets _model, String _viewName, Frame _frame, URL _codebase, boolean _autoplayFirst){

	  translatorUtil = new TranslatorUtil();
    videoUtil = new VideoUtilClass();
    
    try {
    	// Running under EJS is read from the osp_ejs system property; reading it can throw a
    	// SecurityException where property access is denied, which falls back to false.
    	setUnderEjs("true".equals(System.getProperty("osp_ejs")));
    }	catch (Exception ex) { setUnderEjs(false); }
    
    setCodebase(_codebase);
    
    // bind this simulation to the given model and the new _view to this _simulation
    setModel(_model);
    // The model's fields are filled in here so the view, built on the next line with this
    // simulation, finds both already bound.
    _model._simulation = this;
    setView(_model._view = new TwoPlanetsView(this,_viewName,_frame));
    
    // Only when the model runs as an applet is the window named mainWindow handed to the applet.
    if (_model._isApplet()) _model._getApplet().captureWindow(_model,"mainWindow");

    // set the time between display updates and
    // the number of calculation steps between updates
    setFPS(10);
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());

    // reset the model and either autoplay or update the _view
    if (_autoplayFirst) {
      setAutoplay(false);
      reset();
    } else {
      reset();
      setAutoplay(false);
    }
    
    // Adds the HTML description page under the title Two Planets, sized 1098 by 716.
    addDescriptionPage("Two Planets", "/CyraRio/ch05/TwoPlanets/TwoPlanets.html", 1098,716);
}

  /** 
  * Obtains the names of the windows of this _simulation
  * @return List
  */
  public List<String> getWindowsList() {
	// Holds the single window name, the same one getMainWindow returns.
	List<String> _names = new ArrayList<String>();
	_names.add("mainWindow");
    return _names;
  }

  /** 
  * Obtains the name of the parent window of this _simulation
  * @return String
  */
  public String getMainWindow() {
	return "mainWindow";
  }
  
  /** 
  * Sets the local language for the _view
  */
  protected void setViewLocale() {	
    // The window title and its size of 541 by 527 are set here.
    getView().getElement("mainWindow").setProperty("title","Two Planets").setProperty("size","541,527");
    // Lines that only fetch an element set no property on it.
    getView().getElement("orbitPanel");
    getView().getElement("trailOne");
    getView().getElement("TrailTwo");
    getView().getElement("planetOne");
    getView().getElement("planetTwo");
    getView().getElement("controlPanel");
    getView().getElement("buttonPanel").setProperty("size","160,23");
    getView().getElement("startStopButton").setProperty("tooltip","Starts and stops the simulation.").setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif").setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
    getView().getElement("stepButton").setProperty("image","/org/opensourcephysics/resources/controls/images/stepforward.gif");
    getView().getElement("resetTimeButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset1.gif");
    getView().getElement("resetButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
    getView().getElement("timePanel");
    getView().getElement("tPanel");
    getView().getElement("tLabel").setProperty("text","t =");
    getView().getElement("tField").setProperty("size","0,24").setProperty("tooltip","time");
    getView().getElement("dtPanel");
    getView().getElement("dtLabel").setProperty("text"," $\\Delta$t =");
    // The 0.0E0 format shows one mantissa digit in scientific notation, so dt = 0.02 appears as
    // 2.0E-2 and tol = 1e-9 as 1.0E-9.
    getView().getElement("dtField").setProperty("format","0.0E0").setProperty("size","0,24");
    getView().getElement("tolPanel");
    getView().getElement("tolLabel").setProperty("text"," ODE tol =");
    getView().getElement("toleranceField").setProperty("format","0.0E0").setProperty("size","0,24").setProperty("tooltip","Differential equation solver tolerance.");
    getView().getElement("parameterPanel");
    getView().getElement("x1Panel");
    getView().getElement("x1Label").setProperty("text","   x1(0)=");
    getView().getElement("x1Field").setProperty("size","0,24");
    getView().getElement("vy1Panel");
    getView().getElement("vyLabel").setProperty("text"," vy1(0)=");
    getView().getElement("vy1Field").setProperty("size","0,24");
    getView().getElement("x2Panel");
    getView().getElement("x2Label").setProperty("text"," x2(0) = ");
    getView().getElement("x2Field").setProperty("size","0,24");
    getView().getElement("vy1Panel2");
    getView().getElement("vyLabel2").setProperty("text"," vy2(0) = ");
    getView().getElement("vy2Field").setProperty("size","0,24");
     // The superclass step runs after all the properties above are set.
     super.setViewLocale();
  }
}
