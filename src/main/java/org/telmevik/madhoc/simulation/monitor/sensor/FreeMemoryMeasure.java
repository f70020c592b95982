package org.telmevik.madhoc.simulation.monitor.sensor;

import org.telmevik.madhoc.simulation.measure.NaturalNumberSensor;
import org.telmevik.madhoc.simulation.measure.Unit;
import org.telmevik.madhoc.simulation.projection.Projection;

/**
 * la quantit&eacute; de m&eacute;moire libre dans la jvm.
 */
public class FreeMemoryMeasure extends NaturalNumberSensor {
	public String getName() {
		return "free memory";
	}
	public Unit getUnit() {
		return Unit.BYTE;
	}
	/**
	 * Free heap of this JVM in bytes when sampled, kept whole as a double, since it may pass the
	 * int range.
	 */
	public Double takeNewDoubleValue(Projection proj) {
		return (double) Runtime.getRuntime().freeMemory();
	}
}
