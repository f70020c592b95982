/*
 * Builds a simulation with both monitors, runs three iterations, updates the views of a
 * ProjectionComponent and then checks the rendered numerical measures table, how a clicked row
 * reaches the XY graph and the distribution view's counts. Rows are read as the table renders
 * them, and each row's sensor is used to look up its history in the projection.
 */
package org.telmevik.madhoc.simulation.monitor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;
import org.telmevik.madhoc.Simulations;
import org.telmevik.madhoc.gui.ProjectionComponent;
import org.telmevik.madhoc.simulation.MadhocSimulation;
import org.telmevik.madhoc.simulation.measure.NumericalMeasureHistory;

/**
 * The views that ProjectionComponent creates, after three iterations of a simulation with both
 * monitors.
 */
public class ProjectionComponentTest {

	private MadhocSimulation simulation;

	private ProjectionComponent component;

	private JTable table;

	@Before
	public void setUp() throws Throwable {
		// Adding the neighbour memory monitor gives 16 measures, 15 from the simulation monitor
		// plus one.
		simulation = Simulations.build(Simulations.NODE_MEMORY, "neighbor_memory_forget_after=30");
		component = new ProjectionComponent(simulation.getProjection());
		for (int i = 0; i < 3; i++) {
			simulation.iterate();
		}
		// Views are refreshed only here, after the iterations, so the table shows three values per
		// measure.
		component.updateViews();
		table = ((NumericalMeasuresTableView) component.getMonitorViews().get(
				NumericalMeasuresTableView.class)).getTable();
	}

	private String[] row(int r) {
		final String[] texts = new String[table.getColumnCount()];
		for (int c = 0; c < texts.length; c++) {
			texts[c] = ((JLabel) table.prepareRenderer(table.getCellRenderer(r, c), r, c)).getText();
		}
		return texts;
	}

	private NumericalMeasureHistory history(int r) {
		// Column 0 holds the sensor itself, which is the key of the history map.
		return simulation.getProjection().getMeasureHistoryMap().get(table.getValueAt(r, 0));
	}

	@Test
	public void table() {
		assertEquals(Arrays.asList("General tools: Numerical measures", "General tools: XY graph",
				"General tools: Distribution"), Arrays.asList(component.getTitleAt(0),
				component.getTitleAt(1), component.getTitleAt(2)));
		// The neighbour memory measure comes first, then the simulation monitor's measures in
		// alphabetical order.
		final String[] names = { "number of known computers", "acceleration",
				"connections update duration", "current iteration", "current time", "free memory",
				"iteration duration", "iteration frequency", "measure taking", "memory used",
				"message transfer duration", "mobility update duration", "simulated time",
				"station activity duration", "time base", "total memory" };
		assertEquals(names.length, table.getRowCount());
		for (int r = 0; r < names.length; r++) {
			assertEquals(names[r], row(r)[0]);
		}
		// The values 1, 2 and 3 give last 3, minimum 1, maximum 3, mean 2 and standard deviation
		// sqrt(2/3), about 0.8165.
		assertArrayEquals(new String[] { "current iteration", "iterations", "3", "1", "3", "2",
				"0.816496580927726" }, row(3));
		// Acceleration is negative in the base configuration, so it has no value and every
		// statistic shows a dash.
		assertArrayEquals(new String[] { "acceleration", "-", "-", "-", "-", "-", "-" }, row(1));
		// The value cells take the color of the monitor that owns the measure.
		assertEquals(simulation.getNetwork().getMonitorMap().get("neighbor_memory").getColor(),
				table.prepareRenderer(table.getCellRenderer(0, 2), 0, 2).getBackground());
		assertEquals(simulation.getNetwork().getMonitorMap().get("simulation_monitor").getColor(),
				table.prepareRenderer(table.getCellRenderer(3, 2), 3, 2).getBackground());
	}

	private void click(int r) {
		// The selection is set while the model is adjusting and then released, so listeners see
		// one finished change.
		table.getSelectionModel().setValueIsAdjusting(true);
		table.setRowSelectionInterval(r, r);
		table.getSelectionModel().setValueIsAdjusting(false);
	}

	@Test
	public void selectedRowGoesToTheXYGraphAsItsBoxesSay() {
		final NumericalMeasures2DGraphicalView xy = (NumericalMeasures2DGraphicalView) component
				.getMonitorViews().get(NumericalMeasures2DGraphicalView.class);
		// With both boxes ticked, a clicked row becomes both the X and the Y measure.
		xy.getSelectXCheckbox().setSelected(true);
		click(3);
		assertSame(history(3).getSensor(), xy.xMeasure);
		assertSame(history(3).getSensor(), xy.yMeasure);
		// With Y unticked, the next click changes only X.
		xy.getSelectYCheckbox().setSelected(false);
		click(4);
		assertSame(history(4).getSensor(), xy.xMeasure);
		assertSame(history(3).getSensor(), xy.yMeasure);
	}

	@Test
	public void distributionCountsValuesIntoClasses() {
		final DistributionMeasure2DGraphicalView distribution = (DistributionMeasure2DGraphicalView) component
				.getMonitorViews().get(DistributionMeasure2DGraphicalView.class);
		// Row 3 holds 1, 2 and 3, which fall into classes 0, 5 and 9.
		assertArrayEquals(new int[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 1 },
				distribution.getDistribution(history(3).getValues()));
	}

}
