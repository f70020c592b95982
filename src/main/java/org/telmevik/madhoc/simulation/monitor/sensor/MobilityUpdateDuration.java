/*
 * Reports how long the simulation's mobility update took, in seconds.
 */
package org.telmevik.madhoc.simulation.monitor.sensor;

import org.telmevik.madhoc.simulation.MadhocSimulation;
import org.telmevik.madhoc.simulation.measure.NaturalNumberSensor;
import org.telmevik.madhoc.simulation.measure.Unit;
import org.telmevik.madhoc.simulation.projection.Projection;

public class MobilityUpdateDuration extends NaturalNumberSensor {

  public String getName() {
    return "mobility update duration";
  }

  public Unit getUnit() {
    return Unit.SECOND;
  }

  public Double takeNewDoubleValue(Projection projection) {
    MadhocSimulation simulation = projection.getNetwork().getSimulation();
    // Only -1 maps to null; any other value is scaled by 1/1000 to match the SECOND unit, e.g. 125
    // gives 0.125.
    if (simulation.getMobilityUpdateDuration() == -1) {
      return null;
    } else {
      return simulation.getMobilityUpdateDuration() / 1000.0;
    }
  }
}
