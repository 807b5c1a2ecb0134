/*
 * Connects a CentralForceScattering model to its view and the EJS runtime. The constructor creates
 * the translator and video helpers and sets the under-EJS flag and the codebase. It links model
 * and simulation both ways, builds the view, and lets an applet capture the main window. It then
 * sets the frame rate and steps per display, resets with autoplay off, and registers the
 * description page. getWindowsList and getMainWindow name the windows, and setViewLocale fills in
 * titles, sizes, tooltips, icons and field formats before deferring to the superclass.
 */
package CyraRio.ch05.CentralForceScattering_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtil;

class CentralForceScatteringSimulation extends Simulation {
  
  public CentralForceScatteringSimulation(CentralForceScattering _model,String _viewName,Frame _frame,URL _codeBase,boolean _autoplayFirst)  {
    translatorUtil = new TranslatorUtil();
    videoUtil = new VideoUtil();
    try {
      // The flag is true only when the osp_ejs property is exactly "true"; a missing property
      // gives null, and "true".equals(null) is false. The catch covers a SecurityException from
      // getProperty where property access is denied, so the flag then falls back to false.
      setUnderEjs("true".equals(System.getProperty("osp_ejs")));
    }
    catch(Exception _exc) {
      setUnderEjs(false);
    }
    setCodebase(_codeBase);
    setModel(_model);
    // The model's _simulation field is filled before the view is created, so it is already set
    // while the view constructor runs.
    _model._simulation = this;
    // One assignment both stores the new view in the model's _view field and hands it to setView.
    setView(_model._view = new CentralForceScatteringView(this,_viewName,_frame));
    if(_model._isApplet()) {
      // Only in applet mode is mainFrame captured by the applet; otherwise the window stays
      // standalone.
      _model._getApplet().captureWindow(_model,"mainFrame");
    }
    setFPS(20);
    // The step count per frame comes from the model rather than being fixed here, so changing the
    // model's preference changes pacing at 20 frames per second.
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    // Both branches end with autoplay off and the model reset. Only the order of the two calls
    // depends on _autoplayFirst.
    if(_autoplayFirst) {
      setAutoplay(false);
      reset();
    }
    else {
      reset();
      setAutoplay(false);
    }
    // The two numbers are the width and height used for the description page, 1098 by 716.
    addDescriptionPage("Central ForceScattering","/CyraRio/ch05/CentralForceScattering/CentralForceScattering.html",1098,716);
  }

  public List<String> getWindowsList(){
    // The order is mainFrame first, then crossSectionFrame, matching getMainWindow.
    List<String> wL = new ArrayList<String>();
    wL.add("mainFrame");
    wL.add("crossSectionFrame");
    return wL;
  }

  public String getMainWindow(){
      return "mainFrame";
  }

  protected void setViewLocale(){
    // setProperty returns the element, so title and size are chained on one lookup.
    getView().getElement("mainFrame").setProperty("title","Particle Scattering").setProperty("size","477,482");
    // Elements looked up without a setProperty call receive no property in this method.
    getView().getElement("trajectoriesPlottingPanel");
    getView().getElement("beamShape");
    getView().getElement("trailSet");
    getView().getElement("particleSet");
    getView().getElement("centerShape");
    getView().getElement("controlPanel");
    getView().getElement("buttonPanel").setProperty("size","120,23");
    getView().getElement("startStopButton").setProperty("tooltip","Starts and stops the simulation.").setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif").setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
    getView().getElement("stepButton").setProperty("image","/org/opensourcephysics/resources/controls/images/stepforward.gif").setProperty("tooltip","Single steps the simulation.");
    getView().getElement("resetTime").setProperty("image","/org/opensourcephysics/resources/controls/images/reset1.gif").setProperty("tooltip","Reset time.");
    getView().getElement("resetButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("tooltip","Resets the simulation.");
    getView().getElement("inputPanel");
    getView().getElement("vxPanel");
    getView().getElement("vxLabel").setProperty("text","vx = ");
    // The size value keeps the first number at 0 and the second at 24, the same for all three
    // numeric fields.
    getView().getElement("vxField").setProperty("format","0.00").setProperty("size","0,24");
    getView().getElement("dbPanel");
    // The double backslash in the literal yields one backslash in the label text, so the label
    // reads $\Delta$b with the symbol marker intact.
    getView().getElement("dbLabel").setProperty("text","$\\Delta$b = ");
    getView().getElement("dbField").setProperty("format","0.000").setProperty("size","0,24");
    getView().getElement("nPanel");
    getView().getElement("nLabel").setProperty("text","n = ");
    getView().getElement("nField").setProperty("format","000").setProperty("size","0,24");
    getView().getElement("crossSectionCheckBox").setProperty("text","Show $\\sigma$($\\theta$)");
    getView().getElement("crossSectionFrame").setProperty("title","Differential Cross Section").setProperty("size","480,363");
    getView().getElement("crossSectionPlottingPanel").setProperty("titleX","$\\theta$").setProperty("titleY","$\\sigma$ ($\\theta$)");
    getView().getElement("crossSectionTrace");
    getView().getElement("analysisControl");
    getView().getElement("toolButton").setProperty("image","/org/opensourcephysics/resources/controls/images/wrench_monkey.gif").setProperty("size","40,23");
    getView().getElement("binsPanel");
    getView().getElement("nbinsPanel");
    getView().getElement("nbinsLabel").setProperty("text","# bins = ");
    getView().getElement("nBinsField").setProperty("format","0").setProperty("size","0,24");
    // The superclass call comes last, after every local property has been set.
    super.setViewLocale();
  }
}
