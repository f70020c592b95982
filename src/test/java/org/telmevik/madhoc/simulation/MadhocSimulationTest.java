/*
 * Runs whole simulations built by Simulations and checks one iteration's movement, connections and
 * traffic, the sensors of the simulation monitor, the neighbour memory's forgetting, termination
 * and configuration errors. The base configuration sets a resolution of 10, which tests read as
 * 0.1 simulated seconds per iteration; the tests that need whole seconds set resolution to 1.
 * Sensor values are looked up by name through histories.
 */
package org.telmevik.madhoc.simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.Test;
import org.telmevik.madhoc.Simulations;
import org.telmevik.madhoc.network.Connection;
import org.telmevik.madhoc.network.Station;
import org.telmevik.madhoc.network.util.Data;
import org.telmevik.madhoc.node_memory.NodeMemory;
import org.telmevik.madhoc.simulation.measure.NumericalMeasureHistory;
import org.telmevik.madhoc.simulation.measure.NumericalSensor;
import org.telmevik.up.data.Point;

public class MadhocSimulationTest {

	/**
	 * Stops its application once three simulated seconds have passed.
	 */
	public static class AfterThreeSeconds extends TerminationCondition {
		/**
		 * Ignores its argument and answers true from simulated time 3 onward.
		 */
		public boolean applicationHasCompleted(Monitor app) {
			return getMonitor().getNetwork().getSimulation().getSimulatedTime() >= 3;
		}

		public void configure() {
		}
	}

	/**
	 * Returns the histories of the simulation's sensors by sensor name.
	 */
	private static Map<String, NumericalMeasureHistory> histories(MadhocSimulation simulation) {
		// A later sensor with the same name would replace an earlier one in this map.
		final Map<String, NumericalMeasureHistory> map = new HashMap<String, NumericalMeasureHistory>();
		for (final Map.Entry<NumericalSensor, NumericalMeasureHistory> e : simulation.getProjection()
				.getMeasureHistoryMap().entrySet()) {
			map.put(e.getKey().getName(), e.getValue());
		}
		return map;
	}

	@Test
	public void iteration() throws Throwable {
		// With speed 5 and 0.1 s per iteration, no station moves farther than 0.5.
		final MadhocSimulation simulation = Simulations.build("number_of_stations=12",
				"station_speed=5");
		final Map<Station, Point> before = new HashMap<Station, Point>();
		for (final Station station : simulation.getNetwork().getStations()) {
			before.put(station, station.getLocation());
			// Every queue starts with 1000 bytes, so the bytes that left it are the bytes sent.
			station.getNetworkingUnit().getOutgoingMessageQueue().add(1000);
		}
		simulation.iterate();

		assertEquals(1, simulation.getIteration());
		assertEquals(0.1, simulation.getSimulatedTime(), 1e-9);
		final List<Station> stations = new Vector<Station>(simulation.getNetwork().getStations());
		int expectedConnections = 0;
		int sent = 0;
		for (final Station station : stations) {
			final double moved = before.get(station).getDistanceTo(station.getLocation());
			assertTrue(moved > 0 && moved <= 0.5 + 1e-9);
			for (final Station other : stations.subList(stations.indexOf(station) + 1,
					stations.size())) {
				final double d = station.getLocation().getDistanceTo(other.getLocation());
				// Every station has both technologies here, so a pair within 20 gets a bluetooth
				// link as well as a wifi link.
				expectedConnections += (d <= 50 ? 1 : 0) + (d <= 20 ? 1 : 0);
			}
			sent += 1000 - station.getNetworkingUnit().getOutgoingMessageQueue().getCurrentSize();
		}
		assertEquals(expectedConnections, simulation.getNetwork().getConnections().size());
		int used = 0;
		for (final Connection connection : simulation.getNetwork().getConnections()) {
			used += connection.getUsedBandwith();
		}
		assertEquals(sent, used);
		// Integer division, so the expected throughput is the used bandwidth over 10, rounded
		// down.
		assertEquals(used / 10, Data.getThroughput(simulation.getNetwork()));

		// Sensors that have nothing to say yet leave no value: a negative acceleration, no second
		// elapsed, no measurement timed before this one.
		for (final Map.Entry<String, NumericalMeasureHistory> e : histories(simulation).entrySet()) {
			final boolean none = Arrays.asList("acceleration", "iteration frequency",
					"iteration duration", "measure taking").contains(e.getKey());
			// The key is passed as the message, so a failure names the sensor.
			assertEquals(e.getKey(), none ? 0 : 1, e.getValue().getValues().size());
		}
		assertEquals(Double.valueOf(1), histories(simulation).get("current iteration").getLastValue());
		assertFalse(simulation.isTerminated());
	}

	@Test
	public void simulationMonitorSensorsHeldToAcceleration() throws Throwable {
		final MadhocSimulation simulation = Simulations.build("acceleration=20");
		// Keeps iterating until the iteration frequency is no longer negative, then iterates once
		// more.
		while (simulation.getIterationFrequency() < 0) {
			simulation.iterate();
		}
		simulation.iterate();
		final long elapsed = System.currentTimeMillis() - simulation.getStartDate();
		// With acceleration 20, simulated time must not run ahead of 20 times the wall-clock
		// seconds since the start.
		assertTrue(simulation.getSimulatedTime() <= 20 * elapsed / 1000.0);

		final Map<String, NumericalMeasureHistory> h = histories(simulation);
		// Only the simulation monitor is configured, and it has 15 sensors.
		assertEquals(15, h.size());
		for (final NumericalMeasureHistory history : h.values()) {
			assertFalse(history.getSensor().getName(), history.getValues().isEmpty());
		}
		final int n = simulation.getIteration();
		assertEquals(Double.valueOf(n), h.get("current iteration").getLastValue());
		// Each iteration adds 0.1 s, so after n iterations the simulated time is n / 10.
		assertEquals(n / 10.0, h.get("simulated time").getLastValue(), 1e-9);
		assertEquals(0.1, h.get("time base").getLastValue(), 1e-9);
		assertEquals(20.0, h.get("acceleration").getLastValue(), 0);
		final double frequency = h.get("iteration frequency").getLastValue();
		// 20 simulated seconds per real second at 0.1 s per iteration gives 200, inside the
		// accepted range of 50 to 210.
		assertTrue(frequency > 50 && frequency <= 210);
		assertEquals(1 / frequency, h.get("iteration duration").getLastValue(), 1e-9);
		assertTrue(h.get("current time").getLastValue() >= 1.0);
		assertTrue(h.get("total memory").getLastValue() > 0);
		assertTrue(h.get("free memory").getLastValue() > 0);
		assertTrue(h.get("memory used").getLastValue() > 0);
		for (final String phase : Arrays.asList("mobility update duration",
				"connections update duration", "message transfer duration",
				"station activity duration", "measure taking")) {
			assertTrue(phase, h.get(phase).getMaximum() < 1);
		}
	}

	@Test
	public void nodeMemoryForgetsAfterStrictDelay() throws Throwable {
		// With resolution 1 each iteration is one second, and forgetting happens only once more
		// than 1 second has passed since the last meeting.
		final MadhocSimulation simulation = Simulations.build(Simulations.NODE_MEMORY,
				"neighbor_memory_forget_after=1", "resolution=1", "number_of_stations=3");
		// s0 and s1 start 10 apart, in wifi range, and s2 is out of range of both.
		final List<Station> s = Simulations.place(simulation, 0, 0, 10, 0, 90, 90);
		final Monitor monitor = simulation.getNetwork().getMonitorMap().get("neighbor_memory");
		for (final Station station : s) {
			final NodeMemory memory = (NodeMemory) station.getApplicationMap().getValue(NodeMemory.class);
			assertSame(station, memory.getComputer());
			assertSame(monitor, memory.getMonitor());
		}
		final NodeMemory memory = (NodeMemory) s.get(0).getApplicationMap().getValue(NodeMemory.class);

		simulation.iterate(); // met at 0
		assertEquals(Collections.singleton(s.get(1)), memory.getKnownComputers());
		// At 60 from s0, s1 is beyond the wifi range of 50, so they do not meet again.
		s.get(1).setLocation(new Point(60, 0));
		simulation.iterate(); // 1 - 0 is not over 1
		assertTrue(memory.hasAlreadyMet(s.get(1)));
		simulation.iterate(); // 2 - 0 is
		assertFalse(memory.hasAlreadyMet(s.get(1)));

		// Two of the three stations know one computer each until both forget at the third
		// iteration, so the average drops from 2/3 to 0.
		assertEquals(Arrays.asList(2 / 3.0, 2 / 3.0, 0.0),
				histories(simulation).get("number of known computers").getValues());
	}

	@Test
	public void termination() throws Throwable {
		final MadhocSimulation withoutCondition = Simulations.build();
		for (int i = 0; i < 5; i++) {
			withoutCondition.iterate();
		}
		assertFalse(withoutCondition.isTerminated());

		final String simulationCondition = "simulation_monitor_termination_condition="
				+ "org.telmevik.madhoc.simulation.monitor.SimulationTerminationCondition";
		// With the simulation condition and no running application, one iteration ends the
		// simulation.
		final MadhocSimulation withoutApplication = Simulations.build(simulationCondition);
		withoutApplication.iterate();
		assertTrue(withoutApplication.isTerminated());

		// The application ends at 3 s; the simulation condition sees it at the next iteration.
		final MadhocSimulation simulation = Simulations.build(Simulations.NODE_MEMORY, simulationCondition,
				"neighbor_memory_forget_after=1", "resolution=1",
				"neighbor_memory_termination_condition=" + AfterThreeSeconds.class.getName());
		final Monitor monitor = simulation.getNetwork().getMonitorMap().get("neighbor_memory");
		// Resolution 1 makes simulated time 0, 1 and 2 before these iterations, so the application
		// still runs at each check.
		for (int i = 0; i < 3; i++) {
			assertEquals(Collections.singletonList(monitor), simulation.findRunningApplications());
			simulation.iterate();
		}
		assertTrue(simulation.findRunningApplications().isEmpty());
		assertFalse(simulation.isTerminated());
		// The application stopped at the third iteration, and the simulation condition sees it
		// only at this one.
		simulation.iterate();
		assertTrue(simulation.isTerminated());
	}

	@Test
	public void configurationFaultsNameTheKeyOrClass() throws Throwable {
		// Each case pairs a configuration line with the text its exception message must contain: a
		// missing key, an unknown class and a non-numeric value.
		final String[][] cases = { { Simulations.NODE_MEMORY, "neighbor_memory_forget_after" },
				{ "monitors=org.telmevik.madhoc.NoSuchMonitor", "org.telmevik.madhoc.NoSuchMonitor" },
				{ "resolution=ten", "resolution=ten" } };
		for (final String[] c : cases) {
			try {
				Simulations.build(c[0]);
				// Reached only when build accepts the line, and it fails with the expected text as
				// message.
				fail(c[1]);
			} catch (IllegalArgumentException e) {
				assertTrue(e.getMessage(), e.getMessage().contains(c[1]));
			}
		}
	}

}
