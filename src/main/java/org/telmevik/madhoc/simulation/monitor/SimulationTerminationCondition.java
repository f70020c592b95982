package org.telmevik.madhoc.simulation.monitor;

import org.telmevik.madhoc.simulation.Monitor;
import org.telmevik.madhoc.simulation.TerminationCondition;

/**
 * la sim se termine quand la derni&egrave;re app en cours se termine.
 */
public class SimulationTerminationCondition extends TerminationCondition {
	/**
	 * Ignores app: the answer becomes true for every application at once, when no application is
	 * left running.
	 */
	public boolean applicationHasCompleted(Monitor app) {
		return this.getMonitor().getNetwork().getSimulation().findRunningApplications().isEmpty();
	}

	public void configure() throws Throwable {
	}
}
