package org.telmevik.madhoc.simulation.measure;

import org.telmevik.madhoc.simulation.Monitor;
import org.telmevik.madhoc.simulation.projection.Projection;

/**
 * Takes one value of a measure from a projection at each iteration.
 */
public abstract class Sensor {

	private Monitor monitor;

	public abstract String getName();

	/**
	 * Returns the new value, or null when nothing is to be recorded this time.
	 */
	public abstract Object takeNewValue(Projection projection);

	public Monitor getMonitor() {
		return monitor;
	}

	public void setMonitor(Monitor monitor) {
		this.monitor = monitor;
	}

	public String toString() {
		return getName();
	}

}
