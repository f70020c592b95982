package org.telmevik.madhoc.simulation;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

import org.telmevik.madhoc.network.Application;
import org.telmevik.madhoc.network.Connection;
import org.telmevik.madhoc.network.Network;
import org.telmevik.madhoc.network.Station;
import org.telmevik.madhoc.network.net.NetworkInterface;
import org.telmevik.madhoc.network.net.NetworkingTechnology;
import org.telmevik.madhoc.network.net.NetworkingUnit;
import org.telmevik.madhoc.simulation.projection.Projection;
import org.telmevik.up.data.Point;

/**
 * The simulation: the network built from the configuration, and the loop of iterations that moves
 * its stations, connects them, transfers their messages, runs their applications and measures it
 * all.
 */
public class MadhocSimulation {

	private final Configuration configuration;

	private final Network network;

	private final Projection projection;

	private final Random random = new Random();

	private final double resolution;

	private final double acceleration;

	private final double areaWidth;

	private final double areaHeight;

	private final double stationSpeed;

	/**
	 * The point each station walks toward (random waypoint mobility).
	 */
	private final Map<Station, Point> waypoints = new HashMap<Station, Point>();

	/**
	 * The monitors that deploy an application on the stations.
	 */
	private final Collection<Monitor> applications = new Vector<Monitor>();

	/**
	 * The monitors whose termination condition has answered true.
	 */
	private final Collection<Monitor> completedMonitors = new HashSet<Monitor>();

	private boolean terminated = false;

	private int iteration = 0;

	private long startDate = -1;

	private long currentSecondStartDate;

	private int iterationsInCurrentSecond = 0;

	private double iterationFrequency = -1;

	private double mobilityUpdateDuration = -1;

	private double connectionsUpdateDuration = -1;

	private double messageTransferDuration = -1;

	private double stationActivityDuration = -1;

	private double measurementDuration = -1;

	/**
	 * Builds the network, its monitors, their applications and termination conditions, and the
	 * projection, as the configuration says.
	 */
	public MadhocSimulation(Configuration configuration) throws Throwable {
		this.configuration = configuration;
		resolution = configuration.getNumericalValue("resolution");
		acceleration = configuration.getNumericalValue("acceleration");
		areaWidth = configuration.getNumericalValue("area_width");
		areaHeight = configuration.getNumericalValue("area_height");
		stationSpeed = configuration.getNumericalValue("station_speed");
		network = new Network(this);

		final int bufferSize = (int) configuration.getNumericalValue("buffer_size");
		final int stationCount = (int) configuration.getNumericalValue("number_of_stations");
		for (int i = 0; i < stationCount; i++) {
			network.getStations().add(new Station(getRandomPoint(), bufferSize));
		}

		final List<Station> stations = new Vector<Station>(network.getStations());
		for (final String name : configuration.getConfigurationValue("networking_technologies")
				.split("\\s+")) {
			final NetworkingTechnology technology = new NetworkingTechnology(name,
					configuration.getNumericalValue(name + "_range"),
					configuration.getNumericalValue(name + "_bandwidth"));
			// The share of stations given an interface of this technology is picked at random.
			Collections.shuffle(stations, random);
			final long count = Math.round(configuration.getNumericalValue(name + "_ratio")
					* stations.size());
			for (final Station station : stations.subList(0, (int) count)) {
				final NetworkingUnit unit = station.getNetworkingUnit();
				unit.getNetworkInterfaces().add(new NetworkInterface(unit, technology));
			}
		}

		for (final String className : configuration.getConfigurationValue("monitors").split(
				"\\s+")) {
			final Monitor monitor = (Monitor) createInstance(className, "monitors");
			monitor.setNetwork(network);
			network.getMonitorMap().put(monitor.getName(), monitor);

			final String applicationKey = monitor.getName() + "_application";
			if (configuration.hasConfigurationValue(applicationKey)) {
				applications.add(monitor);
				for (final Station station : network.getStations()) {
					final Application application = (Application) createInstance(
							configuration.getConfigurationValue(applicationKey), applicationKey);
					application.setComputer(station);
					application.setMonitor(monitor);
					station.getApplicationMap().put(application.getClass(), application);
					application.configure();
				}
			}

			final String conditionKey = monitor.getName() + "_termination_condition";
			if (configuration.hasConfigurationValue(conditionKey)) {
				final TerminationCondition condition = (TerminationCondition) createInstance(
						configuration.getConfigurationValue(conditionKey), conditionKey);
				condition.setMonitor(monitor);
				monitor.setTerminationCondition(condition);
				condition.configure();
			}
		}

		projection = new Projection(network);
	}

	/**
	 * Instantiates the named class.
	 * 
	 * @throws IllegalArgumentException
	 *             naming the class and the configuration key when the class does not exist
	 */
	private static Object createInstance(String className, String key) throws Exception {
		try {
			return Class.forName(className).newInstance();
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException("unknown class " + className + " (configuration value " + key + ")");
		}
	}

	private Point getRandomPoint() {
		return new Point(random.nextDouble() * areaWidth, random.nextDouble() * areaHeight);
	}

	private static double millisecondsSince(long nanoTime) {
		return (System.nanoTime() - nanoTime) / 1e6;
	}

	/**
	 * Runs one iteration, each phase timed, then takes the measures and checks termination.
	 */
	public void iterate() {
		if (startDate < 0) {
			startDate = System.currentTimeMillis();
			currentSecondStartDate = startDate;
		}
		for (final Monitor monitor : network.getMonitorMap().values()) {
			monitor.resetIterationScopedValues();
		}

		long phaseStart = System.nanoTime();
		updateMobility();
		mobilityUpdateDuration = millisecondsSince(phaseStart);

		phaseStart = System.nanoTime();
		updateConnections();
		connectionsUpdateDuration = millisecondsSince(phaseStart);

		phaseStart = System.nanoTime();
		for (final Connection connection : network.getConnections()) {
			connection.transferMessages(resolution);
		}
		messageTransferDuration = millisecondsSince(phaseStart);

		phaseStart = System.nanoTime();
		for (final Station station : network.getStations()) {
			for (final Application application : station.getApplicationMap().values()) {
				application.doIt(getSimulatedTime());
			}
		}
		stationActivityDuration = millisecondsSince(phaseStart);

		iteration++;

		phaseStart = System.nanoTime();
		projection.takeMeasures();
		measurementDuration = millisecondsSince(phaseStart);

		checkTermination();

		iterationsInCurrentSecond++;
		final long now = System.currentTimeMillis();
		if (now - currentSecondStartDate >= 1000) {
			iterationFrequency = iterationsInCurrentSecond * 1000.0 / (now - currentSecondStartDate);
			iterationsInCurrentSecond = 0;
			currentSecondStartDate = now;
		}

		if (acceleration > 0) {
			// Simulated time may not run ahead of acceleration x elapsed wall-clock time.
			final long ahead = startDate + (long) (getSimulatedTime() / acceleration * 1000) - now;
			if (ahead > 0) {
				try {
					Thread.sleep(ahead);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	/**
	 * Moves each station toward its waypoint at the station speed, and picks a new waypoint on
	 * arrival.
	 */
	private void updateMobility() {
		final double step = stationSpeed / resolution;
		for (final Station station : network.getStations()) {
			Point waypoint = waypoints.get(station);
			if (waypoint == null) {
				waypoint = getRandomPoint();
				waypoints.put(station, waypoint);
			}
			final Point location = station.getLocation();
			final double distance = location.getDistanceTo(waypoint);
			if (distance <= step) {
				station.setLocation(waypoint);
				waypoints.put(station, getRandomPoint());
			} else {
				final double f = step / distance;
				station.setLocation(new Point(location.getX() + f * (waypoint.getX() - location.getX()),
						location.getY() + f * (waypoint.getY() - location.getY())));
			}
		}
	}

	/**
	 * Connects every pair of stations once for every technology they both have, when they are
	 * within its range.
	 */
	private void updateConnections() {
		final List<Station> stations = new Vector<Station>(network.getStations());
		network.getConnections().clear();
		for (final Station station : stations) {
			station.getNetworkingUnit().getConnections().clear();
		}
		for (int i = 0; i < stations.size(); i++) {
			final NetworkingUnit u = stations.get(i).getNetworkingUnit();
			for (int j = i + 1; j < stations.size(); j++) {
				final NetworkingUnit v = stations.get(j).getNetworkingUnit();
				final double distance = u.getStation().getLocation()
						.getDistanceTo(v.getStation().getLocation());
				for (final NetworkInterface a : u.getNetworkInterfaces()) {
					final NetworkInterface b = v.getNetworkInterface(a.getNetworkingTechnology());
					if (b != null && distance <= a.getNetworkingTechnology().getRange()) {
						final Connection connection = new Connection(a, b);
						network.getConnections().add(connection);
						u.getConnections().add(connection);
						v.getConnections().add(connection);
					}
				}
			}
		}
	}

	/**
	 * Asks every termination condition that has not answered true yet. The run stops once there
	 * is at least one condition and all of them have answered true.
	 */
	private void checkTermination() {
		boolean conditionFound = false;
		boolean allCompleted = true;
		for (final Monitor monitor : network.getMonitorMap().values()) {
			final TerminationCondition condition = monitor.getTerminationCondition();
			if (condition != null) {
				conditionFound = true;
				if (!completedMonitors.contains(monitor)
						&& condition.applicationHasCompleted(monitor)) {
					completedMonitors.add(monitor);
				}
				allCompleted &= completedMonitors.contains(monitor);
			}
		}
		terminated = conditionFound && allCompleted;
	}

	/**
	 * Returns the monitors deploying an application whose termination condition has not answered
	 * true. An application without a condition never completes.
	 */
	public Collection<Monitor> findRunningApplications() {
		final Collection<Monitor> running = new Vector<Monitor>(applications);
		running.removeAll(completedMonitors);
		return running;
	}

	public boolean isTerminated() {
		return terminated;
	}

	public Configuration getConfiguration() {
		return configuration;
	}

	public Network getNetwork() {
		return network;
	}

	public Projection getProjection() {
		return projection;
	}

	/**
	 * Returns the number of iterations per simulated second.
	 */
	public double getResolution() {
		return resolution;
	}

	public int getIteration() {
		return iteration;
	}

	/**
	 * Returns the simulated time, in seconds.
	 */
	public double getSimulatedTime() {
		return iteration / resolution;
	}

	/**
	 * Returns the wall-clock time, in milliseconds, when the run began.
	 */
	public long getStartDate() {
		return startDate;
	}

	/**
	 * Returns the simulated seconds per wall-clock second to keep to; negative means as fast as
	 * it goes.
	 */
	public double getAcceleration() {
		return acceleration;
	}

	/**
	 * Returns the iterations done per wall-clock second, measured over the last second; -1 until a
	 * second has passed.
	 */
	public double getIterationFrequency() {
		return iterationFrequency;
	}

	/**
	 * Returns, in milliseconds, how long the last mobility update took; -1 until measured. So do
	 * the other phase durations.
	 */
	public double getMobilityUpdateDuration() {
		return mobilityUpdateDuration;
	}

	public double getConnectionsUpdateDuration() {
		return connectionsUpdateDuration;
	}

	public double getMessageTransferDuration() {
		return messageTransferDuration;
	}

	public double getStationActivityDuration() {
		return stationActivityDuration;
	}

	public double getMeasurementDuration() {
		return measurementDuration;
	}

}
