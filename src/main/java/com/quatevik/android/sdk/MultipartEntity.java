package com.quatevik.android.sdk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.ByteArrayBuffer;

public class MultipartEntity implements HttpEntity {

	private final List<FormPart> parts;

	private final String subtype;

	private final String boundary;

	private static final char[] BOUNDARY_CHARS =
			"-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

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
		this.subtype = multipartSubtype;
		this.boundary = boundary;
	}

	/**
	 * multipart/form-data with a random boundary of 30 to 40 characters.
	 */
	public MultipartEntity(final HttpMultipartMode mode) {
		this("form-data", null, generateBoundary(), mode);
	}

	private static String generateBoundary() {
		final StringBuilder buffer = new StringBuilder();
		final Random rand = new Random();
		final int count = rand.nextInt(11) + 30;
		for (int i = 0; i < count; i++) {
			buffer.append(BOUNDARY_CHARS[rand.nextInt(BOUNDARY_CHARS.length)]);
		}
		return buffer.toString();
	}

	public final void addPart(FormPart formPart) {
		// Null parts are ignored silently.
		if (formPart == null){
			return;
		}
		parts.add(formPart);
	}

	/**
	 * Adds body as the form field called name.
	 */
	public final void addPart(final String name, final FormPart body) {
		body.setName(name);
		addPart(body);
	}

	/**
	 * Writes every part as "--boundary", its header lines, a blank line, its content, then the
	 * closing "--boundary--". Header lines are UTF-8, like a browser's form upload.
	 */
	private void doWriteTo(final OutputStream out, final boolean writeContent) throws IOException {
		final Charset utf8 = Charset.forName("UTF-8");
		for (FormPart part : parts) {
			write(encode(Charsets.ASCII, "--" + boundary + "\r\n"), out);
			for (Header2 field : part.getHeader()) {
				write(encode(utf8, field.toString() + "\r\n"), out);
			}
			write(encode(Charsets.ASCII, "\r\n"), out);
			if (writeContent) {
				part.writeTo(out);
			}
			write(encode(Charsets.ASCII, "\r\n"), out);
		}
		write(encode(Charsets.ASCII, "--" + boundary + "--\r\n"), out);
	}

	private static void write(final ByteArrayBuffer b, final OutputStream out) throws IOException {
		out.write(b.buffer(), 0, b.length());
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}

	@Override
	public boolean isChunked() {
		return false;
	}

	@Override
	public boolean isStreaming() {
		return false;
	}

	/**
	 * The total size in bytes, or -1 when a part's size is unknown.
	 */
	@Override
	public long getContentLength() {
		long total = 0;
		for (FormPart part : parts) {
			final long len = part.getContentLength();
			if (len < 0) {
				return -1;
			}
			total += len;
		}
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			doWriteTo(out, false);
		} catch (IOException e) {
			return -1;
		}
		return total + out.size();
	}

	@Override
	public Header getContentType() {
		return new BasicHeader("Content-Type", "multipart/" + subtype + "; boundary=" + boundary);
	}

	@Override
	public Header getContentEncoding() {
		return null;
	}

	@Override
	public InputStream getContent() throws IOException {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		doWriteTo(out, true);
		return new ByteArrayInputStream(out.toByteArray());
	}

	@Override
	public void writeTo(final OutputStream out) throws IOException {
		doWriteTo(out, true);
	}

	@Override
	public void consumeContent() {
	}
}
