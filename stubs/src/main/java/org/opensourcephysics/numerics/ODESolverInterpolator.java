// Stand-in for the unserved simulation library, written from this project's callers.
package org.opensourcephysics.numerics;

/** A solver of an ODE whose state's last entry is the independent variable. */
public interface ODESolverInterpolator {
  /** Restarts from the ODE's current state; the first internal step is stepSize. */
  void initialize(double stepSize);

  void setTolerances(double absTol, double relTol);

  /** Takes one accepted adaptive step; throws IllegalStateException if it cannot. */
  void internalStep();

  /** The end time of the last internal step. */
  double getMaximumTime();

  /** Writes the state at the given time, within the last internal step, into the ODE's state. */
  void interpolate(double time);
}
