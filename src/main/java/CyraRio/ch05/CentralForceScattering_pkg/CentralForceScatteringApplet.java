/*
 * Runs the scattering model as an applet, building it in the parent frame's "mainFrame" window
 * when a parent frame exists and without a window name otherwise, then forwards reset, initialize
 * and stop to the model.
 */
package CyraRio.ch05.CentralForceScattering_pkg;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.tools.ResourceLoader;

public class CentralForceScatteringApplet extends LauncherApplet
{
  static {
    // Keeps the translator, video and export tools from loading with the applet.
    org.opensourcephysics.display.OSPRuntime.loadTranslatorTool = false;
    org.opensourcephysics.display.OSPRuntime.loadVideoTool      = false;
    org.opensourcephysics.display.OSPRuntime.loadExportTool     = false;
  }
    
  public void init() {
    super.init();
    
    // Resources are searched in the jar, under the code base and relative to the working
    // directory.
    ResourceLoader.addAppletSearchPath("/PhysicsModeling/ch05/");
    ResourceLoader.addSearchPath(getCodeBase()+"PhysicsModeling/ch05/");
    ResourceLoader.addSearchPath("PhysicsModeling/ch05/");

    // Create the model and view
    if (getParentFrame()!=null && getParentFrame() instanceof Frame) {
      _model = new CentralForceScattering("mainFrame", getParentFrame(), getCodeBase(), this, null, true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    else { // No parent frame
      _model = new CentralForceScattering(null, null, getCodeBase(), this, null, true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    _simulation.initEmersion();
  }
  
  public void _reset() {
    ((CentralForceScattering) _model)._reset();
  }

  public void _initialize() {
    ((CentralForceScattering) _model)._initialize();
  }

  /**
   * Leaving the page runs the model's exit handling.
   */
  public void stop() {
    ((CentralForceScattering) _model)._onExit();
  }

}
