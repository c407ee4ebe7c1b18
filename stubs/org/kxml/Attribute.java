// A small replacement for the kXML 1 API, written from this project's calls (not the original library).
package org.kxml;

/**
 * A name and value pair held by an element.
 */
public class Attribute {

	private final String name;
	private final String value;

	public Attribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
