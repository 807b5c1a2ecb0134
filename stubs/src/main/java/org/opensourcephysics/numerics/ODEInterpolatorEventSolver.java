// Stand-in for the unserved simulation library, written from this project's callers.
package org.opensourcephysics.numerics;

/**
 * Unlike the library class, which also finds and handles state events during a step, this stub
 * only advances the solver and interpolates, so removeAllEvents has nothing to clear.
 */
public class ODEInterpolatorEventSolver {
  private final ODESolverInterpolator solver;
  private double stepSize, internalStepSize, time;
  private int maxInternalSteps = 10000;
  private boolean exceptions;
  private String errorMessage = "";

  public ODEInterpolatorEventSolver(ODESolverInterpolator solver) {
    this.solver = solver;
  }

  public ODESolverInterpolator getSolver() { return solver; }

  public void initialize(double dt) {
    stepSize = internalStepSize = dt;
    reinitialize();
  }

  public void reinitialize() {
    solver.initialize(internalStepSize);
    time = solver.getMaximumTime();
  }

  public void setStepSize(double dt) { stepSize = dt; }

  public void setInternalStepSize(double dt) { internalStepSize = dt; }

  public void setMaximumInternalSteps(int n) { maxInternalSteps = n; }

  public void setTolerances(double absTol, double relTol) { solver.setTolerances(absTol, relTol); }

  public void setEnableExceptions(boolean enable) { exceptions = enable; }

  public void setEstimateFirstStep(boolean estimate) {} // the first step is always the internal step size

  public void setBestInterpolation(boolean best) {}

  public void removeAllEvents() {}

  public String getErrorMessage() { return errorMessage; }

  /** Advances exactly stepSize and returns it, or NaN if the solver failed. */
  public double step() {
    double target = time + stepSize;
    try {
      for (int n = 0; (target - solver.getMaximumTime()) * stepSize > 0; n++) {
        if (n >= maxInternalSteps) throw new IllegalStateException("The solver needed more than " + maxInternalSteps
            + " internal steps to go from t = " + time + " to t = " + target + ".");
        solver.internalStep();
      }
    } catch (IllegalStateException exc) {
      errorMessage = exc.getMessage();
      if (exceptions) throw exc;
      return Double.NaN;
    }
    solver.interpolate(target);
    time = target;
    errorMessage = "";
    return stepSize;
  }
}
