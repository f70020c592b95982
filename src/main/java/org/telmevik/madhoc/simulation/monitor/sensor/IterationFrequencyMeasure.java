/*
 * Reports the simulation's iteration frequency without a unit, so the table's unit column shows
 * "-".
 */
package org.telmevik.madhoc.simulation.monitor.sensor;

import org.telmevik.madhoc.simulation.MadhocSimulation;
import org.telmevik.madhoc.simulation.measure.NaturalNumberSensor;
import org.telmevik.madhoc.simulation.measure.Unit;
import org.telmevik.madhoc.simulation.projection.Projection;

/**
 * la mesure de la fr&eacute;quence d'it&eacute;ration de la simulation.
 */
public class IterationFrequencyMeasure extends NaturalNumberSensor {

	public String getName() {
		return "iteration frequency";
	}

	public Unit getUnit() {
		return null;
	}

	public Double takeNewDoubleValue(Projection projection) {
		MadhocSimulation simulation = projection.getNetwork().getSimulation();
		double f = simulation.getIterationFrequency();
		// Negative frequencies become null; zero and positive ones are boxed unchanged, e.g. 20.0
		// stays 20.0.
		return (f < 0) ? null : new Double(f);
	}
}
