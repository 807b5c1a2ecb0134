/*
 * Starts the KeplerDataPlot model inside an applet: it adds resource search paths, builds the
 * model in the parent frame if one exists, and starts the simulation. Reset, initialize and stop
 * are forwarded to the model.
 */
package CyraRio.ch05.KeplerDataPlot_pkg;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;

public class KeplerDataPlotApplet extends LauncherApplet {

public void init() {
  super.init();
  org.opensourcephysics.tools.ResourceLoader.addAppletSearchPath("/CyraRio/ch05/");
  org.opensourcephysics.tools.ResourceLoader.addSearchPath(getCodeBase()+"CyraRio/ch05/");
  org.opensourcephysics.tools.ResourceLoader.addSearchPath("CyraRio/ch05/");

    // With a parent frame the model uses mainFrame inside it; otherwise it gets no view name or
    // frame.
    if ((getParentFrame()!=null) && (getParentFrame() instanceof Frame)) {
      _model = new KeplerDataPlot("mainFrame",getParentFrame(),getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    else {
      _model = new KeplerDataPlot(null,null,getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    _simulation.initEmersion();
}

public void _reset() {
  ((KeplerDataPlot) _model)._reset();
}

public void _initialize() {
  ((KeplerDataPlot) _model)._initialize();
}

public void stop() {
  ((KeplerDataPlot) _model)._onExit();
}

  static {
    // These flags keep the translator, video and export tools from loading.
    org.opensourcephysics.display.OSPRuntime.loadTranslatorTool = false;
    org.opensourcephysics.display.OSPRuntime.loadVideoTool = false;
    org.opensourcephysics.display.OSPRuntime.loadExportTool = false;
  }

}
