/*
 * Gives the length of one iteration in seconds as the reciprocal of the simulation's iteration
 * frequency.
 */
package org.telmevik.madhoc.simulation.monitor.sensor;

import org.telmevik.madhoc.simulation.MadhocSimulation;
import org.telmevik.madhoc.simulation.measure.NaturalNumberSensor;
import org.telmevik.madhoc.simulation.measure.Unit;
import org.telmevik.madhoc.simulation.projection.Projection;

public class IterationDurationMeasure extends NaturalNumberSensor {

  public String getName() {
    return "iteration duration";
  }

  public Unit getUnit() {
    return Unit.SECOND;
  }

  public Double takeNewDoubleValue(Projection projection) {
    MadhocSimulation simulation = projection.getNetwork().getSimulation();
    // Frequency 4 gives 0.25; a negative frequency gives a negative f and so null, while zero
    // gives positive infinity, which passes the check.
    double f = 1.0 / simulation.getIterationFrequency();
    return (f < 0) ? null : new Double(f);
  }
}
