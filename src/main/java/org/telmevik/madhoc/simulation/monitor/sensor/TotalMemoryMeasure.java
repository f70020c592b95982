package org.telmevik.madhoc.simulation.monitor.sensor;

import org.telmevik.madhoc.simulation.measure.NaturalIntegerSensor;
import org.telmevik.madhoc.simulation.measure.Unit;
import org.telmevik.madhoc.simulation.projection.Projection;

/**
 * la quantit&eacute; de m&eacute;moire totale dans la jvm.
 */
public class TotalMemoryMeasure extends NaturalIntegerSensor {
	public String getName() {
		return "total memory";
	}
	public Unit getUnit() {
		return Unit.BYTE;
	}
	/**
	 * Heap currently reserved by this JVM, in bytes, narrowed from long to int for the integer
	 * sensor.
	 */
	public Integer takeNewIntegerValue(Projection proj) {
		return (int) Runtime.getRuntime().totalMemory();
	}
}
