/*
 * Reads the configuration file given as the only argument, builds the simulation and a tabbed view
 * of its projection, and shows that view in a window. It then runs the simulation on its own
 * thread, refreshing the views after each iteration until the simulation terminates.
 */
package org.telmevik.madhoc;

import java.io.File;

import javax.swing.JFrame;

import org.telmevik.madhoc.gui.ProjectionComponent;
import org.telmevik.madhoc.simulation.Configuration;
import org.telmevik.madhoc.simulation.MadhocSimulation;

/**
 * The start: loads the configuration file named on the command line, opens the window and runs the
 * simulation until it stops.
 */
public class Madhoc {

	public static void main(String[] args) {
		if (args.length != 1) {
			System.err.println("usage: java -jar madhoc.jar <configuration file>");
			System.exit(1);
		}
		final MadhocSimulation simulation;
		final ProjectionComponent projectionComponent;
		try {
			simulation = new MadhocSimulation(new Configuration(new File(args[0])));
			projectionComponent = new ProjectionComponent(simulation.getProjection());
		} catch (Throwable t) {
			System.err.println("Madhoc: " + t.getMessage());
			System.exit(1);
			// The compiler does not know that System.exit never returns, so this return keeps the
			// final locals definitely assigned below.
			return;
		}

		final JFrame frame = new JFrame("Madhoc");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(projectionComponent);
		frame.setSize(900, 600);
		frame.setVisible(true);

		new Thread("simulation") {
			public void run() {
				try {
					while (!simulation.isTerminated()) {
						simulation.iterate();
						projectionComponent.updateViews();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

}
