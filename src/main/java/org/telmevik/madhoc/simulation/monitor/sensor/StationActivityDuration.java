/*
 * Reports how long the simulation's station activity took, in seconds.
 */
package org.telmevik.madhoc.simulation.monitor.sensor;

import org.telmevik.madhoc.simulation.MadhocSimulation;
import org.telmevik.madhoc.simulation.measure.NaturalNumberSensor;
import org.telmevik.madhoc.simulation.measure.Unit;
import org.telmevik.madhoc.simulation.projection.Projection;

public class StationActivityDuration extends NaturalNumberSensor {

  public String getName() {
    return "station activity duration";
  }

  public Unit getUnit() {
    return Unit.SECOND;
  }

  public Double takeNewDoubleValue(Projection projection) {
    MadhocSimulation simulation = projection.getNetwork().getSimulation();
    // Only -1 maps to null; every other value, including other negatives, is divided by 1000.0 to
    // match the SECOND unit, e.g. 3200 gives 3.2.
    if (simulation.getStationActivityDuration() == -1) {
      return null;
    } else {
      return simulation.getStationActivityDuration() / 1000.0;
    }
  }
}
