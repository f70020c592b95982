/*
 * Reports how long the simulation's message transfer took, in seconds.
 */
package org.telmevik.madhoc.simulation.monitor.sensor;

import org.telmevik.madhoc.simulation.MadhocSimulation;
import org.telmevik.madhoc.simulation.measure.NaturalNumberSensor;
import org.telmevik.madhoc.simulation.measure.Unit;
import org.telmevik.madhoc.simulation.projection.Projection;

public class MessageTransferDuration extends NaturalNumberSensor {

  public String getName() {
    return "message transfer duration";
  }

  public Unit getUnit() {
    return Unit.SECOND;
  }

  public Double takeNewDoubleValue(Projection projection) {
    MadhocSimulation simulation = projection.getNetwork().getSimulation();
    // Only -1 maps to null; every other value, including other negatives, is divided by 1000.0 to
    // match the SECOND unit, so 40 gives 0.04.
    if (simulation.getMessageTransferDuration() == -1) {
      return null;
    } else {
      return simulation.getMessageTransferDuration() / 1000.0;
    }
  }
}
