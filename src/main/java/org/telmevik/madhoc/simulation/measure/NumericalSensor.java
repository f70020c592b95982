package org.telmevik.madhoc.simulation.measure;

/**
 * A sensor whose values are numbers.
 */
public abstract class NumericalSensor extends Sensor {

	/**
	 * Returns the unit of the values, or null when they have none.
	 */
	public abstract Unit getUnit();

}
