package com.quatevik.android.sdk;

import java.io.IOException;
import java.io.OutputStream;

/**
 * One part of a MultipartEntity: a named form field and its content. FileBody (an uploaded file)
 * and StringBody (a text value) are the two kinds of content.
 */
public abstract class FormPart {

	private String name;

	/**
	 * name is null until this is called and would then be sent as the text "null" in the header.
	 */
	final void setName(String name) {
		this.name = name;
	}

	/**
	 * The uploaded file's name, or null for a text field.
	 */
	abstract String getFilename();

	abstract long getContentLength();

	abstract void writeTo(OutputStream out) throws IOException;

	/**
	 * Browser-style part headers: Content-Disposition for every part, Content-Type only for a file.
	 */
	final HeaderGroup getHeader() {
		final HeaderGroup header = new HeaderGroup();
		final String filename = getFilename();
		// A null filename marks a text part, which gets only the field name.
		if (filename == null) {
			header.add(new Header2("Content-Disposition", "form-data; name=\"" + name + "\""));
		} else {
			header.add(new Header2("Content-Disposition", "form-data; name=\"" + name
					+ "\"; filename=\"" + filename + "\""));
			// Every file is sent as generic binary, whatever its extension.
			header.add(new Header2("Content-Type", "application/octet-stream"));
		}
		return header;
	}
}
