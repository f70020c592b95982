package org.telmevik.madhoc.network.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.telmevik.madhoc.network.Connection;
import org.telmevik.madhoc.network.Network;
import org.telmevik.madhoc.network.Station;
import org.telmevik.madhoc.util.Buffer;

/**
 * Some usefull computations on the overall network's data. They concern the
 * data send across the network.
 */
public class Data {

	/**
	 * Returns the throughput of the network. The troughput is the total sum of
	 * the connections used bandwith, divided by the simulation resolution.
	 */
	//@ requires network != null;
	public static int getThroughput(Network network) {
		int throughput = 0;

		for (final Iterator it = network.getConnections().iterator(); it
				.hasNext();) {
			final Connection c = (Connection) it.next();
			throughput += c.getUsedBandwith();
		}

		// The sum is the bandwidth used by all connections in one step. Dividing by the resolution
		// gives a per-time-unit rate, and the cast truncates it: 250 used at resolution 100 gives
		// 2.
		return (int) (throughput / network.getSimulation().getResolution());
	}

	/**
	 * Returns the output buffers in use in a network. A buffer in use is one
	 * that stores data for sending.
	 */
	//@ requires network != null;
	public static List<Buffer> getOutputBuffersInUse(Network network) {
		List<Buffer> list = new Vector<Buffer>();
		for (final Iterator it = network.getStations().iterator(); it.hasNext();) {
			final Station station = (Station) it.next();
			final Buffer buffer = station.getNetworkingUnit()
					.getOutgoingMessageQueue();
			// Only queues holding at least one byte are kept. Every other helper here builds on
			// this list, so empty queues never reach them.
			if (buffer.getCurrentSize() > 0)
				list.add(buffer);
		}

		return list;
	}

	//@ requires network != null;
	public static List<Buffer> getFullOutputBuffers(Network network) {
		List<Buffer> list = new Vector<Buffer>();
		// Because this starts from the in-use list, a buffer counts as full only if it holds data
		// and has no free space left.
		for (final Buffer buf : Data.getOutputBuffersInUse(network)) {
			if (buf.getAvailableSize() == 0) {
				list.add(buf);
			}
		}
		return list;
	}

	/**
	 * Returns buffers that are (currently) in overhead.
	 * 
	 * @param network
	 *            a network
	 * @return a collection of {@link Buffer}
	 */
	//@ requires network != null;
	//@ ensures \result != null;
	public static Collection getOverHeadedOutgoingMessageQueues(Network network) {
		Collection c = new Vector();

		for (final Iterator it = getOutputBuffersInUse(network).iterator(); it
				.hasNext();) {
			final Buffer buffer = (Buffer) it.next();
			// Queues whose overload is zero or below are left out, so they never add to the totals
			// computed from this collection.
			if (buffer.getOverload() > 0) {
				c.add(buffer);
			}
		}

		return c;
	}

	/**
	 * Returns the total number of bytes bufferized in the output buffers.
	 * 
	 * @param network
	 *            a network
	 * @return the total number of bufferized bytes
	 */
	//@ requires network != null;
	public static int getBufferizedBytesCount(Network network) {
		int bufferizedBytesCount = 0;
		for (final Iterator it = getOutputBuffersInUse(network).iterator(); it
				.hasNext();) {
			final Buffer buffer = (Buffer) it.next();
			// Empty queues would add zero anyway, so the in-use filter only shortens the loop.
			bufferizedBytesCount += buffer.getCurrentSize();

		}

		return bufferizedBytesCount;
	}

	/**
	 * Returns the overall overload of a network.
	 * 
	 * @param network
	 *            a network
	 */
	//@ requires network != null;
	public static int getOverload(Network network) {
		int overhead = 0;

		for (final Iterator it = getOverHeadedOutgoingMessageQueues(network)
				.iterator(); it.hasNext();) {
			final Buffer queue = (Buffer) it.next();
			overhead += queue.getOverload();
		}

		return overhead;
	}

	/**
	 * Returns the average overload of a network.
	 * 
	 * @param network
	 *            a network
	 */
	//@ requires network != null;
	public static double getAverageOverload(Network network) {
		// This divides by every station, not only those with overloaded queues. A total overload
		// of 30 over 10 stations gives 3.0.
		return (double) getOverload(network) / network.getStations().size();
	}

}
