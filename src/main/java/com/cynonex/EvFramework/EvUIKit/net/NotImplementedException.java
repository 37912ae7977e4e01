/*
 * Thrown when a handler asks for TYPE_OBJECT content; its toString gives a fixed text naming the
 * supported types.
 */
package com.cynonex.EvFramework.EvUIKit.net;

public class NotImplementedException extends Exception {

	private static final long serialVersionUID = 1L;

	public NotImplementedException( String detailMessage) {
	}

	public NotImplementedException() {
	}

	@Override
	public String toString() {
		return "request type is no implemented return either TYPE_STRING or TYPE_STREAM from Handleable.getContentType";
	}
}
