package org.telmevik.madhoc.network;

import org.telmevik.madhoc.network.net.NetworkInterface;
import org.telmevik.madhoc.network.net.NetworkingTechnology;

/**
 * A link, for one iteration, between two network interfaces of the same technology.
 */
public class Connection {

	private final NetworkInterface a;

	private final NetworkInterface b;

	private int usedBandwith = 0;

	//@ requires a.getNetworkingTechnology() == b.getNetworkingTechnology();
	public Connection(NetworkInterface a, NetworkInterface b) {
		this.a = a;
		this.b = b;
	}

	public NetworkingTechnology getNetworkingTechnology() {
		return a.getNetworkingTechnology();
	}

	/**
	 * Returns the station at the other end of this connection.
	 */
	//@ requires station is one of the two ends;
	public Station getStationOpposite(Station station) {
		final Station sa = a.getNetworkingUnit().getStation();
		return sa == station ? b.getNetworkingUnit().getStation() : sa;
	}

	/**
	 * Returns the distance between the two stations.
	 */
	public double getDistance() {
		return a.getNetworkingUnit().getStation().getLocation()
				.getDistanceTo(b.getNetworkingUnit().getStation().getLocation());
	}

	/**
	 * Returns the number of bytes carried by the last message transfer.
	 */
	public int getUsedBandwith() {
		return usedBandwith;
	}

	/**
	 * Carries bytes out of the outgoing queues of both ends, the first end's first, up to the
	 * capacity of one iteration: the technology's bandwidth divided by the resolution.
	 */
	public void transferMessages(double resolution) {
		final int capacity = (int) (getNetworkingTechnology().getBandwidth() / resolution);
		usedBandwith = a.getNetworkingUnit().getOutgoingMessageQueue().remove(capacity);
		usedBandwith += b.getNetworkingUnit().getOutgoingMessageQueue()
				.remove(capacity - usedBandwith);
	}

}
