/*
 * Reports the simulation's acceleration, without a unit, each time a value is taken.
 */
package org.telmevik.madhoc.simulation.monitor.sensor;

import org.telmevik.madhoc.simulation.measure.NaturalNumberSensor;
import org.telmevik.madhoc.simulation.measure.Unit;
import org.telmevik.madhoc.simulation.projection.Projection;

/**
 * la mesure de l'acc&eacute;l&eacute;ration de la simulation.
 */
public class AccelerationMeasure extends NaturalNumberSensor {

	public String getName() {
		return "acceleration";
	}

	public Unit getUnit() {
		return null;
	}

	public Double takeNewDoubleValue(Projection projection) {
		double acceleration = projection.getNetwork().getSimulation().getAcceleration();
		// Negative acceleration gives null instead of a number; zero and above pass through
		// unchanged, e.g. 1.5 stays 1.5.
		if(acceleration>=0) {
			return new Double(acceleration);
		}
		return null;
	}
}
