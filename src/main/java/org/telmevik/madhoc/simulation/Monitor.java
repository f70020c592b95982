package org.telmevik.madhoc.simulation;

import java.awt.Color;
import java.util.Collection;
import java.util.Vector;

import org.telmevik.madhoc.network.Network;
import org.telmevik.madhoc.simulation.measure.NumericalSensor;
import org.telmevik.madhoc.simulation.measure.Sensor;

/**
 * Observes the network through its sensors, and may deploy an application on every station.
 */
public abstract class Monitor {

	private final Collection<Sensor> measures = new Vector<Sensor>();

	private Network network;

	private TerminationCondition terminationCondition;

	/**
	 * Returns the name that prefixes this monitor's configuration keys.
	 */
	public abstract String getName();

	public abstract String getFriendlyName();

	/**
	 * Returns the classes of the views that show this monitor.
	 */
	public abstract Collection getMonitorViewClasses();

	/**
	 * Called at the start of each iteration.
	 */
	public abstract void resetIterationScopedValues();

	public void addMeasure(Sensor sensor) {
		sensor.setMonitor(this);
		measures.add(sensor);
	}

	public Collection<NumericalSensor> getNumericalMeasures() {
		final Collection<NumericalSensor> c = new Vector<NumericalSensor>();
		for (final Sensor sensor : measures) {
			if (sensor instanceof NumericalSensor) {
				c.add((NumericalSensor) sensor);
			}
		}
		return c;
	}

	public Network getNetwork() {
		return network;
	}

	public void setNetwork(Network network) {
		this.network = network;
	}

	/**
	 * Returns this monitor's termination condition, or null when it has none.
	 */
	public TerminationCondition getTerminationCondition() {
		return terminationCondition;
	}

	public void setTerminationCondition(TerminationCondition terminationCondition) {
		this.terminationCondition = terminationCondition;
	}

	/**
	 * Returns a light colour whose hue is derived from the monitor's name.
	 */
	public Color getColor() {
		return Color.getHSBColor((getName().hashCode() & 0xff) / 256f, 0.2f, 1f);
	}

}
