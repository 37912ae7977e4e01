/*
 * Implements every IRequestListener callback by only logging the request id at error level, so a
 * subclass overrides just the callbacks it needs. Which onError overload runs depends on the
 * static type of the exception passed.
 */
package com.cynonex.EvFramework.EvUIKit.net;

import android.os.Bundle;

import com.cynonex.EvFramework.util.EvLog;

import java.io.IOException;

/**
 * 监听器适配器
 */
public class RequestListenerAdapter implements IRequestListener {

	@Override
	public void onStateChanged(long id, Bundle extras, int what, Object obj) {
		EvLog.e("onStateChanged-->id:" + id);

	}

	@Override
	public void onResult(long id, Bundle extras, HandledResult result) {
		EvLog.e("onResult-->id:" + id);

	}

	@Override
	public void onError(long id, Bundle extras, Exception e) {
		EvLog.e("onError-->id:" + id + "   " + e.toString());

	}

	@Override
	public void onNotOkay(long id, Bundle extras, int statuscode, String errorinfo) {
		EvLog.e("onNotOkay-->id:" + id);

	}

	@Override
	public void onError(long id, Bundle extras, IOException e) {
		EvLog.e("onError-->id:" + id + "   " + e.toString());

	}

}
