package org.telmevik.madhoc.simulation.measure;

import org.telmevik.madhoc.simulation.projection.Projection;

/**
 * A numerical sensor whose values are integers.
 */
public abstract class NaturalIntegerSensor extends NumericalSensor {

	/**
	 * Returns the new value, or null when nothing is to be recorded this time.
	 */
	public abstract Integer takeNewIntegerValue(Projection projection);

	public Object takeNewValue(Projection projection) {
		return takeNewIntegerValue(projection);
	}

}
