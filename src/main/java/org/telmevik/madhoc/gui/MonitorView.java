package org.telmevik.madhoc.gui;

import javax.swing.JPanel;

import org.telmevik.madhoc.simulation.Monitor;

/**
 * A view of a monitor, shown in a tab of the projection component.
 */
public abstract class MonitorView extends JPanel {

	private Monitor monitor;

	private ProjectionComponent projectionComponent;

	public Monitor getMonitor() {
		return monitor;
	}

	public void setMonitor(Monitor monitor) {
		this.monitor = monitor;
	}

	public ProjectionComponent getProjectionComponent() {
		return projectionComponent;
	}

	public void setProjectionComponent(ProjectionComponent projectionComponent) {
		this.projectionComponent = projectionComponent;
	}

	/**
	 * Refreshes the view from the projection. Called on the Swing thread.
	 */
	public abstract void updateViewContent();

	public abstract String getName();

	/**
	 * Called once the view has its projection component and its monitor.
	 */
	public abstract void configure() throws Throwable;

}
