package org.telmevik.madhoc.simulation.monitor.sensor;

import org.telmevik.madhoc.simulation.measure.NaturalNumberSensor;
import org.telmevik.madhoc.simulation.measure.Unit;
import org.telmevik.madhoc.simulation.projection.Projection;

/**
 * la mesure du temps &agrave; partir du d&eacute;but de la simulation, en secondes.
 */
public class TimeMeasure extends NaturalNumberSensor {

	public String getName() {
		return "current time";
	}

	/**
	 * Wall-clock time since the simulation's start date, with milliseconds turned into seconds, so
	 * 2500 ms elapsed gives 2.5.
	 */
	public Double takeNewDoubleValue(Projection projection) {
		return (System.currentTimeMillis() - projection.getNetwork()
				.getSimulation().getStartDate())
				/ 1000.0;
	}

	public Unit getUnit() {
		return Unit.SECOND;
	}
}
