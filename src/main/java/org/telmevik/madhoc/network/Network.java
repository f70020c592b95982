package org.telmevik.madhoc.network;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import org.telmevik.madhoc.simulation.MadhocSimulation;
import org.telmevik.madhoc.simulation.Monitor;

/**
 * The simulated network: its stations, the connections of the current iteration and the monitors
 * that observe it.
 */
public class Network {

	private final MadhocSimulation simulation;

	private final Collection<Station> stations = new Vector<Station>();

	private final Collection<Connection> connections = new Vector<Connection>();

	/**
	 * Monitors by name, in the order the configuration lists them.
	 */
	private final Map<String, Monitor> monitorMap = new LinkedHashMap<String, Monitor>();

	public Network(MadhocSimulation simulation) {
		this.simulation = simulation;
	}

	public MadhocSimulation getSimulation() {
		return simulation;
	}

	public Collection<Station> getStations() {
		return stations;
	}

	/**
	 * Returns the connections of the current iteration. The simulation rebuilds them at each
	 * iteration.
	 */
	public Collection<Connection> getConnections() {
		return connections;
	}

	public Map<String, Monitor> getMonitorMap() {
		return monitorMap;
	}

}
