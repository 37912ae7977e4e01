/*
 * Framework HTTP request service whose onBind returns null, so clients cannot bind to it.
 */
package com.cynonex.ktvdecisionmaking.service;

import android.content.Intent;
import android.os.IBinder;

import com.cynonex.EvFramework.EvUIKit.net.HttpRequestService;

/***
 * 网络请求管理
*/
public class MyHTTPService  extends HttpRequestService{

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
