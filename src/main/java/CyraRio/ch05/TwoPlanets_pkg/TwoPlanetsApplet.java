/*
 * Hosts the TwoPlanets model inside an applet: init registers resource search paths, builds the
 * model with this applet as its reference, caches the model's simulation and view, then starts it,
 * while reset, initialize and stop just forward to the model.
 */
package CyraRio.ch05.TwoPlanets_pkg;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class TwoPlanetsApplet extends LauncherApplet {  

  static { 
    // Set in a static block so the translator and export tools stay off before any instance
    // exists.
    OSPRuntime.loadTranslatorTool = false; 
    OSPRuntime.loadExportTool = false; 
  } 

  /** 
    * Initialization
    */
   public void init(){
    super.init();
    ResourceLoader.addAppletSearchPath("/PhysicsModeling/ch05/");
    ResourceLoader.addSearchPath(getCodeBase()+"PhysicsModeling/ch05/");
    ResourceLoader.addSearchPath("PhysicsModeling/ch05/");
	  
    // A parent frame lets the model attach its main window there; otherwise no window name or
    // frame is passed.
    if ((getParentFrame() != null) && (getParentFrame() instanceof Frame)) {
    	_model = new TwoPlanets("mainWindow",getParentFrame(),getCodeBase(),this,null,true);
    	_simulation = _model._getSimulation();
      _view = _model._getView();
    } else {
    	_model = new TwoPlanets(null,null,getCodeBase(),this,null,true);
    	_simulation = _model._getSimulation();
      _view = _model._getView();
    }
    _simulation.initEmersion();
  }

  /** 
    * Resets the model
    */
  public void _reset() {
     ((TwoPlanets)_model)._reset();
  }
  
  
  /** 
    * Initialize the model
    */
  public void _initialize() {
     ((TwoPlanets)_model)._initialize();
  }
  
  /**
   * Leaving the page ends the model through its exit hook.
   */
  public void stop() { ((TwoPlanets)_model)._onExit(); }
  
}
