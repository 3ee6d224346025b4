package com.talrirex.minenavi.mapdal;

/**
 * Initialization exception.
 */
public final class InitializationException extends Exception {
	/**
	 * Fixed at 1 so serialized instances stay compatible while the fields do not change.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Initialize exception by default
	 */
	public InitializationException() {
		// Each constructor only forwards to the matching Exception constructor.
		super();
	}

	/**
	 * Initialize exception by giving message.
	 * 
	 * @param message exception message
	 */
	public InitializationException(String message) {
		super(message);
	}

	/**
	 * Initialize exception by giving cause.
	 * 
	 * @param cause exception cause
	 */
	public InitializationException(Throwable cause) {
		super(cause);
	}

	/**
	 * Initialize exception by giving message and cause.
	 * 
	 * @param message
	 *            exception message
	 * @param cause
	 *            exception cause
	 */
	public InitializationException(String message, Throwable cause) {
		super(message, cause);
	}

}
