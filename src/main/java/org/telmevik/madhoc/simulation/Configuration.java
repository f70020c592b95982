package org.telmevik.madhoc.simulation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The simulation's settings, read from a <code>key=value</code> file.
 */
public class Configuration {

	private final Properties properties = new Properties();

	public Configuration(File file) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			properties.load(in);
		}
	}

	public boolean hasConfigurationValue(String key) {
		return properties.getProperty(key) != null;
	}

	/**
	 * Returns the value of the given key.
	 * 
	 * @throws IllegalArgumentException
	 *             naming the key when it is missing
	 */
	public String getConfigurationValue(String key) {
		final String value = properties.getProperty(key);
		if (value == null) {
			throw new IllegalArgumentException("missing configuration value: " + key);
		}
		return value.trim();
	}

	/**
	 * Returns the value of the given key as a number.
	 * 
	 * @throws IllegalArgumentException
	 *             naming the key when it is missing or is not a number
	 */
	public double getNumericalValue(String key) {
		final String value = getConfigurationValue(key);
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("malformed configuration value: " + key + "=" + value);
		}
	}

}
