package com.quatevik.android.sdk;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;

public class MultipartEntity {

	private final List<FormPart> parts;

	static {
		// The encoded results are thrown away. Only the encoding work runs when the class loads.
		encode(Charsets.ASCII, ": ");
		encode(Charsets.ASCII, "\r\n");
		encode(Charsets.ASCII, "--");
	}

	private static ByteArrayBuffer encode(final Charset charset, final String string) {
		final ByteBuffer encoded = charset.encode(CharBuffer.wrap(string));
		final ByteArrayBuffer bab = new ByteArrayBuffer(encoded.remaining());
		bab.append(encoded.array(), encoded.position(), encoded.remaining());
		return bab;
	}

	public MultipartEntity(
			final String multipartSubtype, final Charset charset, final String boundary,
			final HttpMultipartMode mode) {
		if (boundary == null) {
			throw new IllegalArgumentException("Multipart boundary may not be null");
		}

		// A null charset falls back to ASCII. The value is not stored.
		Charset charsets = charset == null ? Charsets.ASCII : charset;

		parts = new ArrayList<FormPart>();
	}

	public final void addPart(FormPart formPart) {
		// Null parts are ignored silently.
		if (formPart == null){
			return;
		}
		parts.add(formPart);
	}
}
