/*
 * Reports the JVM heap in use, in bytes, as total minus free memory.
 */
package org.telmevik.madhoc.simulation.monitor.sensor;

import org.telmevik.madhoc.simulation.measure.NaturalNumberSensor;
import org.telmevik.madhoc.simulation.measure.Unit;
import org.telmevik.madhoc.simulation.projection.Projection;

/**
 * la quantit&eacute; de m&eacute;moire utilis&eacute;e dans la jvm.
 */
public class UsedMemoryMeasure extends NaturalNumberSensor {
	public String getName() {
		return "memory used";
	}
	public Unit getUnit() {
		return Unit.BYTE;
	}
	public Double takeNewDoubleValue(Projection proj) {
		// The two Runtime calls are separate reads; e.g. 80,000,000 total and 30,000,000 free give
		// 50,000,000, held as a whole double.
		return (double) (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory());
	}
}
