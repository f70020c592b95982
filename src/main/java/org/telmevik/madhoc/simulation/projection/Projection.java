package org.telmevik.madhoc.simulation.projection;

import java.util.LinkedHashMap;
import java.util.Map;

import org.telmevik.madhoc.network.Network;
import org.telmevik.madhoc.simulation.Monitor;
import org.telmevik.madhoc.simulation.measure.NumericalMeasureHistory;
import org.telmevik.madhoc.simulation.measure.NumericalSensor;

/**
 * What is observed of the network: the history of every numerical sensor of every monitor.
 */
public class Projection {

	private final Network network;

	private final Map<NumericalSensor, NumericalMeasureHistory> measureHistoryMap = new LinkedHashMap<NumericalSensor, NumericalMeasureHistory>();

	/**
	 * Creates an empty history for every numerical sensor of the network's monitors.
	 */
	public Projection(Network network) {
		this.network = network;
		for (final Monitor monitor : network.getMonitorMap().values()) {
			for (final NumericalSensor sensor : monitor.getNumericalMeasures()) {
				measureHistoryMap.put(sensor, new NumericalMeasureHistory(sensor));
			}
		}
	}

	public Network getNetwork() {
		return network;
	}

	public Map<NumericalSensor, NumericalMeasureHistory> getMeasureHistoryMap() {
		return measureHistoryMap;
	}

	/**
	 * Takes every sensor's measure once and records it, unless it is null.
	 */
	public void takeMeasures() {
		for (final NumericalMeasureHistory history : measureHistoryMap.values()) {
			final Object value = history.getSensor().takeNewValue(this);
			if (value != null) {
				history.addValue((Number) value);
			}
		}
	}

}
