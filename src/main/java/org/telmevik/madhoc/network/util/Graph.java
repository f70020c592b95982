package org.telmevik.madhoc.network.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.telmevik.madhoc.network.Network;
import org.telmevik.madhoc.network.Station;
import org.telmevik.madhoc.network.net.NetworkInterface;
import org.telmevik.madhoc.network.net.NetworkingTechnology;
import org.telmevik.madhoc.network.net.NetworkingUnit;
import org.telmevik.math.Utilities;

/**
 * Some usefull computations on {@link org.telmevik.madhoc.network.Network}s. They
 * concern only the graph representation of the network: {@link Station}s are
 * the vertices, {@link Connection}s are the edges. Thus, these routines
 * consider two stations are related if only there is at least on
 * {@link Connection} between them. There is no consideration on the network
 * type of the vertices.
 */
public class Graph {

	/**
	 * <p>
	 * Returns the different hops a given {@link NetworkingUnit} can reach, up
	 * to a given number of hops. The first element of the returned list
	 * contains the {@link NetworkingUnit}'s {@link Station}, the second
	 * contains the {@link Station}s that can be reached in <b>one hop</b>, the
	 * third contains the {@link Station}s that can be reached in <b>two
	 * hops</b>, and so on.
	 * </p>
	 * 
	 * @param networkingUnit
	 *            the {@link NetworkingUnit} we consider
	 * @param maxHop
	 *            the maximum hop up to which to compute
	 * @return the list of hops
	 */
	//@ requires networkingUnit != null;
	//@ requires maxHop >= 0;
	//@ ensures \result != null;
	//@ ensures \result.size() <= maxHop + 1;
	public static List<Collection<Station>> getHops(
			NetworkingUnit networkingUnit, int maxHop) {

		// A maxHop of 0 returns a list holding only the unit's own station.
		if (maxHop < 0) {
			throw new IllegalArgumentException();
		}

		final List<Collection<Station>> hops = new Vector<Collection<Station>>();

		final Collection<Station> hop0 = new HashSet<Station>();
		hop0.add(networkingUnit.getStation());
		hops.add(hop0);

		// The last element is always the deepest hop computed so far. The loop does not stop
		// early, so the result always has maxHop + 1 entries, and the ones past the network's
		// reach are empty sets.
		while (hops.size() - 1 < maxHop) {
			final Collection<Station> newHop = new HashSet<Station>();
			final Collection<Station> previousHop = hops.get(hops.size() - 1);

			for (final Station s : previousHop) {
				newHop.addAll(s.getNetworkingUnit().getNeighborhood());
			}

			// Removing every earlier layer, not only the previous one, keeps each station only in
			// the layer of its fewest hops. This also drops the starting station when it shows up
			// again as a neighbor.
			for (final Iterator it = hops.iterator(); it.hasNext();) {
				newHop.removeAll((Collection) it.next());
			}

			hops.add(newHop);
		}

		return hops;
	}

	/**
	 * Returns the maximum degree of the network's graph. The degree of a
	 * station is computed by counting the size of the network unit's
	 * neighborhood.
	 */
	//@ requires net != null && !net.getStations().isEmpty();
	//@ ensures \result >= 0;
	public static int getMaximumDegree(Network net) {
		if (net.getStations().isEmpty()) {
			throw new IllegalArgumentException();
		}

		// Starting at 0 is enough because a degree is a collection size and cannot be negative.
		int max = 0;

		for (final Station station : net.getStations()) {
			final int degree = station.getNetworkingUnit().getNeighborhood()
					.size();

			if (degree > max) {
				max = degree;
			}

		}
		return max;
	}

	/**
	 * Returns the minimum degree of the network's graph. The degree of a
	 * station is computed by counting the size of the network unit's
	 * neighborhood.
	 */
	//@ requires net != null && !net.getStations().isEmpty();
	//@ ensures \result >= 0;
	public static int getMinimumDegree(Network net) {
		if (net.getStations().isEmpty()) {
			throw new IllegalArgumentException();
		}

		// Integer.MAX_VALUE is always replaced by the first station's degree, since the empty case
		// was rejected above.
		int min = Integer.MAX_VALUE;

		for (final Station station : net.getStations()) {
			final int degree = station.getNetworkingUnit().getNeighborhood()
					.size();

			if (degree < min) {
				min = degree;
			}

		}
		return min;
	}

	/**
	 * Returns the average degree of the network's graph. The degree of a
	 * station is computed by counting the size of the network unit's
	 * neighborhood.
	 */
	//@ requires net != null && !net.getStations().isEmpty();
	//@ ensures \result >= 0;
	public static double getAverageDegree(Network net) {
		// Degrees are boxed as Doubles because that is the form Utilities.getAverage takes.
		final Collection c = new Vector();

		for (final Iterator it = net.getStations().iterator(); it.hasNext();) {
			final Station station = (Station) it.next();
			final double degree = station.getNetworkingUnit().getNeighborhood()
					.size();
			c.add(new Double(degree));
		}

		return Utilities.getAverage(c);
	}

	/**
	 * Returns connections that are redundant. Redundant connections are
	 * several {@link Connection}s that overlap, i.e., link the same two
	 * {@link Station}s.
	 */
	//@ requires net != null;
	//@ ensures \result != null;
	public static Collection getRedundantConnections(Network net) {
		// The same pair is seen from both of its stations. The HashSet drops a second collection
		// only if it is equal to one already added.
		final Collection c = new HashSet();

		for (final Iterator it = net.getStations().iterator(); it.hasNext();) {
			final Station station = (Station) it.next();
			for (final Iterator it2 = station.getNetworkingUnit()
					.getNeighborhood().iterator(); it2.hasNext();) {
				final Station neighbor = (Station) it2.next();
				final Collection connectionsToNeighbor = station
						.getNetworkingUnit().getConnectionsTo(neighbor);
				// Only neighbor pairs joined by more than one connection are reported.
				if (connectionsToNeighbor.size() > 1) {
					c.add(connectionsToNeighbor);
				}
			}
		}
		return c;
	}

	/**
	 * Returns the partitions of the network graph. Each partition has the
	 * property that stations are connected with each other within a single
	 * partition.
	 */
	//@ requires net != null;
	//@ ensures \result != null;
	public static Collection<Collection<Station>> getPartitions(Network net) {
		final Collection<Collection<Station>> partitions = new Vector<Collection<Station>>();
		final Collection<Station> stationsNotYetAffected = new HashSet<Station>(
				net.getStations());

		// Each pass takes any unassigned station and removes its whole component, so every station
		// ends in exactly one partition. A station with no neighbors forms a partition of its own.
		while (!stationsNotYetAffected.isEmpty()) {
			final Station station = stationsNotYetAffected.iterator().next();
			final Collection<Station> partition = getPartition(station);
			stationsNotYetAffected.removeAll(partition);
			partitions.add(partition);

		}
		return partitions;
	}

	/**
	 * Returns the greatest connected component of a network. The greatest
	 * connected component is the biggest section of the network that is
	 * completly connected.
	 */
	//@ requires net != null;
	public static Collection<Station> getGreatestConnectedComponent(Network net) {

		// The first partition seeds the maximum, and the strict > below keeps the earlier
		// partition on ties. A network without stations yields null.
		int max = 0;
		Collection<Station> greatestComponent = null;

		for (final Collection<Station> partition : getPartitions(net)) {
			if (greatestComponent == null) {
				greatestComponent = partition;
				max = partition.size();
				continue;
			}

			if (partition.size() > max) {
				greatestComponent = partition;
				max = partition.size();
			}
		}

		return greatestComponent;
	}

	/**
	 * Return the stations that are connected to the given station. This routine
	 * is used by @link{#getPartitions} to determine the different partitions of
	 * the network.
	 */
	//@ requires station != null;
	private static Collection<Station> getPartition(Station station) {

		// This is a breadth-first flood fill. The list grows while it is walked by index, so
		// stations added later are expanded in turn, and the walk ends when the index catches up
		// with the size.
		final List<Station> partition = new Vector<Station>();
		partition.add(station);

		for (int i = 0; i < partition.size(); i++) {
			for (final Station neighbor : partition.get(i)
					.getNetworkingUnit().getNeighborhood()) {
				// Skipping stations already in the list stops the walk from adding them again and
				// from never ending. Vector.contains is a linear scan, so the cost grows
				// quadratically with component size.
				if (partition.contains(neighbor)) {
					continue;
				}

				partition.add(neighbor);
			}
		}

		return partition;
	}

	/**
	 * Returns a collection of {@link NetworkingTechnology}, representing all
	 * the network technologies used by all the network interfaces per station.
	 */
	//@ requires network != null;
	public static Collection findNetworkTypes(Network network) {
		// The HashSet lists each technology once, however many stations use it.
		final Collection networkTypes = new HashSet();
		for (final Iterator it = network.getStations().iterator(); it.hasNext();) {
			final Station station = (Station) it.next();
			for (final Iterator it2 = station.getNetworkingUnit()
					.getNetworkInterfaces().iterator(); it2.hasNext();) {
				final NetworkInterface networkInterface = (NetworkInterface) it2
						.next();
				networkTypes.add(networkInterface.getNetworkingTechnology());
			}
		}
		return networkTypes;
	}

	/**
	 * Returns stations that can relay data toward the given
	 * {@link NetworkingTechnology} of the network. These are the stations that
	 * have at least two network interfaces, one having the given Networking
	 * Technology.
	 * 
	 * @param network
	 *            the network to be look inside
	 * @param networkType
	 *            the network type to reach
	 * @return the stations that can relay to this networking technology
	 */
	//@ requires network != null;
	//@ requires networkType != null;
	//@ ensures \result != null;
	public static Collection findBridgesTowardsNetworkType(Network network,
			NetworkingTechnology networkType) {
		final Collection bridges = new Vector();
		for (final Iterator it = network.getStations().iterator(); it.hasNext();) {
			final Station station = (Station) it.next();
			// A station qualifies when it has more than one interface and one of them uses the
			// given technology.
			if (station.getNetworkingUnit().getNetworkInterfaces().size() > 1
					&& station.getNetworkingUnit().getNetworkInterface(
							networkType) != null) {
				bridges.add(station);
			}
		}
		return bridges;
	}

	/**
	 * Returns stations that relay data between two networking technologies.
	 * These are the stations that have two network interfaces, one of eache
	 * <code>NetworkingTechnology</code>
	 * 
	 * @param network
	 *            the network to be look inside
	 * @param t1
	 *            NetworkingTechnology #1
	 * @param t2
	 *            NetworkingTechnology #2
	 * @return the stations that relay data between the two networking
	 *         technologies
	 */
	//@ requires network != null;
	//@ requires t1 != null;
	//@ requires t2 != null;
	//@ ensures \result != null;
	public static Collection findBridgesBetween(Network network,
			NetworkingTechnology t1, NetworkingTechnology t2) {

		final Collection bridges = new Vector();
		for (final Iterator it = network.getStations().iterator(); it.hasNext();) {
			final Station station = (Station) it.next();
			// If t1 and t2 are the same technology, a station with a single interface of that type
			// also qualifies.
			if (station.getNetworkingUnit().getNetworkInterface(t1) != null
					&& station.getNetworkingUnit().getNetworkInterface(t2) != null) {
				bridges.add(station);
			}
		}

		return bridges;
	}

	/**
	 * Returns {@link NetworkingTechnology}s not reachable from other
	 * {@link NetworkingTechnology}s. That is, it finds from the given network
	 * the NetworkingTechnologies isolated from the other: a message send or
	 * received from this networking technology cannot reach or come from the
	 * other because there is no station using both network technologies.
	 * 
	 * 
	 * @param network
	 *            the network to analyse
	 * @return the list of isolated {@link NetworkingTechnology}s
	 */
	//@ requires network != null;
	//@ ensures \result != null;
	public static Collection findUnreachableNetworkTypes(Network network) {
		final Collection isolatedNetworkTypes = new Vector();
		final Collection networkTypesInvolved = findNetworkTypes(network);
		// With one or no technology in use, nothing can be isolated, so the result stays empty.
		if (networkTypesInvolved.size() > 1) {
			for (final Iterator it = networkTypesInvolved.iterator(); it
					.hasNext();) {
				final NetworkingTechnology networkType = (NetworkingTechnology) it
						.next();
				final Collection bridges = findBridgesTowardsNetworkType(
						network, networkType);
				// A technology counts as isolated only when no station with several interfaces has
				// an interface of that type.
				if (bridges.isEmpty()) {
					isolatedNetworkTypes.add(networkType);
				}
			}
		}
		return isolatedNetworkTypes;
	}

}
