/*
 * Monitor that registers fifteen simulation-wide sensors in its constructor, covering iteration
 * count and timing, JVM memory and the durations of the simulation's phases, and declares the
 * three views that display them. Its iteration and timing hooks are empty: the sensors read the
 * simulation or the JVM themselves whenever a value is taken, so this monitor keeps no state of
 * its own.
 */
package org.telmevik.madhoc.simulation.monitor;

import java.util.Collection;
import java.util.Vector;

import org.telmevik.madhoc.simulation.Monitor;
import org.telmevik.madhoc.simulation.monitor.sensor.AccelerationMeasure;
import org.telmevik.madhoc.simulation.monitor.sensor.ConnectionsUpdateDuration;
import org.telmevik.madhoc.simulation.monitor.sensor.FreeMemoryMeasure;
import org.telmevik.madhoc.simulation.monitor.sensor.IterationDurationMeasure;
import org.telmevik.madhoc.simulation.monitor.sensor.IterationFrequencyMeasure;
import org.telmevik.madhoc.simulation.monitor.sensor.IterationNumberSensor;
import org.telmevik.madhoc.simulation.monitor.sensor.MeasureTakingMeasure;
import org.telmevik.madhoc.simulation.monitor.sensor.MessageTransferDuration;
import org.telmevik.madhoc.simulation.monitor.sensor.MobilityUpdateDuration;
import org.telmevik.madhoc.simulation.monitor.sensor.SimulatedTimeSensor;
import org.telmevik.madhoc.simulation.monitor.sensor.StationActivityDuration;
import org.telmevik.madhoc.simulation.monitor.sensor.TimeBaseSensor;
import org.telmevik.madhoc.simulation.monitor.sensor.TimeMeasure;
import org.telmevik.madhoc.simulation.monitor.sensor.TotalMemoryMeasure;
import org.telmevik.madhoc.simulation.monitor.sensor.UsedMemoryMeasure;

/**
 * ajout des mesures sp&eacute;cifiques au modele de simulation (MadhocSimulation)
 */
public class SimulationMonitor extends Monitor {
	
	/**
	 * Registration order does not fix the table order, since NumericalMeasuresTableView sorts each
	 * monitor's sensors by name.
	 */
	public SimulationMonitor() {
		this.addMeasure(new IterationNumberSensor());
		this.addMeasure(new SimulatedTimeSensor());
	  this.addMeasure(new TimeBaseSensor());
	  this.addMeasure(new IterationFrequencyMeasure());
	  this.addMeasure(new AccelerationMeasure());
	  this.addMeasure(new TotalMemoryMeasure());
	  this.addMeasure(new FreeMemoryMeasure());
	  this.addMeasure(new UsedMemoryMeasure());
	  this.addMeasure(new IterationDurationMeasure());
	  this.addMeasure(new ConnectionsUpdateDuration());
	  this.addMeasure(new MobilityUpdateDuration());
	  this.addMeasure(new MessageTransferDuration());
	  this.addMeasure(new MeasureTakingMeasure());
	  this.addMeasure(new StationActivityDuration());
	  this.addMeasure(new TimeMeasure());
	}
	
 /**
  * NumericalMeasuresTableView sorts monitors by this name, not by the friendly name.
  */
 public String getName() {
  return "simulation_monitor";
 }

	public String getFriendlyName() {
  return "General tools";
 }

 public void preIteration() {}

 public void postIteration() {}
 
 public void effectiveIterationFrequencyChanged() {} 

 public void secondElapsed() {}
 
 public void iterationScopedValuesReinitializationRequired() {}

 /**
  * Builds a new collection on each call, so callers may change it without affecting later calls;
  * the table view's selection handler expects the NumericalMeasures2DGraphicalView instance to be
  * reachable by its class.
  */
 public Collection<Class> getMonitorViewClasses() {
  Collection<Class> c = new Vector<Class>();
  c.add(NumericalMeasuresTableView.class);
  c.add(NumericalMeasures2DGraphicalView.class);
  c.add(DistributionMeasure2DGraphicalView.class);
  return c;
 }
 
 public void resetIterationScopedValues() {
 }
 
}
