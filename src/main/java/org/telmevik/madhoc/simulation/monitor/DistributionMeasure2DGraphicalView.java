/*
 * Shows, for the numerical measure picked in a combo box, how many of its recorded values fall
 * into each of ten equal classes, drawn as bars. configure fills the combo box with the numerical
 * sensors of the network's monitors, and a new selection or updateViewContent triggers a repaint.
 * At paint time drawGraph reads that sensor's history from the projection, counts it with
 * getDistribution and draws bars on axes from the shared helpers of
 * NumericalMeasures2DGraphicalView.
 */
package org.telmevik.madhoc.simulation.monitor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.telmevik.madhoc.gui.MonitorView;
import org.telmevik.madhoc.simulation.Monitor;
import org.telmevik.madhoc.simulation.measure.NumericalSensor;

/**
 * Draws the distribution of the values one numerical measure has recorded, as bars over equal
 * value classes between its minimum and its maximum.
 */
public class DistributionMeasure2DGraphicalView extends MonitorView {

	static final int CLASS_COUNT = 10;

	private final JComboBox measureComboBox = new JComboBox();

	private final JPanel graph = new JPanel() {
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			drawGraph(g);
		}
	};

	public DistributionMeasure2DGraphicalView() {
		// Picking another measure redraws at once, without waiting for the next view update.
		measureComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				graph.repaint();
			}
		});
		setLayout(new BorderLayout());
		final JPanel choice = new JPanel();
		choice.add(new JLabel("Measure"));
		choice.add(measureComboBox);
		add(choice, BorderLayout.NORTH);
		graph.setBackground(Color.WHITE);
		add(graph, BorderLayout.CENTER);
	}

	/**
	 * Counts the values into CLASS_COUNT equal classes between their minimum and maximum; the
	 * maximum falls into the last class, and equal values all into the first.
	 */
	int[] getDistribution(List<Double> values) {
		// With no values every class stays at zero.
		final int[] counts = new int[CLASS_COUNT];
		if (!values.isEmpty()) {
			final double min = Collections.min(values);
			final double max = Collections.max(values);
			for (final Double v : values) {
				// scale maps min to 0 and max to CLASS_COUNT, so the cap moves max into the last
				// class; for values 1, 2, 3 the classes are 0, (1/2)*10 = 5 and 10 capped to 9.
				counts[Math.min(NumericalMeasures2DGraphicalView.scale(v, min, max, CLASS_COUNT),
						CLASS_COUNT - 1)]++;
			}
		}
		return counts;
	}

	private void drawGraph(Graphics g) {
		final NumericalSensor sensor = (NumericalSensor) measureComboBox.getSelectedItem();
		// The history's values are copied into a list first, and that one list gives both the
		// counts and the axis range.
		final List<Double> values = new Vector<Double>(getProjectionComponent().getProjection()
				.getMeasureHistoryMap().get(sensor).getValues());
		// Stops here because Collections.min and max below need at least one value.
		if (values.isEmpty()) {
			g.drawString("No value is recorded yet for " + sensor.getName() + ".", 20, 30);
			return;
		}
		final int[] counts = getDistribution(values);
		// Since the list is not empty, some class holds a value, so maxCount is at least 1 and the
		// highest bar fills the plot height.
		int maxCount = 0;
		for (final int count : counts) {
			maxCount = Math.max(maxCount, count);
		}
		final Rectangle area = NumericalMeasures2DGraphicalView.drawAxes(g, graph.getWidth(),
				graph.getHeight(), NumericalMeasures2DGraphicalView.getLabel(sensor),
				Collections.min(values), Collections.max(values), "number of values", 0, maxCount);
		// Integer division can leave a few pixels unused at the right of the plot.
		final int barWidth = area.width / CLASS_COUNT;
		for (int i = 0; i < CLASS_COUNT; i++) {
			final int barHeight = NumericalMeasures2DGraphicalView.scale(counts[i], 0, maxCount,
					area.height);
			g.setColor(Color.ORANGE);
			// Each bar is inset by one pixel on both sides, so neighbouring bars keep a gap.
			g.fillRect(area.x + i * barWidth + 1, area.y + area.height - barHeight, barWidth - 2,
					barHeight);
			g.setColor(Color.BLACK);
			g.drawRect(area.x + i * barWidth + 1, area.y + area.height - barHeight, barWidth - 2,
					barHeight);
		}
	}

	public void updateViewContent() {
		graph.repaint();
	}

	public String getName() {
		return "Distribution";
	}

	/**
	 * Lists every numerical sensor of the network's monitors in the combo box.
	 */
	public void configure() throws Throwable {
		// The sensors come from the same monitors that Projection uses to build its history map,
		// so each item has a history when drawGraph looks it up.
		for (final Monitor m : getMonitor().getNetwork().getMonitorMap().values()) {
			for (final NumericalSensor sensor : m.getNumericalMeasures()) {
				measureComboBox.addItem(sensor);
			}
		}
	}

}
