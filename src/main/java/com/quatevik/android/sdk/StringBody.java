package com.quatevik.android.sdk;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * A text value in a multipart form, sent as UTF-8.
 */
public class StringBody extends FormPart {

	private final byte[] content;

	public StringBody(String text) throws UnsupportedEncodingException {
		// Encoded once, so getContentLength is the exact UTF-8 byte count: "中" takes 3 bytes.
		content = text.getBytes("UTF-8");
	}

	@Override
	String getFilename() {
		return null;
	}

	@Override
	long getContentLength() {
		return content.length;
	}

	@Override
	void writeTo(OutputStream out) throws IOException {
		out.write(content);
	}
}
