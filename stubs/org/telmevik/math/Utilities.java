/*
 * Small replacement for the maker's math library, which no registry serves. It holds only the
 * members this project calls.
 */
package org.telmevik.math;

import java.util.Collection;
import java.util.Iterator;

public class Utilities {

	/**
	 * Returns the arithmetic mean of a collection of {@link Number}s; NaN when it is empty.
	 */
	//@ requires c != null;
	public static double getAverage(Collection c) {
		double sum = 0;
		for (final Iterator it = c.iterator(); it.hasNext();) {
			sum += ((Number) it.next()).doubleValue();
		}
		return sum / c.size();
	}

}
