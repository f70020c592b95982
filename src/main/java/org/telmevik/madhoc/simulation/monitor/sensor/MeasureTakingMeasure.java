/*
 * Reports how long the simulation's measurement step took, in seconds.
 */
package org.telmevik.madhoc.simulation.monitor.sensor;

import org.telmevik.madhoc.simulation.MadhocSimulation;
import org.telmevik.madhoc.simulation.measure.NaturalNumberSensor;
import org.telmevik.madhoc.simulation.measure.Unit;
import org.telmevik.madhoc.simulation.projection.Projection;

public class MeasureTakingMeasure extends NaturalNumberSensor {

  public String getName() {
    return "measure taking";
  }

  public Unit getUnit() {
    return Unit.SECOND;
  }

  public Double takeNewDoubleValue(Projection projection) {
    MadhocSimulation simulation = projection.getNetwork().getSimulation();
    // Any negative raw value gives null, not only -1 as in the sibling duration sensors; otherwise
    // it is divided by 1000.0, so 1500 gives 1.5.
    if (simulation.getMeasurementDuration() < 0) {
      return null;
    } else {
      return simulation.getMeasurementDuration() / 1000.0;
    }
  }
}
