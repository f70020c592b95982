package org.telmevik.madhoc.gui;

import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.telmevik.madhoc.simulation.Monitor;
import org.telmevik.madhoc.simulation.projection.Projection;

/**
 * Shows the simulation's projection: one tab for each view of each monitor.
 */
public class ProjectionComponent extends JTabbedPane {

	private final Projection projection;

	private final Map<Class, MonitorView> monitorViews = new LinkedHashMap<Class, MonitorView>();

	/**
	 * Creates, for every monitor, one view of each class its getMonitorViewClasses() names.
	 */
	public ProjectionComponent(Projection projection) throws Throwable {
		this.projection = projection;
		for (final Monitor monitor : projection.getNetwork().getMonitorMap().values()) {
			for (final Object viewClass : monitor.getMonitorViewClasses()) {
				final MonitorView view = (MonitorView) ((Class) viewClass).newInstance();
				view.setProjectionComponent(this);
				view.setMonitor(monitor);
				view.configure();
				monitorViews.put((Class) viewClass, view);
				addTab(monitor.getFriendlyName() + ": " + view.getName(), view);
			}
		}
	}

	public Projection getProjection() {
		return projection;
	}

	/**
	 * Returns the views by their class.
	 */
	public Map<Class, MonitorView> getMonitorViews() {
		return monitorViews;
	}

	/**
	 * Refreshes every view's content on the Swing thread, and waits until it is done.
	 */
	public void updateViews() throws InterruptedException, InvocationTargetException {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (final MonitorView view : monitorViews.values()) {
					view.updateViewContent();
				}
			}
		});
	}

}
