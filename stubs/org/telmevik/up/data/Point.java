/*
 * Small replacement for the maker's "up" data library, which no registry serves. It holds only the
 * members this project calls.
 */
package org.telmevik.up.data;

/**
 * A point of the plane.
 */
public class Point {

	private final double x;

	private final double y;

	public Point(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	/**
	 * Returns the Euclidean distance between this point and the given one.
	 */
	//@ requires p != null;
	public double getDistanceTo(Point p) {
		return Math.hypot(x - p.x, y - p.y);
	}

}
