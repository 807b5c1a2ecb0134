// Stand-in for the unserved simulation library, written from this project's callers.
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

/**
 * Embedded Runge-Kutta method with step-size control, given by its Butcher tableau: a (rows for
 * stages 2..s), weights b and error weights e (b minus the embedded weights). The nodes c are the
 * row sums of a: they come from the time kept in the state's last entry.
 */
public abstract class AdaptiveRK implements ODESolverInterpolator {
  private final ODE ode;
  private final double[][] a;
  private final double[] b, e;
  private final double expo;
  private double[][] k;
  private double[] ya, yb, fa, fb, yn, tmp; // start and end of the last step, scratch
  private double h, absTol = 1e-6, relTol = 1e-6;

  protected AdaptiveRK(ODE ode, double[][] a, double[] b, double[] e, double expo) {
    this.ode = ode;
    this.a = a;
    this.b = b;
    this.e = e;
    this.expo = expo;
    yb = ode.getState().clone();
  }

  protected static double[] minus(double[] x, double[] y) {
    double[] d = new double[x.length];
    for (int i = 0; i < d.length; i++) d[i] = x[i] - y[i];
    return d;
  }

  protected static double dot(double[] w, double[][] k, int j) {
    double s = 0;
    for (int m = 0; m < w.length; m++) if (w[m] != 0) s += w[m] * k[m][j];
    return s;
  }

  protected double scale(double y0, double y1) {
    return absTol + relTol * Math.max(Math.abs(y0), Math.abs(y1));
  }

  /** The size of the error of a trial step from y0 to y1, in units of the tolerance. */
  protected double error(double h, double[][] k, double[] y0, double[] y1) {
    double err = 0;
    for (int j = 0; j < y0.length; j++) err = Math.max(err, Math.abs(h * dot(e, k, j)) / scale(y0[j], y1[j]));
    return err;
  }

  public void setTolerances(double absTol, double relTol) {
    this.absTol = absTol;
    this.relTol = relTol;
  }

  public void initialize(double stepSize) {
    h = stepSize;
    yb = ode.getState().clone();
    ya = yb.clone();
    yn = yb.clone();
    tmp = yb.clone();
    fb = new double[yb.length];
    ode.getRate(yb, fb);
    fa = fb.clone();
    k = new double[b.length][yb.length];
  }

  public double getMaximumTime() { return yb[yb.length - 1]; }

  private void trial(double[] y0, double[] f0, double h, double[] y1) {
    int n = y0.length;
    k[0] = f0;
    for (int i = 1; i < b.length; i++) {
      for (int j = 0; j < n; j++) tmp[j] = y0[j] + h * dot(a[i - 1], k, j);
      ode.getRate(tmp, k[i]);
    }
    for (int j = 0; j < n; j++) y1[j] = y0[j] + h * dot(b, k, j);
  }

  public void internalStep() {
    while (true) {
      double t = getMaximumTime();
      if (t + h == t) throw new IllegalStateException("The internal step size became too small (" + h + ") at t = " + t + ".");
      trial(yb, fb, h, yn);
      double err = error(h, k, yb, yn);
      if (!Double.isFinite(err)) throw new IllegalStateException("The state or its rate became NaN or infinite after t = " + t + ".");
      h *= Math.min(5, Math.max(0.2, 0.9 * Math.pow(err, -expo)));
      if (err <= 1) {
        double[] s = ya; ya = yb; yb = yn; yn = s;
        s = fa; fa = fb; fb = s;
        ode.getRate(yb, fb);
        return;
      }
    }
  }

  /** Takes a step of the same method from the start of the last internal step to the given time. */
  public void interpolate(double time) {
    double[] y = ode.getState();
    trial(ya, fa, time - ya[y.length - 1], yn);
    System.arraycopy(yn, 0, y, 0, y.length);
    y[y.length - 1] = time;
  }
}
