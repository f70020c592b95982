/*
 * Lists the units a numerical measure can carry, each with the short text shown beside its values.
 */
package org.telmevik.madhoc.simulation.measure;

/**
 * The unit of a numerical measure.
 */
public enum Unit {

	SECOND("s"), BYTE("bytes"), ITERATION("iterations"), NUMBER_OF_STATIONS("stations");

	private final String formattedName;

	private Unit(String formattedName) {
		this.formattedName = formattedName;
	}

	public String getFormattedName() {
		return formattedName;
	}

}
