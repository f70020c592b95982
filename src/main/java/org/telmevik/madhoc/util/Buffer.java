package org.telmevik.madhoc.util;

/**
 * A queue of bytes with a capacity.
 */
public class Buffer {

	private final int capacity;

	private int currentSize = 0;

	private int overload = 0;

	public Buffer(int capacity) {
		this.capacity = capacity;
	}

	public int getCurrentSize() {
		return currentSize;
	}

	public int getAvailableSize() {
		return capacity - currentSize;
	}

	/**
	 * Returns the bytes that the last add could not store because the queue was full.
	 */
	public int getOverload() {
		return overload;
	}

	/**
	 * Stores as many of the given bytes as there is room for; the rest is the overload.
	 * 
	 * @return the number of bytes stored
	 */
	//@ requires bytes >= 0;
	public int add(int bytes) {
		final int stored = Math.min(bytes, getAvailableSize());
		currentSize += stored;
		overload = bytes - stored;
		return stored;
	}

	/**
	 * Takes up to the given number of bytes out of the queue.
	 * 
	 * @return the number of bytes taken
	 */
	//@ requires bytes >= 0;
	public int remove(int bytes) {
		final int removed = Math.min(bytes, currentSize);
		currentSize -= removed;
		return removed;
	}

}
