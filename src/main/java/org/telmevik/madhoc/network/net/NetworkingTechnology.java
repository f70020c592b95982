package org.telmevik.madhoc.network.net;

/**
 * A networking technology, with its range and bandwidth.
 */
public class NetworkingTechnology {

	private final String name;

	private final double range;

	private final double bandwidth;

	/**
	 * @param range
	 *            in metres
	 * @param bandwidth
	 *            in bytes per simulated second
	 */
	public NetworkingTechnology(String name, double range, double bandwidth) {
		this.name = name;
		this.range = range;
		this.bandwidth = bandwidth;
	}

	public String getName() {
		return name;
	}

	public double getRange() {
		return range;
	}

	public double getBandwidth() {
		return bandwidth;
	}

	public String toString() {
		return name;
	}

}
