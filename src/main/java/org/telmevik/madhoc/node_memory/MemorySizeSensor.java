/*
 * Measures one projection's mean count of stations each station's NodeMemory remembers: known-set
 * sizes are summed over all stations, then divided by the station count.
 */
package org.telmevik.madhoc.node_memory;

import java.util.Collection;
import java.util.Iterator;

import org.telmevik.madhoc.network.Station;
import org.telmevik.madhoc.simulation.measure.NaturalNumberSensor;
import org.telmevik.madhoc.simulation.measure.Unit;
import org.telmevik.madhoc.simulation.projection.Projection;

/**
 * This sensor answers to the question : How many computers I met?
 */
public class MemorySizeSensor extends NaturalNumberSensor {

	public Unit getUnit() {
		return Unit.NUMBER_OF_STATIONS;
	}

	public String getName() {
		return "number of known computers";
	}

	/* (non-Javadoc)
	 * @see org.telmevik.madhoc.simulation.measure.NaturalNumberSensor#takeNewDoubleValue(org.telmevik.madhoc.simulation.projection.Projection)
	 */
	public Double takeNewDoubleValue(Projection projection) {
		double sum = 0;
		Collection computers = projection.getNetwork().getStations();
		for (Iterator it = computers.iterator() ; it.hasNext() ;) {
			Station computer = (Station) it.next();
			// Each station needs a NodeMemory in its application map, as its known set is read at
			// once.
			NodeMemory app = (NodeMemory) computer.getApplicationMap()
				.getValue(NodeMemory.class);
			sum += app.getKnownComputers().size();
		}
		// The sum is a double, so no stations gives NaN, not an exception; sizes 2, 3, 4 give 3.0.
		return (sum / computers.size());
	}
	
}
