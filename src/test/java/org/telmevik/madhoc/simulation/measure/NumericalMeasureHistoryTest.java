/*
 * Checks that an empty history answers null for every statistic, then that eight values give the
 * expected last value, minimum, maximum, mean and standard deviation.
 */
package org.telmevik.madhoc.simulation.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.telmevik.madhoc.simulation.monitor.sensor.IterationNumberSensor;

public class NumericalMeasureHistoryTest {

	@Test
	public void statistics() {
		final NumericalMeasureHistory history = new NumericalMeasureHistory(new IterationNumberSensor());
		assertNull(history.getLastValue());
		assertNull(history.getMinimum());
		assertNull(history.getMaximum());
		assertNull(history.getAverage());
		assertNull(history.getStandardDeviation());

		// The sum is 40, so the mean is 5; the squared deviations sum to 32 and 32 / 8 = 4 gives
		// 2, a deviation divided by the count.
		for (final int v : new int[] { 4, 2, 4, 4, 5, 5, 9, 7 }) {
			history.addValue(v);
		}
		assertEquals(7.0, history.getLastValue(), 0);
		assertEquals(2.0, history.getMinimum(), 0);
		assertEquals(9.0, history.getMaximum(), 0);
		assertEquals(5.0, history.getAverage(), 1e-9);
		assertEquals(2.0, history.getStandardDeviation(), 1e-9);
	}

}
