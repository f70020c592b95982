package org.telmevik.madhoc.simulation.measure;

import org.telmevik.madhoc.simulation.projection.Projection;

/**
 * A numerical sensor whose values are real numbers.
 */
public abstract class NaturalNumberSensor extends NumericalSensor {

	/**
	 * Returns the new value, or null when nothing is to be recorded this time.
	 */
	public abstract Double takeNewDoubleValue(Projection projection);

	public Object takeNewValue(Projection projection) {
		return takeNewDoubleValue(projection);
	}

}
