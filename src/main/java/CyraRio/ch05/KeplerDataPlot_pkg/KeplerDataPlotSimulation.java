/*
 * Connects a KeplerDataPlot model to its view and the EJS runtime. The constructor sets the
 * under-EJS flag and codebase and links model and simulation both ways. It builds the view and
 * lets an applet capture mainFrame, then sets 20 frames per second and the model's steps per
 * display. Finally it resets with autoplay off and registers the description page. setViewLocale
 * applies the window title and size, axis titles, the checkbox text and the button icons.
 */
package CyraRio.ch05.KeplerDataPlot_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtil;

class KeplerDataPlotSimulation extends Simulation {
  
  public KeplerDataPlotSimulation(KeplerDataPlot _model,String _viewName,Frame _frame,URL _codeBase,boolean _autoplayFirst)  {
    translatorUtil = new TranslatorUtil();
    videoUtil = new VideoUtil();
    try {
      // Only an osp_ejs value of exactly "true" sets the flag; a SecurityException from
      // getProperty leaves it false.
      setUnderEjs("true".equals(System.getProperty("osp_ejs")));
    }
    catch(Exception _exc) {
      setUnderEjs(false);
    }
    setCodebase(_codeBase);
    setModel(_model);
    // The back-link is set before the view constructor runs.
    _model._simulation = this;
    setView(_model._view = new KeplerDataPlotView(this,_viewName,_frame));
    if(_model._isApplet()) {
      _model._getApplet().captureWindow(_model,"mainFrame");
    }
    setFPS(20);
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    // Both branches leave autoplay off and the model reset. Only the call order depends on
    // _autoplayFirst.
    if(_autoplayFirst) {
      setAutoplay(false);
      reset();
    }
    else {
      reset();
      setAutoplay(false);
    }
    addDescriptionPage("Kepler Data Plot","/CyraRio/ch05/KeplerDataPlot/KeplerDataPlot.html",1098,716);
  }

  public List<String> getWindowsList(){
    // Only one window, mainFrame, is listed.
    List<String> wL = new ArrayList<String>();
    wL.add("mainFrame");
    return wL;
  }

  public String getMainWindow(){
      return "mainFrame";
  }

  protected void setViewLocale(){
    getView().getElement("mainFrame").setProperty("title","Kepler's Third Law").setProperty("size","403,388");
    // The x axis is titled a and the y axis T.
    getView().getElement("plottingPanel").setProperty("titleX","a").setProperty("titleY","T");
    getView().getElement("dataTrace");
    getView().getElement("controlPanel");
    getView().getElement("logCheckBox").setProperty("text","log-log");
    getView().getElement("buttonPanel");
    getView().getElement("resetButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
    getView().getElement("toolButton").setProperty("image","/org/opensourcephysics/resources/controls/images/wrench_monkey.gif");
    super.setViewLocale();
  }
}
