package com.oblenia.tools;

/**
 * A {@link ObleniaClientException} is an exception that can be thrown when a mashup
 * scenario fails.
 * 
 *
 */
public class ObleniaClientException extends Exception {


	/**
	 * Kept fixed so that instances serialized earlier still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	public ObleniaClientException(Exception e) {
		super(e);
	}
	
	public ObleniaClientException(String message, Exception e) {
		super(message, e);
	}
	
	public ObleniaClientException(String message) {
		super(message);
	}
	
}
