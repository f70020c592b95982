package org.telmevik.madhoc.node_memory;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.telmevik.madhoc.network.Application;
import org.telmevik.madhoc.network.Station;

public class NodeMemory extends Application {

	private Map<Station, Double> computerMap;
	
	/**
	 * This is the default forget delay in simulated time. configure() replaces it.
	 */
	private double forgetAfter = 60000;

	/**
	 * Constructor. Creates the map of met computers.
	 */
	public NodeMemory() {
		this.computerMap = new HashMap<Station, Double>();
	}
	
	/* (non-Javadoc)
	 * @see org.telmevik.madhoc.network.Application#getName()
	 */
	public String getName() {
		return "node_memory";
	}

	/* (non-Javadoc)
	 * @see org.telmevik.madhoc.network.Application#doIt(double)
	 */
	public void doIt(double time) {
		for (Station c : getComputer().getNetworkingUnit().getNeighborhood()) {
			// Every current neighbor is stamped with the present time, so the pruning below never
			// removes it.
			computerMap.put(c, getSimulatedTime());
		}

		// The loop walks a copy of the keys. Removing entries while iterating the live keySet
		// would throw ConcurrentModificationException.
		for (Iterator it = new HashSet<Station>(getKnownComputers()).iterator(); it.hasNext();) {
			Station station = (Station) it.next();
			double date = getLastMeetingDate(station);
			// The test is strict. With forgetAfter 60000 and a last meeting at 1000, the station
			// is forgotten only once the time exceeds 61000.
			if (getSimulatedTime() - date > forgetAfter)
				computerMap.remove(station);
		}
	}
	
	/**
	 * Returns true if a computer has already met from this node.
	 */
	//@ requires c != null;
	public boolean hasAlreadyMet(Station c) {
		if (computerMap.get(c) != null)
			return true;
		return false;
	}
	
	public double getLastMeetingDate(Station c) {
		// This throws NullPointerException for a station never met or already forgotten, so check
		// hasAlreadyMet first.
		return computerMap.get(c).doubleValue();
	}
	
	/**
	 * Return a collection of known computers.
	 */
	//@ ensures \result != null;
	public Collection getKnownComputers() {
		// This is a live view of the map's keys. It reflects later meetings and forgetting, and
		// doIt copies it before pruning.
		return computerMap.keySet();
	}


	/* (non-Javadoc)
	 * @see org.telmevik.madhoc.network.Application#configure()
	 */
	public void configure() throws Throwable {
		// The configured value must parse as a double, or Double.valueOf throws
		// NumberFormatException.
		forgetAfter = Double.valueOf(getMonitor().getNetwork().getSimulation().
				getConfiguration().getConfigurationValue("neighbor_memory_forget_after"));
	}
	
}
