/*
 * Builds the runtime that drives ThreeBody: it links model and view, sets the frame rate and the
 * steps per display, and resets before playback can begin. It names the single window,
 * "particleFrame", as the main window. It also applies translated titles, sizes, tooltips and
 * button images to the view elements, falling back to built-in defaults.
 */
package CyraRio.ch05.ThreeBody_pkg;

import java.awt.Frame;
import java.net.URL;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;

class ThreeBodySimulation extends Simulation {
  public ThreeBodySimulation(ThreeBody _model, String _vName, Frame _frame, URL _codebase, boolean _autoplayFirst) {
    translatorUtil = new TranslatorUtilClass(this);
    videoUtil = new VideoUtilClass ();
    // Under-EjsS mode is on only when the osp_ejs property equals "true"; any exception turns it
    // off.
    try { setUnderEjs("true".equals(System.getProperty("osp_ejs"))); } catch (Exception exc) { setUnderEjs(false); }
    setCodebase(_codebase);

    setModel (_model);
    // Sets the model's back-reference before the view is built, so model code can reach the
    // simulation.
    _model._simulation = this;

    // Creates the view and also stores it in the model's _view.
    setView (_model._view = new ThreeBodyView(this, _vName, _frame));
    if (_model._isApplet()) _model._getApplet().captureWindow (_model, "particleFrame");

    // With five steps per display from the model, this allows up to 50 solver steps per second.
    setFPS(10);
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());

    // Both branches leave autoplay off; only the order relative to reset differs.
    if (_autoplayFirst) {
      setAutoplay(false);
      reset();
    } else {
      reset();
      setAutoplay(false);
    }
    this.addDescriptionPage("ThreeBody", "/CyraRio/ch05/ThreeBody/ThreeBody.html", 1098, 716);
  }

  public java.util.List<String> getWindowsList () {
      final java.util.List<String> _names = new java.util.ArrayList<String>();
      _names.add("particleFrame");
      return _names;
  }
  public String getMainWindow () { return "particleFrame"; }

  protected void setViewLocale() {
    // Each translateString call looks up a key and uses the quoted default when the key has no
    // translation.
    getView().getElement("particleFrame").setProperty("title", translateString("View.particleFrame.title", "\"Three Body Orbits\"")).setProperty("size", translateString("View.particleFrame.size", "\"400,420\""));
    getView().getElement("plottingPanel");
    getView().getElement("bodies");
    getView().getElement("trailSet");
    getView().getElement("velocityArrowSet");
    getView().getElement("controlPanel");
    getView().getElement("buttonPanel").setProperty("size", translateString("View.buttonPanel.size", "\"160,23\""));
    getView().getElement("startStop").setProperty("tooltip", translateString("View.startStop.tooltip", "\"Start and stop the simulation.\"")).setProperty("imageOn", translateString("View.startStop.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif")).setProperty("imageOff", translateString("View.startStop.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif"));
    getView().getElement("step").setProperty("image", translateString("View.step.image", "/org/opensourcephysics/resources/controls/images/step.gif")).setProperty("tooltip", translateString("View.step.tooltip", "\"Single step the simulation.\""));
    getView().getElement("resetTime").setProperty("image", translateString("View.resetTime.image", "\"/org/opensourcephysics/resources/controls/images/reset1.gif\"")).setProperty("tooltip", translateString("View.resetTime.tooltip", "\"Resets the time to t=0.\""));
    getView().getElement("reset").setProperty("image", translateString("View.reset.image", "/org/opensourcephysics/resources/controls/images/reset.gif")).setProperty("tooltip", translateString("View.reset.tooltip", "\"Reset the simulation.\""));
    getView().getElement("initPanel");
    getView().getElement("initSelector").setProperty("size", translateString("View.initSelector.size", "\"160,23\""));
    // Called last, so the superclass's locale handling runs after these element settings.
    super.setViewLocale();
  }
}
