package org.telmevik.madhoc.network.util;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.telmevik.madhoc.network.Connection;
import org.telmevik.madhoc.network.Network;
import org.telmevik.madhoc.network.Station;
import org.telmevik.up.data.Point;

/**
 * Some usefull computations on the topological aspects of the network.
 */
public class Geometry {

	/**
	 * Returns the average of the computed distance between any two stations
	 * connected together.
	 */
	//@ requires net != null;
	//@ ensures \result >= 0;
	public static double getAverageDistanceBetweenStationsInRange(Network net) {
		double distanceSum = 0;
		for (final Iterator it = net.getConnections().iterator(); it.hasNext();) {
			final Connection connection = (Connection) it.next();
			distanceSum += connection.getDistance();
		}

		// Each Connection counts once, so several connections between the same two stations each
		// weigh in the mean. A network without connections gives 0.
		return net.getConnections().isEmpty() ? 0 : distanceSum / net.getConnections().size();
	}

	/**
	 * Returns the stations ordered by their geographical distance to the
	 * barycenter of the network.
	 */
	//@ requires net != null;
	//@ ensures \result != null;
	//@ ensures \result.size() == net.getStations().size();
	public static List<Station> getStationsOrderByTheirDistanceToTheBarycenter(Network net) {
		// The stations are copied so that sorting does not reorder the network's own collection.
		final List<Station> list = new Vector<Station>(net.getStations());
		// The barycenter is computed once, not in every comparison. For a network without stations
		// this throws IllegalArgumentException instead of returning an empty list.
		final Point barycenter = getBarycenter(net);

		Collections.sort(list, new Comparator<Station>() {
			public int compare(Station s0, Station s1) {
				final double d0 = s0.getLocation()
						.getDistanceTo(barycenter);
				final double d1 = s1.getLocation()
						.getDistanceTo(barycenter);
				// Nearest stations come first. Collections.sort is stable, so stations at equal
				// distance keep their copied order.
				return Double.compare(d0, d1);
			}
		});

		return list;
	}

	/**
	 * Return the geometrical barycenter of the network, that is the center of
	 * mass of stations.
	 */
	//@ requires net != null && !net.getStations().isEmpty();
	//@ ensures \result != null;
	public static Point getBarycenter(Network net) {
		final Collection<Station> stationSet = net.getStations();
		if (stationSet.isEmpty()) {
			throw new IllegalArgumentException("no stations");
		}

		double xsum = 0, ysum = 0;

		for (final Station station : stationSet) {
			final Point p = station.getLocation();

			xsum += p.getX();
			ysum += p.getY();
		}

		// This is an unweighted mean of coordinates: stations at (0,0) and (4,2) give (2,1).
		return new Point(xsum / stationSet.size(), ysum / stationSet.size());
	}

}
