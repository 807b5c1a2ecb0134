// Stand-in for the unserved simulation library, written from this project's callers.
package org.colos.ejs.library;

import org.opensourcephysics.tools.ToolForData;

/** A model: its state and equations; the simulation runs it. */
public abstract class Model {
  public String[] __theArguments;
  public LauncherApplet __theApplet;
  public final ToolForData _tools = new ToolForData();

  public abstract Simulation _getSimulation();
  public abstract View _getView();
  public abstract void _resetModel();
  public abstract void _initializeModel();
  public abstract void _stepModel();
  public abstract void _updateModel();
  public abstract void _freeMemory();

  public void _play() { _getSimulation().play(); }
  public void _pause() { _getSimulation().pause(); }
  public void _step() { _getSimulation().step(); }
  public void _reset() { _getSimulation().reset(); }
  public void _initialize() { _getSimulation().initialize(); }
  public boolean _isApplet() { return __theApplet!=null; }
  public LauncherApplet _getApplet() { return __theApplet; }

  /** Ends the model: stops the loop, closes its windows and frees its memory. */
  public void _onExit() {
    _pause();
    ((org.colos.ejs.library.control.EjsControl) _getView()).dispose();
    _freeMemory();
  }
}
