package com.quatevik.android.sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HeaderGroup implements Iterable<Header2> {

	private final List<Header2> headers = new LinkedList<Header2>();

	private final Map<String, List<Header2>> headersByName = new HashMap<String, List<Header2>>();

	public HeaderGroup() {
		super();
	}

	public final void add(final Header2 header) {
		// Lookup keys are lowercased with Locale.US, so a header name matches whatever its letter
		// case.
		final String key = header.getName().toLowerCase(Locale.US);
		List<Header2> list = this.headersByName.get(key);
		if (list == null) {
			list = new LinkedList<Header2>();
			this.headersByName.put(key, list);
		}
		list.add(header);
		// The list keeps the order headers were added, including duplicates.
		this.headers.add(header);
	}

	@Override
	public Iterator<Header2> iterator() {
		// The iterator cannot remove headers, so headersByName stays in step with the list.
		return Collections.unmodifiableList(this.headers).iterator();
	}

	@Override
	public String toString() {
		return this.headers.toString();
	}

}
