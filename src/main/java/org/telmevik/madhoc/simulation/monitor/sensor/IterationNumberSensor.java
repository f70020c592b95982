/*
 * Reports the simulation's current iteration number in ITERATION units.
 */
package org.telmevik.madhoc.simulation.monitor.sensor;

import org.telmevik.madhoc.simulation.measure.NaturalIntegerSensor;
import org.telmevik.madhoc.simulation.measure.Unit;
import org.telmevik.madhoc.simulation.projection.Projection;

/**
 * la mesure du num&eacute;ro d'it&eacute;ration en cours.
 */
public class IterationNumberSensor extends NaturalIntegerSensor {

  /**
   * As a NaturalIntegerSensor it supplies an Integer through the integer sampling hook instead of
   * the Double one used by the other sensors here.
   */
  public Integer takeNewIntegerValue(Projection projection) {
    return new Integer(projection.getNetwork().getSimulation().getIteration());
  }

  public String getName() {
    return "current iteration";
  }

  public Unit getUnit() {
    return Unit.ITERATION;
  }

}
