/*
 * Reports the simulation's simulated time in seconds.
 */
package org.telmevik.madhoc.simulation.monitor.sensor;

import org.telmevik.madhoc.simulation.measure.NaturalNumberSensor;
import org.telmevik.madhoc.simulation.measure.Unit;
import org.telmevik.madhoc.simulation.projection.Projection;

/**
 * la mesure de la date en cours de simulation.
 */
public class SimulatedTimeSensor extends NaturalNumberSensor {

	/**
	 * Every sample is boxed as a Double with no null case, so each value taken is a number, read
	 * fresh from the simulation.
	 */
	public Double takeNewDoubleValue(Projection projection) {
		return new Double(projection.getNetwork()
				.getSimulation().getSimulatedTime());
	}

	public String getName() {
		return "simulated time";
	}

	public Unit getUnit() {
		return Unit.SECOND;
	}
}
