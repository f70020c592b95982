/*
 * Reports the length of one simulation time step in seconds.
 */
package org.telmevik.madhoc.simulation.monitor.sensor;

import org.telmevik.madhoc.simulation.measure.NaturalNumberSensor;
import org.telmevik.madhoc.simulation.measure.Unit;
import org.telmevik.madhoc.simulation.projection.Projection;

public class TimeBaseSensor extends NaturalNumberSensor {

  public String getName() {
    return "time base";
  }

  public Unit getUnit() {
    return Unit.SECOND;
  }

	public Double takeNewDoubleValue(Projection projection) {
		// The double 1.0 forces floating division, so resolution 4 gives 0.25 rather than 0, and
		// resolution 0 gives infinity.
		return (1.0 / projection.getNetwork().getSimulation().getResolution());
	}
}
