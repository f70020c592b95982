package org.telmevik.madhoc.simulation.monitor.sensor;

import org.telmevik.madhoc.simulation.measure.NaturalNumberSensor;
import org.telmevik.madhoc.simulation.measure.Unit;
import org.telmevik.madhoc.simulation.projection.Projection;

/**
 * la quantit&eacute; de m&eacute;moire totale dans la jvm.
 */
public class TotalMemoryMeasure extends NaturalNumberSensor {
	public String getName() {
		return "total memory";
	}
	public Unit getUnit() {
		return Unit.BYTE;
	}
	/**
	 * Heap currently reserved by this JVM, in bytes, kept whole as a double, since it may pass the
	 * int range.
	 */
	public Double takeNewDoubleValue(Projection proj) {
		return (double) Runtime.getRuntime().totalMemory();
	}
}
