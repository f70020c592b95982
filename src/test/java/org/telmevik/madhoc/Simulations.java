package org.telmevik.madhoc;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.List;
import java.util.Vector;

import org.telmevik.madhoc.network.Station;
import org.telmevik.madhoc.simulation.Configuration;
import org.telmevik.madhoc.simulation.MadhocSimulation;
import org.telmevik.up.data.Point;

/**
 * Builds simulations from configuration files, as the program does.
 */
public class Simulations {

	private static final String BASE = "resolution=10\nacceleration=-1\narea_width=100\n"
			+ "area_height=100\nstation_speed=0\nnumber_of_stations=4\nbuffer_size=1000\n"
			+ "networking_technologies=wifi bluetooth\nwifi_range=50\nwifi_bandwidth=1000\n"
			+ "wifi_ratio=1\nbluetooth_range=20\nbluetooth_bandwidth=100\nbluetooth_ratio=1\n"
			+ "monitors=org.telmevik.madhoc.simulation.monitor.SimulationMonitor\n";

	/**
	 * Lines that add the neighbour memory monitor and its application.
	 */
	public static final String NODE_MEMORY = "monitors=org.telmevik.madhoc.simulation.monitor.SimulationMonitor"
			+ " org.telmevik.madhoc.node_memory.NodeMemoryMonitor\n"
			+ "neighbor_memory_application=org.telmevik.madhoc.node_memory.NodeMemory";

	/**
	 * Writes the base configuration followed by the given lines, which override its keys, to a
	 * file, and builds a simulation from it.
	 */
	public static MadhocSimulation build(String... lines) throws Throwable {
		final File file = File.createTempFile("madhoc", ".properties");
		file.deleteOnExit();
		try (Writer writer = new FileWriter(file)) {
			writer.write(BASE + String.join("\n", lines) + "\n");
		}
		return new MadhocSimulation(new Configuration(file));
	}

	/**
	 * Puts the simulation's stations, in order, at the given x, y coordinates and returns them.
	 */
	public static List<Station> place(MadhocSimulation simulation, double... xy) {
		final List<Station> stations = new Vector<Station>(simulation.getNetwork().getStations());
		for (int i = 0; i < xy.length / 2; i++) {
			stations.get(i).setLocation(new Point(xy[2 * i], xy[2 * i + 1]));
		}
		return stations;
	}

}
