/*
 * Ties one networking technology to one networking unit. The simulation looks interfaces up by
 * technology and joins two stations' interfaces of the same technology into a connection when the
 * stations are within its range.
 */
package org.telmevik.madhoc.network.net;

/**
 * A network interface of one technology, belonging to one networking unit.
 */
public class NetworkInterface {

	private final NetworkingUnit networkingUnit;

	private final NetworkingTechnology networkingTechnology;

	public NetworkInterface(NetworkingUnit networkingUnit,
			NetworkingTechnology networkingTechnology) {
		this.networkingUnit = networkingUnit;
		this.networkingTechnology = networkingTechnology;
	}

	public NetworkingUnit getNetworkingUnit() {
		return networkingUnit;
	}

	public NetworkingTechnology getNetworkingTechnology() {
		return networkingTechnology;
	}

}
