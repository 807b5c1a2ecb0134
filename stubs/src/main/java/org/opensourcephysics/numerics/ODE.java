// Stand-in for the unserved simulation library, written from this project's callers.
package org.opensourcephysics.numerics;

public interface ODE {
  double[] getState();

  void getRate(double[] state, double[] rate);
}
