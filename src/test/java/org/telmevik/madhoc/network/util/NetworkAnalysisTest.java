/*
 * Builds a five-station network from a configuration, places its stations and strips bluetooth
 * from s2, s3 and s4, then checks the graph, geometry and data statistics against values worked
 * out by hand. Wifi links join s0-s1 (10), s0-s2 (40), s1-s2 (30) and s2-s3 (45), and bluetooth
 * joins s0-s1 (10), five connections in all. s4 is over 100 away from every other station.
 * Connections exist only after simulation.iterate, so each test that needs them iterates first.
 */
package org.telmevik.madhoc.network.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.telmevik.madhoc.Simulations;
import org.telmevik.madhoc.network.Network;
import org.telmevik.madhoc.network.Station;
import org.telmevik.madhoc.network.net.NetworkingTechnology;
import org.telmevik.madhoc.simulation.MadhocSimulation;
import org.telmevik.up.data.Point;

/**
 * Graph, Geometry and Data on a network built from a configuration, with s0 (0,0), s1 (10,0),
 * s2 (40,0), s3 (85,0) and s4 (100,100) alone; all have wifi (range 50), only s0 and s1 keep
 * bluetooth (range 20).
 */
public class NetworkAnalysisTest {

	private MadhocSimulation simulation;

	private Network network;

	private List<Station> s;

	private NetworkingTechnology wifi;

	private NetworkingTechnology bluetooth;

	@Before
	public void setUp() throws Throwable {
		simulation = Simulations.build("number_of_stations=5");
		network = simulation.getNetwork();
		s = Simulations.place(simulation, 0, 0, 10, 0, 40, 0, 85, 0, 100, 100);
		// The base configuration names only wifi and bluetooth, so every technology not named wifi
		// is taken to be bluetooth.
		for (final Object t : Graph.findNetworkTypes(network)) {
			final NetworkingTechnology technology = (NetworkingTechnology) t;
			if (technology.getName().equals("wifi")) {
				wifi = technology;
			} else {
				bluetooth = technology;
			}
		}
		// Only s0 and s1 keep both interfaces, so they are the only bridges between the two
		// technologies.
		for (final Station station : s.subList(2, 5)) {
			station.getNetworkingUnit().getNetworkInterfaces().remove(
					station.getNetworkingUnit().getNetworkInterface(bluetooth));
		}
	}

	@Test
	public void graph() {
		simulation.iterate();
		assertEquals(5, network.getConnections().size());
		// Hops from s0 are compared as sets, so order inside a hop does not matter: s1 and s2 are
		// in range, s3 is reached through s2, and nothing lies three hops away.
		assertEquals(Arrays.asList(set(s.get(0)), set(s.get(1), s.get(2)), set(s.get(3)), set()),
				Graph.getHops(s.get(0).getNetworkingUnit(), 3));
		assertEquals(3, Graph.getMaximumDegree(network));
		assertEquals(0, Graph.getMinimumDegree(network));
		// Degrees count connections, so the second s0-s1 link counts as well: s0, s1 and s2 have
		// 3, s3 has 1 and s4 has 0, and 8 / 5 = 1.6.
		assertEquals(1.6, Graph.getAverageDegree(network), 1e-9);

		final Collection redundant = Graph.getRedundantConnections(network);
		// The only pair of stations joined twice is s0-s1, through wifi and through bluetooth.
		assertEquals(1, redundant.size());
		assertEquals(2, ((Collection) redundant.iterator().next()).size());

		final Collection<Collection<Station>> partitions = Graph.getPartitions(network);
		assertEquals(2, partitions.size());
		assertTrue(partitions.contains(Arrays.asList(s.get(4))));
		assertEquals(set(s.get(0), s.get(1), s.get(2), s.get(3)),
				new HashSet<Station>(Graph.getGreatestConnectedComponent(network)));

		assertEquals(2, Graph.findNetworkTypes(network).size());
		assertEquals(Arrays.asList(s.get(0), s.get(1)),
				Graph.findBridgesTowardsNetworkType(network, bluetooth));
		assertEquals(Arrays.asList(s.get(0), s.get(1)),
				Graph.findBridgesBetween(network, wifi, bluetooth));
		assertTrue(Graph.findUnreachableNetworkTypes(network).isEmpty());
	}

	@Test
	public void technologyWithoutBridge() {
		// Once s0 and s1 lose wifi, no station has both technologies, so neither technology can be
		// reached from the other.
		for (final Station station : s.subList(0, 2)) {
			station.getNetworkingUnit().getNetworkInterfaces().remove(
					station.getNetworkingUnit().getNetworkInterface(wifi));
		}
		assertTrue(Graph.findBridgesTowardsNetworkType(network, bluetooth).isEmpty());
		assertTrue(Graph.findBridgesBetween(network, wifi, bluetooth).isEmpty());
		assertEquals(set(wifi, bluetooth),
				new HashSet<Object>(Graph.findUnreachableNetworkTypes(network)));
	}

	@Test
	public void geometry() {
		// Before the first iteration there is no connection, so the average is 0.
		assertEquals(0.0, Geometry.getAverageDistanceBetweenStationsInRange(network), 0);
		simulation.iterate();
		// Each connection counts once, the bluetooth link included: (10 + 40 + 30 + 45 + 10) / 5 =
		// 27.
		assertEquals(27.0, Geometry.getAverageDistanceBetweenStationsInRange(network), 1e-9);
		final Point barycenter = Geometry.getBarycenter(network);
		assertEquals(47.0, barycenter.getX(), 1e-9);
		assertEquals(20.0, barycenter.getY(), 1e-9);
		// The distances to (47, 20) are about 21.2 for s2, 42.1 for s1, 42.9 for s3, 51.1 for s0
		// and 96.0 for s4.
		assertEquals(Arrays.asList(s.get(2), s.get(1), s.get(3), s.get(0), s.get(4)),
				Geometry.getStationsOrderByTheirDistanceToTheBarycenter(network));
	}

	/**
	 * s0 takes 1500 bytes into its 1000-byte queue and sends 210 of them in one iteration; s4,
	 * alone, is filled exactly to capacity and keeps it all.
	 */
	@Test
	public void data() {
		// Buffer.add stores min(1500, 1000) bytes and keeps 500 as overload.
		assertEquals(1000, s.get(0).getNetworkingUnit().getOutgoingMessageQueue().add(1500));
		s.get(4).getNetworkingUnit().getOutgoingMessageQueue().add(1000);
		simulation.iterate();

		// 210 bytes sent in the iteration, divided by 10, matching the used / 10 relation checked
		// in MadhocSimulationTest.
		assertEquals(21, Data.getThroughput(network));
		assertEquals(2, Data.getOutputBuffersInUse(network).size());
		assertEquals(Arrays.asList(s.get(4).getNetworkingUnit().getOutgoingMessageQueue()),
				Data.getFullOutputBuffers(network));
		assertEquals(Arrays.asList(s.get(0).getNetworkingUnit().getOutgoingMessageQueue()),
				Data.getOverHeadedOutgoingMessageQueues(network));
		// s0 keeps 1000 - 210 = 790 and s4 keeps 1000, giving 1790.
		assertEquals(1790, Data.getBufferizedBytesCount(network));
		assertEquals(500, Data.getOverload(network));
		// The 500 bytes of overload are averaged over the five stations.
		assertEquals(100.0, Data.getAverageOverload(network), 1e-9);
	}

	/**
	 * Builds a HashSet so the comparisons ignore order and duplicates.
	 */
	private static Collection<Object> set(Object... elements) {
		return new HashSet<Object>(Arrays.asList(elements));
	}

}
