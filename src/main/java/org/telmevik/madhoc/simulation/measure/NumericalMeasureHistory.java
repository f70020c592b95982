package org.telmevik.madhoc.simulation.measure;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.telmevik.math.Utilities;

/**
 * The values a numerical sensor gave, oldest first, stored as Doubles. The statistics are null
 * while no value is recorded.
 */
public class NumericalMeasureHistory {

	private final NumericalSensor sensor;

	private final List<Double> values = new Vector<Double>();

	public NumericalMeasureHistory(NumericalSensor sensor) {
		this.sensor = sensor;
	}

	public Sensor getSensor() {
		return sensor;
	}

	public NumericalSensor getNumericalSensor() {
		return sensor;
	}

	/**
	 * Returns the live list of values. The simulation appends to it while views read it, so
	 * readers take a copy first.
	 */
	public List<Double> getValues() {
		return values;
	}

	public void addValue(Number value) {
		values.add(new Double(value.doubleValue()));
	}

	public Double getLastValue() {
		synchronized (values) {
			return values.isEmpty() ? null : values.get(values.size() - 1);
		}
	}

	public Double getMinimum() {
		final List<Double> v = new Vector<Double>(values);
		return v.isEmpty() ? null : Collections.min(v);
	}

	public Double getMaximum() {
		final List<Double> v = new Vector<Double>(values);
		return v.isEmpty() ? null : Collections.max(v);
	}

	public Double getAverage() {
		final List<Double> v = new Vector<Double>(values);
		return v.isEmpty() ? null : new Double(Utilities.getAverage(v));
	}

	/**
	 * Returns the population standard deviation.
	 */
	public Double getStandardDeviation() {
		final List<Double> v = new Vector<Double>(values);
		if (v.isEmpty()) {
			return null;
		}
		final double average = Utilities.getAverage(v);
		double sum = 0;
		for (final Double d : v) {
			sum += (d - average) * (d - average);
		}
		return new Double(Math.sqrt(sum / v.size()));
	}

}
