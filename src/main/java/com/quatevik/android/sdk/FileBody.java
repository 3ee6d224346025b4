package com.quatevik.android.sdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file uploaded in a multipart form; the file is read when the entity is written.
 */
public class FileBody extends FormPart {

	private final File file;

	private final String fileName;

	/**
	 * Uploads the file under its own name.
	 */
	public FileBody(File file) {
		this(file, file.getName());
	}

	/**
	 * Uploads the file under the given name.
	 */
	public FileBody(File file, String fileName) {
		this.file = file;
		this.fileName = fileName;
	}

	@Override
	String getFilename() {
		return fileName;
	}

	@Override
	long getContentLength() {
		// Read at the time of the call: 0 for a missing file. If the file changes before writeTo,
		// the declared and written lengths differ.
		return file.length();
	}

	@Override
	void writeTo(OutputStream out) throws IOException {
		// Opened on every write, so the same part can be written more than once. A missing file
		// fails here with FileNotFoundException.
		final InputStream in = new FileInputStream(file);
		try {
			final byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
		}
	}
}
