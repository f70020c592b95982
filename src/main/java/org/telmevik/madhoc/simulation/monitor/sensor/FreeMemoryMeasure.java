package org.telmevik.madhoc.simulation.monitor.sensor;

import org.telmevik.madhoc.simulation.measure.NaturalIntegerSensor;
import org.telmevik.madhoc.simulation.measure.Unit;
import org.telmevik.madhoc.simulation.projection.Projection;

/**
 * la quantit&eacute; de m&eacute;moire libre dans la jvm.
 */
public class FreeMemoryMeasure extends NaturalIntegerSensor {
	public String getName() {
		return "free memory";
	}
	public Unit getUnit() {
		return Unit.BYTE;
	}
	/**
	 * Free heap of this JVM in bytes when sampled, narrowed from long to int for the integer
	 * sensor.
	 */
	public Integer takeNewIntegerValue(Projection proj) {
		return (int) Runtime.getRuntime().freeMemory();
	}
}
