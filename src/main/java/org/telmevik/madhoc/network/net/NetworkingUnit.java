package org.telmevik.madhoc.network.net;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Vector;

import org.telmevik.madhoc.network.Connection;
import org.telmevik.madhoc.network.Station;
import org.telmevik.madhoc.util.Buffer;

/**
 * The networking part of a station: its network interfaces, its connections of the current
 * iteration and its outgoing message queue.
 */
public class NetworkingUnit {

	private final Station station;

	private final Collection<NetworkInterface> networkInterfaces = new Vector<NetworkInterface>();

	private final Collection<Connection> connections = new Vector<Connection>();

	private final Buffer outgoingMessageQueue;

	public NetworkingUnit(Station station, int bufferSize) {
		this.station = station;
		this.outgoingMessageQueue = new Buffer(bufferSize);
	}

	public Station getStation() {
		return station;
	}

	public Collection<NetworkInterface> getNetworkInterfaces() {
		return networkInterfaces;
	}

	/**
	 * Returns this unit's interface of the given technology, or null when it has none.
	 */
	public NetworkInterface getNetworkInterface(NetworkingTechnology technology) {
		for (final NetworkInterface networkInterface : networkInterfaces) {
			if (networkInterface.getNetworkingTechnology() == technology) {
				return networkInterface;
			}
		}
		return null;
	}

	/**
	 * Returns this unit's connections of the current iteration. The simulation rebuilds them.
	 */
	public Collection<Connection> getConnections() {
		return connections;
	}

	/**
	 * Returns this unit's connections to the given station.
	 */
	//@ ensures \result != null;
	public Set<Connection> getConnectionsTo(Station s) {
		final Set<Connection> set = new HashSet<Connection>();
		for (final Connection connection : connections) {
			if (connection.getStationOpposite(station) == s) {
				set.add(connection);
			}
		}
		return set;
	}

	/**
	 * Returns the distinct stations at the other end of this unit's connections.
	 */
	//@ ensures \result != null;
	public Collection<Station> getNeighborhood() {
		final Collection<Station> neighborhood = new LinkedHashSet<Station>();
		for (final Connection connection : connections) {
			neighborhood.add(connection.getStationOpposite(station));
		}
		return neighborhood;
	}

	public Buffer getOutgoingMessageQueue() {
		return outgoingMessageQueue;
	}

}
