package com.cynonex.EvFramework.EvUIKit.net;

import android.os.Bundle;

import java.io.InputStream;

/**
 * handle the response from server to app's object
 * 
 */
public interface IHandleable {

	/**
	 * Returned by getContentType. GetRequest reads the body as text for TYPE_STRING, passes the
	 * open stream for TYPE_STREAM, and fails on TYPE_OBJECT.
	 */
	int TYPE_STRING = 1;
	int TYPE_STREAM = 2;
	int TYPE_OBJECT = 3;

	/**
	 * get the type of  response
	 * @return
	 */
	int getContentType();

	/**
	 * handle the string data
	 * @param data
	 * @param meta
	 * @param operation
	 * @return
	 */
	HandledResult handle(String data, Bundle meta, AbstractRequest operation);

	/**
	 * handle the stream data
	 * @param stream
	 * @param meta
	 * @param operation
	 * @return
	 */
	HandledResult handle(InputStream stream, Bundle meta, AbstractRequest operation);

	/**
	 * handle the object data
	 * @param bytes
	 * @param meta
	 * @param operation
	 * @return
	 */
	HandledResult handle(Object bytes, Bundle meta, AbstractRequest operation);
}
