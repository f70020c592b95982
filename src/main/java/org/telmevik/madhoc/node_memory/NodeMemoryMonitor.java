package org.telmevik.madhoc.node_memory;

import java.util.Collection;
import java.util.Vector;

import org.telmevik.madhoc.simulation.Monitor;

/**
 * Monitor that measures the number of computers known by the stations.
 */
public class NodeMemoryMonitor extends Monitor {

	/**
	 * Constructor.
	 */
	public NodeMemoryMonitor() {
		// The monitor registers exactly one measure, the known-computer count.
		addMeasure(new MemorySizeSensor());
	}

	/* (non-Javadoc)
	 * @see org.telmevik.madhoc.simulation.Monitor#getMonitorViewClasses()
	 */
	public Collection getMonitorViewClasses() {
		// This monitor has no views. A new empty collection is returned on each call.
		return new Vector();
	}

	/* (non-Javadoc)
	 * @see org.telmevik.madhoc.simulation.Monitor#getName()
	 */
	public String getName() {
		return "neighbor_memory";
	}

	public String getFriendlyName() {
		return "Neighbor memory";
	}

	/* (non-Javadoc)
	 * @see org.telmevik.madhoc.simulation.Monitor#resetIterationScopedValues()
	 */
	public void resetIterationScopedValues() {
	}

}
