package org.telmevik.madhoc.simulation;

/**
 * Tells when the application of a monitor has completed. The simulation stops once every
 * termination condition has answered true.
 */
public abstract class TerminationCondition {

	private Monitor monitor;

	public Monitor getMonitor() {
		return monitor;
	}

	public void setMonitor(Monitor monitor) {
		this.monitor = monitor;
	}

	/**
	 * Asked after each iteration until it answers true.
	 */
	public abstract boolean applicationHasCompleted(Monitor app);

	/**
	 * Reads the condition's settings from the configuration.
	 */
	public abstract void configure() throws Throwable;

}
