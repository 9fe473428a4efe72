package com.adobe.fre;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the AIR runtime's FREObject: an int or a String, or an object with named properties.
 * Reading a value as another type fails, as the runtime's does.
 */
public class FREObject {

	private final Object value;
	private final Map<String, FREObject> properties = new LinkedHashMap<String, FREObject>();

	private FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(int value) {
		return new FREObject(value);
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public static FREObject newObject(String className, FREObject[] constructorArgs) {
		return new FREObject(null);
	}

	public int getAsInt() {
		if (!(value instanceof Integer)) {
			throw new IllegalStateException("not an int: " + this);
		}
		return (Integer) value;
	}

	public String getAsString() {
		if (!(value instanceof String)) {
			throw new IllegalStateException("not a String: " + this);
		}
		return (String) value;
	}

	public FREObject getProperty(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, FREObject propertyValue) {
		properties.put(name, propertyValue);
	}

	@Override
	public String toString() {
		return value != null ? value.toString() : properties.toString();
	}
}
