/*
 * Shows every numerical sensor of every monitor in the network as one table row with name, unit,
 * last value, minimum, maximum, average and standard deviation. setMonitor builds the table,
 * gathers the sensors in a fixed order and sizes the model to that count, so it must run before
 * updateViewContent. updateViewContent stores each sensor object in its row, and
 * ColoredCellRenderer turns sensor and column into text from the projection's measure history,
 * painted in the monitor's colour. The sensors list is the shared row index, also used when a
 * selected row is passed to the 2D graph view.
 */
package org.telmevik.madhoc.simulation.monitor;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.telmevik.madhoc.gui.MonitorView;
import org.telmevik.madhoc.simulation.Monitor;
import org.telmevik.madhoc.simulation.measure.NumericalMeasureHistory;
import org.telmevik.madhoc.simulation.measure.NumericalSensor;
import org.telmevik.madhoc.simulation.measure.Sensor;

public class NumericalMeasuresTableView extends MonitorView {

    /**
     * Built on the first getTable call and reused, so every getTable call in setMonitor configures
     * this same instance.
     */
    private JTable table;

    /**
     * Row index: row i shows sensors.get(i) for both updateViewContent and the selection handler;
     * harvestSensors is the only code that adds to it.
     */
    private List<NumericalSensor> sensors = new Vector<NumericalSensor>();

    public void setMonitor(Monitor app) {
        super.setMonitor(app);

        setLayout(new GridLayout(1, 1));
        add(new JScrollPane(getTable()));

        // table configuration: background color
        getTable().setOpaque(true);
        getTable().setBackground(app.getColor());

        // table configuration: columns
        getTable().getTableHeader().setReorderingAllowed(true);
        getTable().setCellSelectionEnabled(false);
        getTable().getSelectionModel().addListSelectionListener(
                new TableSelectionHandler());
        getTable().setDefaultEditor(Object.class, null);
        getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getTable().setOpaque(false);
        // DefaultTableModel reports Object as every column class, so all cells go through this
        // renderer.
        getTable().setDefaultRenderer(Object.class, new ColoredCellRenderer());

        // table configuration: column names
        Object[] columnNames = { "Measure", "Unit", "Last value", "Minimum",
                "Maximum", "Average", "Standard deviation" };

        // Reordering ends up disabled, so the column index handed to the renderer matches the
        // cases in getColumnValue.
        getTable().getTableHeader().setReorderingAllowed(false);
        getTable().getTableHeader().setResizingAllowed(true);
        // Must come before the model is created: the row count is taken from sensors.size() and no
        // rows are added later.
        harvestSensors();

        DefaultTableModel model = new DefaultTableModel(columnNames,
                sensors.size());

        getTable().setModel(model);
    }

    /**
     * Appends the numerical sensors of all monitors, ordered by monitor name and then by sensor
     * name. Example: monitor b with sensors y and x and monitor a with sensor z give rows a.z,
     * b.x, b.y.
     */
    private void harvestSensors() {
        // harvest sensors

        List<Monitor> monitors = new Vector(getMonitor().getNetwork()
                .getMonitorMap().values());
        Collections.sort(monitors, new Comparator() {
            public int compare(Object o1, Object o2) {
                return ((Monitor) o1).getName().compareTo(
                        ((Monitor) o2).getName());
            }
        });
        for (Monitor app : monitors) {
            List<NumericalSensor> sensors = new Vector<NumericalSensor>(app
                    .getNumericalMeasures());
            Collections.sort(sensors, new Comparator<NumericalSensor>() {
                public int compare(NumericalSensor m1, NumericalSensor m2) {
                    return m1.getName().compareTo(m2.getName());
                }
            });
            // this.sensors is required because the sorted local list shadows the field.
            this.sensors.addAll(sensors);
        }
    }

    /**
     * Lazily creates the table.
     * 
     * @return javax.swing.JTable
     */
    public JTable getTable() {
        if (table == null) {
            table = new JTable();
        }
        return table;
    }

    /**
     * Sends the sensor of the selected row to the 2D graph view, which takes it as X and/or Y
     * measure depending on its checkboxes and then redraws; it acts only on events flagged as
     * adjusting, and row -1 means nothing is selected.
     */
    public class TableSelectionHandler implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            if (e.getValueIsAdjusting()) {
                int selectedRow = getTable().getSelectedRow();
                if (selectedRow >= 0) {
                    NumericalSensor measure = sensors.get(selectedRow);
                    // The view is fetched from the projection component's view map by its class
                    // and cast, so it must be registered there.
                    NumericalMeasures2DGraphicalView xyView = (NumericalMeasures2DGraphicalView) getProjectionComponent()
                            .getMonitorViews().get(
                                    NumericalMeasures2DGraphicalView.class);
                    if (xyView.getSelectXCheckbox().isSelected()) {
                        xyView.setXMeasure(measure);
                    }
                    if (xyView.getSelectYCheckbox().isSelected()) {
                        xyView.setYMeasure(measure);
                    }
                    xyView.updateViewContent();
                }
            }
        }
    }

    /**
     * Renders each cell with the color of the sensor's monitor; integral
     * values are shown without decimals.
     */
    public class ColoredCellRenderer extends JLabel implements
            TableCellRenderer {

        public ColoredCellRenderer() {
            super();
            setOpaque(true);
        }

        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            Sensor sensor = (Sensor) value;
            // Cells not yet filled by updateViewContent are null; the one shared label is then
            // returned with the text and colour it last had.
            if (value != null) {
                Monitor app = sensor.getMonitor();
                Color color = app.getColor();
                setBackground(color);
                // The sensor is the key into the projection's measure history map; the column
                // picks which figure of that history is shown.
                setText(getColumnValue(getProjectionComponent()
                        .getProjection().getMeasureHistoryMap().get(sensor),
                        column));
            }
            return this;
        }

        /**
         * With no recorded values, name and unit are shown and the other five columns read "-";
         * otherwise columns 2 to 6 come from the history's statistics. A missing unit also shows
         * "-", and a column outside 0 to 6 ends in IllegalStateException.
         */
        String getColumnValue(NumericalMeasureHistory m, int column) {
            String undefinedCellText = "-";
            if (m.getValues().isEmpty()) {
                if (column == 0) {
                    return m.getSensor().getName();
                } else if (column == 1) {
                    return m.getNumericalSensor().getUnit() == null ? undefinedCellText
                            : m.getNumericalSensor().getUnit()
                                    .getFormattedName();
                } else if (column == 2) {
                    return undefinedCellText;
                } else if (column == 3) {
                    return undefinedCellText;
                } else if (column == 4) {
                    return undefinedCellText;
                } else if (column == 5) {
                    return undefinedCellText;
                } else if (column == 6) {
                    return undefinedCellText;
                }
            } else {
                if (column == 0) {
                    return m.getNumericalSensor().getName();
                } else if (column == 1) {
                    return m.getNumericalSensor().getUnit() == null ? undefinedCellText
                            : m.getNumericalSensor().getUnit()
                                    .getFormattedName();
                } else if (column == 2) {
                    return getStringValueOf(m.getLastValue());
                } else if (column == 3) {
                    return getStringValueOf(m.getMinimum());
                } else if (column == 4) {
                    return getStringValueOf(m.getMaximum());
                } else if (column == 5) {
                    return getStringValueOf(m.getAverage());
                } else if (column == 6) {
                    return getStringValueOf(m.getStandardDeviation());
                }
            }
            throw new IllegalStateException();
        }

        /**
         * Whole numbers lose their decimals: 3.0 gives "3", 2.5 gives "2.5", null gives "-". A
         * whole value beyond int range, such as 5e9, fails the comparison because the cast
         * saturates, so it prints as "5.0E9".
         */
        private String getStringValueOf(Double d) {
            if (d == null) {
                return "-";
            } else {
                double dd = d.doubleValue();
                if (((int) dd) == dd) {
                    return String.valueOf((int) dd);
                } else {
                    return d.toString();
                }
            }
        }

    }

    /**
     * Puts the sensor itself into all seven cells of each row and leaves the text to the renderer;
     * each setValueAt fires a cell update event.
     */
    public void updateViewContent() {
        TableModel model = getTable().getModel();
        for (int i = 0; i < sensors.size(); i++) {
            Sensor m = sensors.get(i);
            model.setValueAt(m, i, 0);
            model.setValueAt(m, i, 1);
            model.setValueAt(m, i, 2);
            model.setValueAt(m, i, 3);
            model.setValueAt(m, i, 4);
            model.setValueAt(m, i, 5);
            model.setValueAt(m, i, 6);
        }
        getTable().repaint(0);
    }

    public String getName() {
        return "Numerical measures";
    }

    public void configure() throws Throwable {
    }

}
