/*
 * Wraps a string HTTP response body in a Bundle under the "content" key and returns it as a
 * HandledResult. getContentType reports string content, and only the String overload builds a
 * result; the stream and object overloads return null.
 */
package com.cynonex.ktvdecisionmaking.parse;

import android.os.Bundle;

import com.cynonex.EvFramework.EvUIKit.net.AbstractRequest;
import com.cynonex.EvFramework.EvUIKit.net.HandledResult;
import com.cynonex.EvFramework.EvUIKit.net.IHandleable;

import java.io.InputStream;

public class HttpParserJson implements IHandleable{
	/**
	 * Bundle key names; only content is filled in by this class.
	 */
	public class Key{
		public static final String content = "content";
		public static final String startIndex = "startIndex";
		public static final String total = "total";
	}

	@Override
	public int getContentType() {
		return TYPE_STRING;
	}

	@Override
	public HandledResult handle(InputStream is, Bundle extras, AbstractRequest operation) {
		return null;
	}

	@Override
	public HandledResult handle(Object is, Bundle extras, AbstractRequest operation) {
		return null;
	}

	@Override
	public HandledResult handle(String response, Bundle extras, AbstractRequest operation) {
		Bundle bundle = new Bundle();
		bundle.putString(Key.content, response);
		return new HandledResult(bundle, null, null);
	}
	
	
}
