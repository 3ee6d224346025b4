package com.quatevik.android.sdk;

public class Header2 {

	private final String name;

	private final String value;

	Header2(final String name, final String value) {
		this.name = name;
		this.value = value;
	}

	public final String getName() {
		return this.name;
	}

	@Override
	public String toString() {
		// Example: name "Host" and value "a" print as "Host: a". A null value prints as "null".
		return this.name + ": " + this.value;
	}

}
