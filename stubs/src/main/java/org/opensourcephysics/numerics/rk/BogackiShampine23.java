// Stand-in for the unserved simulation library, written from this project's callers.
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;

/** Bogacki-Shampine 3(2). */
public class BogackiShampine23 extends AdaptiveRK {
  private static final double[] B = {2 / 9., 1 / 3., 4 / 9., 0};

  public BogackiShampine23(ODE ode) {
    super(ode, new double[][] {{1 / 2.}, {0, 3 / 4.}, {2 / 9., 1 / 3., 4 / 9.}}, B,
        minus(B, new double[] {7 / 24., 1 / 4., 1 / 3., 1 / 8.}), 1 / 3.);
  }
}
