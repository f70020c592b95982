package org.telmevik.madhoc.network;

import org.telmevik.madhoc.simulation.Monitor;

/**
 * An application that runs on a station, deployed by a monitor.
 */
public abstract class Application {

	private Station computer;

	private Monitor monitor;

	public abstract String getName();

	/**
	 * Does the application's work for one iteration.
	 * 
	 * @param time
	 *            the simulated time, in seconds
	 */
	public abstract void doIt(double time);

	/**
	 * Reads the application's settings from the configuration.
	 */
	public abstract void configure() throws Throwable;

	/**
	 * Returns the station this application runs on.
	 */
	public Station getComputer() {
		return computer;
	}

	public void setComputer(Station computer) {
		this.computer = computer;
	}

	public Monitor getMonitor() {
		return monitor;
	}

	public void setMonitor(Monitor monitor) {
		this.monitor = monitor;
	}

	/**
	 * Returns the simulated time, in seconds.
	 */
	public double getSimulatedTime() {
		return monitor.getNetwork().getSimulation().getSimulatedTime();
	}

}
