package org.telmevik.madhoc.network;

import java.util.HashMap;

import org.telmevik.madhoc.network.net.NetworkingUnit;
import org.telmevik.up.data.Point;

/**
 * A mobile station: a location, one networking unit and the applications it runs.
 */
public class Station {

	private final NetworkingUnit networkingUnit;

	private final ApplicationMap applicationMap = new ApplicationMap();

	private Point location;

	/**
	 * Creates a station whose outgoing message queue holds up to bufferSize bytes.
	 */
	public Station(Point location, int bufferSize) {
		this.location = location;
		this.networkingUnit = new NetworkingUnit(this, bufferSize);
	}

	public NetworkingUnit getNetworkingUnit() {
		return networkingUnit;
	}

	public Point getLocation() {
		return location;
	}

	public void setLocation(Point location) {
		this.location = location;
	}

	public ApplicationMap getApplicationMap() {
		return applicationMap;
	}

	/**
	 * The applications of a station, registered under their class.
	 */
	public static class ApplicationMap extends HashMap<Class, Application> {

		/**
		 * Returns the application registered under the given class, or null.
		 */
		public Application getValue(Class c) {
			return get(c);
		}

	}

}
