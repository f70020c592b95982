package org.telmevik.madhoc.simulation.monitor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.telmevik.madhoc.gui.MonitorView;
import org.telmevik.madhoc.simulation.measure.NumericalMeasureHistory;
import org.telmevik.madhoc.simulation.measure.NumericalSensor;

/**
 * Draws the history of a Y measure against the history of an X measure. The numerical measures
 * table hands them over, as the two checkboxes say.
 */
public class NumericalMeasures2DGraphicalView extends MonitorView {

	private final JCheckBox selectXCheckbox = new JCheckBox("X");

	private final JCheckBox selectYCheckbox = new JCheckBox("Y", true);

	NumericalSensor xMeasure;

	NumericalSensor yMeasure;

	private final JPanel graph = new JPanel() {
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			drawGraph(g);
		}
	};

	public NumericalMeasures2DGraphicalView() {
		setLayout(new BorderLayout());
		final JPanel boxes = new JPanel();
		boxes.add(new JLabel("A row clicked in the numerical measures table becomes the measure on"));
		boxes.add(selectXCheckbox);
		boxes.add(selectYCheckbox);
		add(boxes, BorderLayout.NORTH);
		graph.setBackground(Color.WHITE);
		add(graph, BorderLayout.CENTER);
	}

	public JCheckBox getSelectXCheckbox() {
		return selectXCheckbox;
	}

	public JCheckBox getSelectYCheckbox() {
		return selectYCheckbox;
	}

	public void setXMeasure(NumericalSensor xMeasure) {
		this.xMeasure = xMeasure;
	}

	public void setYMeasure(NumericalSensor yMeasure) {
		this.yMeasure = yMeasure;
	}

	/**
	 * Pairs the two histories from their latest values back and draws one point per pair.
	 */
	private void drawGraph(Graphics g) {
		if (xMeasure == null || yMeasure == null) {
			g.drawString("Tick " + (xMeasure == null ? "X" : "Y")
					+ " above, then click a row of the numerical measures table to choose that measure.",
					20, 30);
			return;
		}
		final Map<NumericalSensor, NumericalMeasureHistory> histories = getProjectionComponent()
				.getProjection().getMeasureHistoryMap();
		final List<Double> xs = new Vector<Double>(histories.get(xMeasure).getValues());
		final List<Double> ys = new Vector<Double>(histories.get(yMeasure).getValues());
		final int n = Math.min(xs.size(), ys.size());
		if (n == 0) {
			g.drawString("No pair of values is recorded yet.", 20, 30);
			return;
		}
		final double[] x = new double[n];
		final double[] y = new double[n];
		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
		double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (int k = 0; k < n; k++) {
			x[k] = xs.get(xs.size() - 1 - k);
			y[k] = ys.get(ys.size() - 1 - k);
			minX = Math.min(minX, x[k]);
			maxX = Math.max(maxX, x[k]);
			minY = Math.min(minY, y[k]);
			maxY = Math.max(maxY, y[k]);
		}
		final Rectangle area = drawAxes(g, graph.getWidth(), graph.getHeight(), getLabel(xMeasure),
				minX, maxX, getLabel(yMeasure), minY, maxY);
		g.setColor(Color.BLUE);
		for (int k = 0; k < n; k++) {
			final int px = area.x + scale(x[k], minX, maxX, area.width);
			final int py = area.y + area.height - scale(y[k], minY, maxY, area.height);
			g.fillOval(px - 2, py - 2, 4, 4);
		}
	}

	/**
	 * Returns the measure's name followed by its unit, if it has one.
	 */
	static String getLabel(NumericalSensor sensor) {
		return sensor.getUnit() == null ? sensor.getName() : sensor.getName() + " ("
				+ sensor.getUnit().getFormattedName() + ")";
	}

	/**
	 * Returns the position of v between min and max over a length; 0 when min and max are equal.
	 */
	static int scale(double v, double min, double max, int length) {
		return max == min ? 0 : (int) ((v - min) / (max - min) * length);
	}

	/**
	 * Draws both axes of a graph filling the given size, each named and marked with its range, and
	 * returns the area left for the plot.
	 */
	static Rectangle drawAxes(Graphics g, int width, int height, String xName, double minX,
			double maxX, String yName, double minY, double maxY) {
		final DecimalFormat format = new DecimalFormat("0.###");
		final Rectangle area = new Rectangle(80, 30, width - 110, height - 80);
		final int bottom = area.y + area.height;
		g.setColor(Color.BLACK);
		g.drawLine(area.x, bottom, area.x + area.width, bottom);
		g.drawLine(area.x, area.y, area.x, bottom);
		g.drawString(xName, area.x + area.width / 2 - 40, bottom + 35);
		g.drawString(yName, 10, area.y - 12);
		g.drawString(format.format(minX), area.x, bottom + 15);
		final String max = format.format(maxX);
		g.drawString(max, area.x + area.width - g.getFontMetrics().stringWidth(max), bottom + 15);
		g.drawString(format.format(minY), 5, bottom);
		g.drawString(format.format(maxY), 5, area.y + 10);
		return area;
	}

	public void updateViewContent() {
		graph.repaint();
	}

	public String getName() {
		return "XY graph";
	}

	public void configure() throws Throwable {
	}

}
