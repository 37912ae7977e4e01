package com.cynonex.EvFramework.EvUIKit.net;

import android.os.Bundle;

import com.cynonex.EvFramework.util.EvLog;

import java.io.IOException;

/**
 * 监听器适配器
 */
public class RequestListenerAdapter implements IRequestListener {

	/**
	 * Every callback only logs at error level. Subclass and override just the ones needed.
	 */
	@Override
	public void onStateChanged(long what, Bundle obj, int state, Object arg2) {
		EvLog.e("onStateChanged-->id:" + what);

	}

	@Override
	public void onResult(long what, Bundle obj, HandledResult result) {
		EvLog.e("onResult-->id:" + what);

	}

	@Override
	public void onError(long what, Bundle obj, Exception e) {
		EvLog.e("onError-->id:" + what + "   " + e.toString());

	}

	@Override
	public void onNotOkay(long what, Bundle obj, int statuscode, String errorinfo) {
		EvLog.e("onNotOkay-->id:" + what);

	}

	/**
	 * This overload is chosen at compile time when the argument's static type is IOException.
	 */
	@Override
	public void onError(long what, Bundle obj, IOException e) {
		EvLog.e("onError-->id:" + what + "   " + e.toString());

	}

}
