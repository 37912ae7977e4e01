package com.cynonex.EvFramework.EvUIKit.net;

import android.os.Bundle;

import java.io.IOException;

/**
 * Callback to receive events about the state of a operation
 *
 * onStateChanged 上传/下载进度/进去
 * onError        连接中出错
 * onNotOkay      HTTP响应返回错误
 * onResult       HTTP响应返回正确
 */
public interface IRequestListener {

	/**
	 * Delivered only through updateState, on the handler thread.
	 */
	void onStateChanged(long id, Bundle extras, int what, Object obj);

	void onNotOkay(long id, Bundle extras, int connectionCode, String resultString);

	/**
	 * Receives network and read failures; other exceptions use the Exception overload.
	 */
	void onError(long id, Bundle extras, IOException e);

	void onError(long id, Bundle extras, Exception e);

	void onResult(long id, Bundle extras, HandledResult result);

}
