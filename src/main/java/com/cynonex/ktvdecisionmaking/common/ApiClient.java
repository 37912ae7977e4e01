/*
 * Sends the app's HTTP requests and turns the server's JSON replies into Results objects for the
 * screens. Each business method builds the shared header with getPackageComm, adds a SendStr with
 * its own fields, and passes the JSON text to post(AppContext, String, String). That post returns
 * canned VirtualData text in test mode; otherwise it URL-encodes the body and posts it through the
 * single HttpClient from getHttpClientInstance. The reply is read through JsonUtil: a true Status
 * gives TAG_NET_SUCCESS with parsed beans, and a false Status gives TAG_NET_FAIL with the server's
 * Results text as the message. Transport and parse failures leave as AppException.
 */
package com.cynonex.ktvdecisionmaking.common;

import android.util.Log;

import com.cynonex.EvFramework.util.EvLog;
import com.cynonex.EvFramework.util.lang.DateUtil;
import com.cynonex.EvFramework.util.lang.StringUtil;
import com.cynonex.ktvdecisionmaking.bean.Analyse;
import com.cynonex.ktvdecisionmaking.bean.Area;
import com.cynonex.ktvdecisionmaking.bean.KeyValue;
import com.cynonex.ktvdecisionmaking.bean.Order;
import com.cynonex.ktvdecisionmaking.bean.Report;
import com.cynonex.ktvdecisionmaking.bean.Results;
import com.cynonex.ktvdecisionmaking.bean.Room;
import com.cynonex.ktvdecisionmaking.bean.ShortMessage;
import com.cynonex.ktvdecisionmaking.bean.User;
import com.cynonex.ktvdecisionmaking.test.VirtualData;
import com.cynonex.ktvdecisionmaking.utils.JsonUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用程序Http请求的工具类
 */

public class ApiClient {
	// 日志对象
	private static final String TAG = "ApiClient";
	/** 重试次数 */
	private static final int RETRY_TIME = 1;
	/** 获取连接超时时间 */
	private static final int TIMEOUT_GETCONN = 2000;
	/** 连接超时时间 */
	private static final int TIMEOUT_CONNECTION = 5000;
	/** 等待超时时间 */
	private static final int TIMEOUT_SOCKET = 8000;
	/** 编码类型 */
	private static final String CHARSET = "UTF-8";

	/** 客户端实例 */
	private static HttpClient httpClient = null;

	private static final String MSG_NET_SUCCESS = "数据加载成功!";
	private static final String MSG_NET_FAIL = "业务数据加载失败!";

	/** 标记：网络数据加载失败 */
	public static final int TAG_NET_FAIL = 0;
	/** 标记：网络数据加载成功 */
	public static final int TAG_NET_SUCCESS = 1;

	/**
	 * Every member is static, so the private constructor only stops the class from being
	 * instantiated.
	 */
	private ApiClient() {
	}

	/**
	 * 获取HttpClient实例
	 * 
	 * @return
	 */
	public synchronized static HttpClient getHttpClientInstance() {
		// Lazy singleton: the method is synchronized on the class, so concurrent first callers
		// build only one client. Every later call returns that same instance, and its settings are
		// fixed by this first build.
		if (httpClient == null) {
			// 设置参数
			HttpParams params = new BasicHttpParams();
			// 设置HTTP版本
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			// 设置字符编码
			HttpProtocolParams.setContentCharset(params, CHARSET);
			// 设置是否使能Expect续传
			HttpProtocolParams.setUseExpectContinue(params, true);
			// 设置HTTP参数为用户标志
			HttpProtocolParams.setUserAgent(params, "用户标志");
			// 设置连接管理超时时间,从连接池中取得可用连接的时间
			ConnManagerParams.setTimeout(params, TIMEOUT_GETCONN);
			// 设置连接超时
			HttpConnectionParams.setConnectionTimeout(params,
					TIMEOUT_CONNECTION);
			// 设置socket超时
			HttpConnectionParams.setSoTimeout(params, TIMEOUT_SOCKET);

			// 注册协议
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			// 增加http
			schemeRegistry
					.register(new Scheme("http", PlainSocketFactory
							.getSocketFactory(), 80));
			// 增加https
			schemeRegistry.register(new Scheme("https", SSLSocketFactory
					.getSocketFactory(), 443));
			// 创建HttpClientInstance
			ClientConnectionManager conManager = new ThreadSafeClientConnManager(
					params, schemeRegistry);
			// ThreadSafeClientConnManager pools connections so the one client can serve several
			// threads at once. A pooled connection stays taken until its response entity is read
			// or consumed. A caller waiting for a free connection gives up after TIMEOUT_GETCONN,
			// 2000 ms, while connecting may take 5000 ms and each socket read 8000 ms.
			httpClient = new DefaultHttpClient(conManager, params);
		}
		return httpClient;
	}

	/**
	 * 非POST请求方式
	 * 
	 * @param url
	 *            URL地址
	 * @return
	 * @throws AppException
	 */
	public static String get(String url) throws AppException {
		// The GET gets its own parameter set holding only the 5000 ms connection timeout. The
		// other settings still come from the client-wide parameters built in
		// getHttpClientInstance.
		HttpGet httpGet = new HttpGet(url);
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_CONNECTION);
		httpGet.setParams(params);
		HttpClient httpClient = getHttpClientInstance();
		// time counts failed attempts, and the loop and both catch blocks stop once it reaches
		// RETRY_TIME. With RETRY_TIME at 1, the first failure already reaches the throw, so the
		// one-second pause runs only when RETRY_TIME is set above 1.
		int time = 0;
		String body = null;
		do {
			try {
				HttpResponse response = httpClient.execute(httpGet);
				int statusCode = response.getStatusLine().getStatusCode();
				// Any status other than 200 counts as an error. The entity is drained first so its
				// pooled connection goes back to the pool, then the code travels in the exception;
				// for example, a 404 reply becomes AppException.http(404).
				if (statusCode != HttpStatus.SC_OK) {
					// 释放连接, 否则连接池很快被占满
					EntityUtils.consume(response.getEntity());
					throw AppException.http(statusCode);
				}
				HttpEntity entity = response.getEntity();
				// A 200 reply without an entity yields null rather than an empty string, so
				// callers must be ready for null.
				if (entity == null) {
					return null;
				}
				// Reads the whole body as text; UTF-8 is only the fallback used when the response
				// names no charset of its own.
				body = EntityUtils.toString(entity, CHARSET);
				return body;
			} catch (ClientProtocolException e) {
				time++;
				if (time >= RETRY_TIME) {
					e.printStackTrace();
					throw AppException.http(e);
				}
				// 没有网络的时候，延迟一秒再请求
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
				}
			} catch (IOException e) {
				time++;
				if (time >= RETRY_TIME) {
					e.printStackTrace();
					throw AppException.network(e);
				}
				// 没有网络的时候，延迟一秒请求
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
				}
			}
		} while (time < RETRY_TIME);
		// Reached only if the loop ends without returning or throwing, in which case body is still
		// null.
		return body;
	}

	/**
	 * post请求URL
	 * 
	 * @param url
	 *            URL
	 * @param paras
	 *            请求参数
	 * @return
	 * @throws AppException
	 */
	public static String post(String url, NameValuePair... paras)
			throws AppException {
		try {
			// The varargs are copied into a list because UrlEncodedFormEntity takes a List. With
			// no arguments the form body is empty. Each pair is sent as name=value joined by '&'
			// in UTF-8; for example, pairs user=a b and pwd=1 become user=a+b&pwd=1.
			List<NameValuePair> formparamsList = new ArrayList<NameValuePair>();
			for (NameValuePair eachP : paras) {
				formparamsList.add(eachP);
			}
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					formparamsList, CHARSET);
			HttpPost requestPost = new HttpPost(url);
			requestPost.setEntity(entity);
			HttpClient httpClient = getHttpClientInstance();
			// 请求httpClient
			HttpResponse response = httpClient.execute(requestPost);
			// 取得返回的字符串
			int statusCode = response.getStatusLine().getStatusCode();
			// Same status rule as get, but with no retry loop: a non-200 reply is drained to free
			// its connection and then thrown with its code.
			if (statusCode != HttpStatus.SC_OK) {
				// 释放连接, 否则连接池很快被占满
				EntityUtils.consume(response.getEntity());
				throw AppException.http(statusCode);
			}
			HttpEntity resEntity = response.getEntity();
			return resEntity == null ? null : EntityUtils.toString(resEntity,
					CHARSET);
		} catch (UnsupportedEncodingException e) {
			// Every failure here, network I/O included, is logged as a warning and becomes
			// AppException.http, unlike get, which reports I/O errors through
			// AppException.network.
			Log.w(TAG, e.getMessage());
			throw AppException.http(e);
		} catch (ClientProtocolException e) {
			Log.w(TAG, e.getMessage());
			throw AppException.http(e);
		} catch (IOException e) {
			Log.w(TAG, e.getMessage());
			throw AppException.http(e);
		}
	}

	/**
	 * post请求URL
	 * 
	 * @param serverURL
	 *            URL
	 * @param bodyString
	 *            请求参数
	 * @return
	 * @throws AppException
	 */
	public static String post(AppContext appContext, String serverURL,
			String bodyString) throws AppException {
		try {
			// 请求包中可能含有密码，只记录地址
			EvLog.e(TAG, "--->请求:" + serverURL);
			// In test mode CheckTestMode answers from VirtualData using the request body. A result
			// that StringUtil.isEmpty treats as non-empty is returned at once, so no connection is
			// opened and the encoding below never runs. Otherwise the method goes on to the real
			// request.
			String temp = CheckTestMode(appContext, bodyString);
			if (StringUtil.isEmpty(temp) == false) {
				EvLog.e("--->测试返回数据:" + temp);
				return temp;
			}
			// The whole JSON text is URL-encoded before sending, so {"SN":"1"} goes out as
			// %7B%22SN%22%3A%221%22%7D. Those UTF-8 bytes are posted as a raw entity, not as a
			// named form field.
			bodyString = getEncoderURLString(bodyString);
			ByteArrayEntity entity = new ByteArrayEntity(
					bodyString.getBytes(CHARSET));
			HttpPost requestPost = new HttpPost(serverURL);
			requestPost.setEntity(entity);
			HttpClient httpClient = getHttpClientInstance();
			// 请求httpClient
			HttpResponse response = httpClient.execute(requestPost);
			// 取得返回的字符串
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				// 释放连接, 否则连接池很快被占满
				EntityUtils.consume(response.getEntity());
				throw AppException.http(statusCode);
			}
			HttpEntity resEntity = response.getEntity();
			// The reply text is logged in full before it is returned. It is null when a 200
			// response carries no entity, and the business methods hand that value straight to
			// JsonUtil.
			String result = resEntity == null ? null : EntityUtils.toString(
					resEntity, CHARSET);
			EvLog.e(TAG, "--->返回:" + result);
			return result;
		} catch (UnsupportedEncodingException e) {
			// As in the form post, all three exception kinds map to AppException.http. The
			// business methods rethrow that AppException unchanged.
			Log.w(TAG, e.getMessage());
			throw AppException.http(e);
		} catch (ClientProtocolException e) {
			Log.w(TAG, e.getMessage());
			throw AppException.http(e);
		} catch (IOException e) {
			Log.w(TAG, e.getMessage());
			throw AppException.http(e);
		}
	}

	/**
	 * 检查一下是否为测试模式，如果是测试模式，返回虚拟数据字符串
	 * 
	 * @param bodyString
	 * @return
	 */
	private static String CheckTestMode(AppContext appContext, String bodyString) {
		// Stays null whenever test mode is off, and post takes null as the signal to go to the
		// network.
		String returnString = null;
		if (appContext.isTestModel()) {
			returnString = VirtualData.parse(appContext, bodyString);
		}
		return returnString;
	}

	/**
	 * 对字符串进行URL编码
	 * 
	 * @param URLString
	 * @return
	 */
	private static String getEncoderURLString(String URLString) {
		String enodeResult = null;
		try {
			// URLEncoder.encode with UTF-8 keeps letters, digits and . - * _ as they are, turns a
			// space into '+' and every other byte into %XX; for example, "a b:" becomes "a+b%3A".
			// If encoding throws, the stack trace is printed and null is returned.
			enodeResult = new String(URLEncoder.encode(URLString, "utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return enodeResult;
	}

	/**
	 * 返回服务器请求通信包 服务器请求通信包协议（各个request都需要根据这一段设置）
	 * @param con 全局Application句柄
	 * @param SN 请求包对应的协议代码
	 * @return
	 * @throws JSONException
	 */
	private static JSONObject getPackageComm(AppContext con,int SN) throws JSONException {
		// Every request starts from this header, and a new object is built on each call. SN
		// selects the server operation, and the caller adds its own SendStr afterwards.
		JSONObject pkgComm = new JSONObject();
		pkgComm.put("CsVersion", AppConstants.APP_VERSION);
		// SN is stored as a string, so the int 12 is sent as "12".
		pkgComm.put("SN", ""+SN);
		pkgComm.put("UDID", con.P_UDID);
		// Random is the current time as yyMMddHHmmssSSS: two digits each for year, month, day,
		// hour, minute and second, then three millisecond digits, 15 characters in all. Two
		// packets built in the same millisecond therefore get the same value.
		pkgComm.put("Random", DateUtil.dateFormat(new Date(System.currentTimeMillis()), "yyMMddHHmmssSSS"));
		pkgComm.put("SoftWareID", AppConstants.APP_SOFTID);
		pkgComm.put("DeviceType", "1");
		return pkgComm;
	}
	
	//----------------------------以下是用于业务数据请求json数据包封装----------------------------//
	
	/**
	 * 用户登录
	 * @param appContext
	 * @param username
	 * @param pwd
	 * @return
	 * @throws AppException 
	 */
	public static Results<String> login(AppContext appContext,String username,String pwd) throws AppException{
		Results<String> results=new Results<String>();
		try{
			JSONObject pkgHTTP = getPackageComm(appContext, AppConstants.SN_LOGIN);
			//请求包
			JSONObject sendStr = new JSONObject();
			sendStr.put("UserNum", username);
			sendStr.put("PassWord", pwd);
			sendStr.put("Version","1.0");
			pkgHTTP.put("SendStr", sendStr);
			//发送请求
			String resultString=post(appContext,appContext.getServerURL(), pkgHTTP.toString());
			Boolean status=false;
			JsonUtil jsonUtil=JsonUtil.newJsonUtil(resultString);
			// Status decides the branch. On success Results is read twice: once as text for the
			// message, and once as an object whose UserID and UserName go into extra results 1 and
			// 2. A missing key there raises JSONException.
			status=jsonUtil.getBoolean("Status");
			if (status) {
				results.setErrCode(TAG_NET_SUCCESS);
				results.setErrMsg(jsonUtil.getString("Results"));
				JSONObject userInfoJsonObject=jsonUtil.getJSONObject("Results");
				results.setExtraResult1(userInfoJsonObject.getString("UserID"));
				results.setExtraResult2(userInfoJsonObject.getString("UserName"));
			}else {
				results.setErrCode(TAG_NET_FAIL);
				results.setErrMsg(jsonUtil.getString("Results"));
			}
			return results;
		}catch (Exception e) {
			// Shared error mapping, repeated in every business method. An AppException from post
			// is rethrown as it is, a JSONException from building or reading the packet becomes
			// AppException.json, and any other exception becomes AppException.network.
			if(e instanceof AppException)
				throw (AppException)e;
			if(e instanceof JSONException)
				throw AppException.json(e);
			throw AppException.network(e); 
		}
	}
	
	/**
	 * 用户权限有效性查询
	 * @param appContext
	 * @param username
	 * @param pwd
	 * @return
	 * @throws AppException 
	 */
	public static Results<String> vertifyUserInfo(AppContext appContext,String username,String pwd) throws AppException{
		Results<String> results=new Results<String>();
		try{
			// Builds the same packet and reads the reply the same way as login, but under
			// SN_USERVERTIFY and without the Version field.
			JSONObject pkgHTTP = getPackageComm(appContext, AppConstants.SN_USERVERTIFY);
			//请求包
			JSONObject sendStr = new JSONObject();
			sendStr.put("UserNum", username);
			sendStr.put("PassWord", pwd);
			pkgHTTP.put("SendStr", sendStr);
			//发送请求
			String resultString=post(appContext,appContext.getServerURL(), pkgHTTP.toString());
			Boolean status=false;
			JsonUtil jsonUtil=JsonUtil.newJsonUtil(resultString);
			status=jsonUtil.getBoolean("Status");
			if (status) {
				results.setErrCode(TAG_NET_SUCCESS);
				results.setErrMsg(jsonUtil.getString("Results"));
				JSONObject userInfoJsonObject=jsonUtil.getJSONObject("Results");
				results.setExtraResult1(userInfoJsonObject.getString("UserID"));
				results.setExtraResult2(userInfoJsonObject.getString("UserName"));
			}else {
				results.setErrCode(TAG_NET_FAIL);
				results.setErrMsg(jsonUtil.getString("Results"));
			}
			return results;
		}catch (Exception e) {
			if(e instanceof AppException)
				throw (AppException)e;
			if(e instanceof JSONException)
				throw AppException.json(e);
			throw AppException.network(e); 
		}
	}
	
	/**
	 * 用户注册
	 * @param appContext
	 * @param machineName
	 * @return
	 * @throws AppException 
	 */
	public static Results<String> register(AppContext appContext,String machineName) throws AppException{
		Results<String> results=new Results<String>();
		try{
			JSONObject pkgHTTP = getPackageComm(appContext, AppConstants.SN_REGISTER);
			//请求包
			JSONObject sendStr = new JSONObject();
			sendStr.put("MacName", machineName);
			pkgHTTP.put("SendStr", sendStr);
			//发送请求
			String resultString=post(appContext,appContext.getServerURL(), pkgHTTP.toString());
			Boolean status=false;
			JsonUtil jsonUtil=JsonUtil.newJsonUtil(resultString);
			status=jsonUtil.getBoolean("Status");
			// Results is read as an object before Status is checked, so success and failure
			// replies alike must carry ResultsInfo and ResultsMacName. The mac name goes into
			// extra result 1 in either case.
			JSONObject resultsObject=jsonUtil.getJSONObject("Results");
			if (status) {
				results.setErrCode(TAG_NET_SUCCESS);
				results.setErrMsg(resultsObject.getString("ResultsInfo"));
			}else {
				results.setErrCode(TAG_NET_FAIL);
				results.setErrMsg(resultsObject.getString("ResultsInfo"));
			}
			results.setExtraResult1(resultsObject.getString("ResultsMacName"));
			return results;
		}catch (Exception e) {
			if(e instanceof AppException)
				throw (AppException)e;
			if(e instanceof JSONException)
				throw AppException.json(e);
			throw AppException.network(e); 
		}
	}

	
	/**
	 * 修改密码
	 * @param appContext
	 * @param username
	 * @param oldPsw
	 * @param newPsw
	 * @return
	 * @throws AppException 
	 */
	public static Results<String> changePassword(AppContext appContext,String username,String oldPsw,String newPsw) throws AppException{
		Results<String> results=new Results<String>();
		try{
			JSONObject pkgHTTP = getPackageComm(appContext, AppConstants.SN_CHANGEPSW);
			//请求包
			JSONObject sendStr = new JSONObject();
			sendStr.put("UserNum", username);
			sendStr.put("OldPassWord", oldPsw);
			sendStr.put("NewPassWord", newPsw);
			pkgHTTP.put("SendStr", sendStr);
			//发送请求
			String resultString=post(appContext,appContext.getServerURL(), pkgHTTP.toString());
			Boolean status=false;
			JsonUtil jsonUtil=JsonUtil.newJsonUtil(resultString);
			status=jsonUtil.getBoolean("Status");
			// Only the code depends on Status; the message below comes from Results in both cases,
			// so the server's own text reaches the user whichever way it went.
			if (status) {
				results.setErrCode(TAG_NET_SUCCESS);
			}else {
				results.setErrCode(TAG_NET_FAIL);
			}
			results.setErrMsg(jsonUtil.getString("Results"));
			return results;
		}catch (Exception e) {
			if(e instanceof AppException)
				throw (AppException)e;
			if(e instanceof JSONException)
				throw AppException.json(e);
			throw AppException.network(e); 
		}
	}

	
	/**
	 * 注销，退出系统
	 * @param appContext
	 * @return
	 * @throws AppException 
	 */
	public static Results<String> loginout(AppContext appContext) throws AppException{
		Results<String> results=new Results<String>();
		try{
			JSONObject pkgHTTP = getPackageComm(appContext, AppConstants.SN_LOGOUT);
			// This request has no fields of its own, so SendStr is an empty string rather than an
			// object.
			pkgHTTP.put("SendStr", "");
			//发送请求
			String resultString=post(appContext,appContext.getServerURL(), pkgHTTP.toString());
			Boolean status=false;
			JsonUtil jsonUtil=JsonUtil.newJsonUtil(resultString);
			status=jsonUtil.getBoolean("Status");
			if (status) {
				results.setErrCode(TAG_NET_SUCCESS);
			}else {
				results.setErrCode(TAG_NET_FAIL);
			}
			results.setErrMsg(jsonUtil.getString("Results"));
			return results;
		}catch (Exception e) {
			if(e instanceof AppException)
				throw (AppException)e;
			if(e instanceof JSONException)
				throw AppException.json(e);
			throw AppException.network(e); 
		}
	}
	
	/**
	 * 用户资料请求
	 * @param appContext
	 * @param userId
	 * @return
	 * @throws AppException 
	 */
	public static Results<String> userInfo(AppContext appContext,String userId) throws AppException{
		Results<String> results=new Results<String>();
		try{
			JSONObject pkgHTTP = getPackageComm(appContext, AppConstants.SN_USERINFO);
			//请求包
			JSONObject sendStr = new JSONObject();
			sendStr.put("UserID", userId);
			pkgHTTP.put("SendStr", sendStr);
			//发送请求
			String resultString=post(appContext,appContext.getServerURL(), pkgHTTP.toString());
			Boolean status=false;
			JsonUtil jsonUtil=JsonUtil.newJsonUtil(resultString);
			status=jsonUtil.getBoolean("Status");
			if (status) {
				JSONObject userInfoJsonObject=jsonUtil.getJSONObject("Results");
				// Builds one User from the Results object, and all six keys must be present. The
				// user goes into extra result 1, not into the data list, while the message is a
				// fixed local text.
				User aUser = new User();
				aUser.setUserID(userInfoJsonObject.getString("UserID"));
				aUser.setUserName(userInfoJsonObject.getString("UserName"));
				aUser.setUserCode(userInfoJsonObject.getString("UserCode"));
				aUser.setDepartment(userInfoJsonObject.getString("Department"));
				aUser.setStation(userInfoJsonObject.getString("Station"));
				aUser.setImgURL(userInfoJsonObject.getString("UserImageURL"));
				results.setErrCode(TAG_NET_SUCCESS);
				results.setErrMsg("用户信息加载成功");
				results.setExtraResult1(aUser);
			}else {
				results.setErrCode(TAG_NET_FAIL);
				results.setErrMsg(jsonUtil.getString("Results"));
			}
			return results;
		}catch (Exception e) {
			if(e instanceof AppException)
				throw (AppException)e;
			if(e instanceof JSONException)
				throw AppException.json(e);
			throw AppException.network(e); 
		}
	}
	
	/**
	 * 消息订阅项下载请求
	 * @return
	 * @throws AppException 
	 */
	public static Results<ShortMessage> message(AppContext appContext,String userID,String messageID) throws AppException{
		Results<ShortMessage> results=new Results<ShortMessage>();
		try{
			JSONObject pkgHTTP = getPackageComm(appContext, AppConstants.SN_MESSAGE);
			//请求包
			JSONObject sendStr = new JSONObject();
			sendStr.put("UserID", userID);
			sendStr.put("MessageID", messageID);
			pkgHTTP.put("SendStr", sendStr);
			//发送请求
			String resultString=post(appContext,appContext.getServerURL(), pkgHTTP.toString());
			Boolean status=false;
			JsonUtil jsonUtil=JsonUtil.newJsonUtil(resultString);
			status=jsonUtil.getBoolean("Status");
			if (status) {
				// Here Results is an array. Each entry becomes a ShortMessage stamped with the
				// context's current server IP and port and the requesting userID, with
				// setIsLooded(false). An empty array still counts as success with an empty list.
				JSONArray arrMessage=jsonUtil.getJSONArray("Results");
				List<ShortMessage> arrTemp=new ArrayList<ShortMessage>();
				for (int i = 0; i < arrMessage.length(); i++) {
					JSONObject aJsonMessage=arrMessage.getJSONObject(i);
					ShortMessage aMessage=new ShortMessage();
					aMessage.setMessageID(aJsonMessage.getString("MessageID"));
					aMessage.setMessageTypeID(aJsonMessage.getString("MessageTypeID"));
					aMessage.setMessageTypeName(aJsonMessage.getString("MessageTypeName"));
					aMessage.setMessageDateTime(aJsonMessage.getString("MessageDateTime"));
					aMessage.setMessageInfo(aJsonMessage.getString("MessageInfo"));
					aMessage.setServerIP(appContext.P_ServerIP);
					aMessage.setServerPort(appContext.P_ServerPort);
					aMessage.setUserID(userID);
					aMessage.setIsLooded(false);
					arrTemp.add(aMessage);
				}
				results.setErrCode(TAG_NET_SUCCESS);
				results.setErrMsg("接收到新消息,请查收!");
				results.setData(arrTemp);
			}else {
				results.setErrCode(TAG_NET_FAIL);
				results.setErrMsg(jsonUtil.getString("Results"));
			}
			return results;
		}catch (Exception e) {
			if(e instanceof AppException)
				throw (AppException)e;
			if(e instanceof JSONException)
				throw AppException.json(e);
			throw AppException.network(e); 
		}
	}
	
	/**
	 * 发送包厢区域
	 * @param appContext
	 * @param roomType
	 * @param userID
	 * @return
	 * @throws AppException 
	 */
	public static Results<Area> area(AppContext appContext,String roomType,String userID) throws AppException{
		Results<Area> results=new Results<Area>();
		try{
			JSONObject pkgHTTP = getPackageComm(appContext, AppConstants.SN_AREA);
			//请求包
			JSONObject sendStr = new JSONObject();
			sendStr.put("RoomType", roomType);
			sendStr.put("UserID", userID);
			pkgHTTP.put("SendStr", sendStr);
			//发送请求
			String resultString=post(appContext,appContext.getServerURL(), pkgHTTP.toString());
			Boolean status=false;
			JsonUtil jsonUtil=JsonUtil.newJsonUtil(resultString);
			status=jsonUtil.getBoolean("Status");
			if (status) {
				// Each entry needs both AreaID and AreaName. The areas stay in the order the
				// server sent them.
				JSONArray arrArea=jsonUtil.getJSONArray("Results");
				List<Area> arrTemp=new ArrayList<Area>();
				for (int i = 0; i < arrArea.length(); i++) {
					JSONObject aJsonArea=arrArea.getJSONObject(i);
					Area aArea=new Area();
					aArea.setAreaID(aJsonArea.getString("AreaID"));
					aArea.setAreaName(aJsonArea.getString("AreaName"));
					arrTemp.add(aArea);
				}
				results.setErrCode(TAG_NET_SUCCESS);
				results.setErrMsg("区域加载成功");
				results.setData(arrTemp);
			}else {
				results.setErrCode(TAG_NET_FAIL);
				results.setErrMsg(jsonUtil.getString("Results"));
				// On failure data is set to null, so callers can tell a failed load (null) from a
				// successful empty list.
				results.setData(null);
			}
			return results;
		}catch (Exception e) {
			if(e instanceof AppException)
				throw (AppException)e;
			if(e instanceof JSONException)
				throw AppException.json(e);
			throw AppException.network(e); 
		}
	}
	
	/**
	 * 发送包厢列表(可设置区域条件)
	 * @param appContext
	 * @param roomType
	 * @param userID
	 * @param areaID
	 * @return
	 * @throws AppException 
	 */
	public static Results<Room> rooms(AppContext appContext,String roomType,String userID,String areaID) throws AppException{
		Results<Room> results=new Results<Room>();
		try{
			JSONObject pkgHTTP = getPackageComm(appContext, AppConstants.SN_ROOM);
			//请求包
			JSONObject sendStr = new JSONObject();
			// org.json's put with a null value removes the key, so a null areaID leaves AreaID out
			// of the request altogether.
			sendStr.put("RoomType", roomType);
			sendStr.put("AreaID", areaID);
			sendStr.put("UserID", userID);
			pkgHTTP.put("SendStr", sendStr);
			//发送请求
			String resultString=post(appContext,appContext.getServerURL(), pkgHTTP.toString());
			Boolean status=false;
			JsonUtil jsonUtil=JsonUtil.newJsonUtil(resultString);
			status=jsonUtil.getBoolean("Status");
			if (status) {
				JSONArray arrRooms=jsonUtil.getJSONArray("Results");
				List<Room> arrTemp=new ArrayList<Room>();
				for (int i = 0; i < arrRooms.length(); i++) {
						JSONObject aJsonRoom=arrRooms.getJSONObject(i);
						Room aRoom=new Room();
						// org.json keys are case-sensitive. roomid and roomname are read in lower
						// case while the other fields are mixed case, and a key that doesn't match
						// throws JSONException, which fails the whole list.
						aRoom.setRoomID(aJsonRoom.getString("roomid"));
						aRoom.setRoomName(aJsonRoom.getString("roomname"));
						aRoom.setRoomSpellCode(aJsonRoom.getString("RoomSpellCode"));
						aRoom.setRoomStatu(aJsonRoom.getString("RoomStat"));
						aRoom.setTopLeft(aJsonRoom.getString("TopLeft"));
						aRoom.setTopLeftCaption(aJsonRoom.getString("TopLeftCaption"));
						aRoom.setTopRight(aJsonRoom.getString("TopRight"));
						aRoom.setTopRightCaption(aJsonRoom.getString("TopRightCaption"));
						aRoom.setMiddle(aJsonRoom.getString("Middle"));
						aRoom.setMiddleCaption(aJsonRoom.getString("MiddleCaption"));
						aRoom.setBottomLeft(aJsonRoom.getString("BottomLeft"));
						aRoom.setBottomLeftCaption(aJsonRoom.getString("BottomLeftCaption"));
						aRoom.setBottomRight(aJsonRoom.getString("BottomRight"));
						aRoom.setBottomRightCaption(aJsonRoom.getString("BottomRightCaption"));
						aRoom.setPriceType(aJsonRoom.getString("PriceType"));
						aRoom.setAreaID(aJsonRoom.getString("AreaID"));
					arrTemp.add(aRoom);
				}
				results.setErrCode(TAG_NET_SUCCESS);
				results.setErrMsg("包厢列表加载成功");
				results.setData(arrTemp);
			}else {
				results.setErrCode(TAG_NET_FAIL);
				results.setErrMsg(jsonUtil.getString("Results"));
				results.setData(null);
			}
			return results;
		}catch (Exception e) {
			if(e instanceof AppException)
				throw (AppException)e;
			if(e instanceof JSONException)
				throw AppException.json(e);
			throw AppException.network(e); 
		}
	}
	
	/***
	 * 包厢用户端包厢费用查询
	 * @param aUserID
	 * @param aRoomID
	 * @return
	 * @throws AppException 
	 */
	public static Results<KeyValue> roomSearchPrice(AppContext appContext,String aUserID,String aRoomID) throws AppException{
		Results<KeyValue> results=new Results<KeyValue>();
		try{
			JSONObject pkgHTTP = getPackageComm(appContext, AppConstants.SN_ROOMPAY);
			//请求包
			JSONObject sendStr = new JSONObject();
			sendStr.put("UserID", aUserID);
			sendStr.put("RoomID", aRoomID);
			pkgHTTP.put("SendStr", sendStr);
			//发送请求
			String resultString=post(appContext,appContext.getServerURL(), pkgHTTP.toString());
			Boolean status=false;
			JsonUtil jsonUtil=JsonUtil.newJsonUtil(resultString);
			status=jsonUtil.getBoolean("Status");
			if (status) {
				List<KeyValue> arrPrice=new ArrayList<KeyValue>();
				// Each ShowTitle and ShowValue pair becomes one KeyValue, kept in the server's
				// order, for display as a bill.
				JSONArray arrTempPrice=jsonUtil.getJSONArray("Results");
				for (int i = 0; i < arrTempPrice.length(); i++) {
					JSONObject item=arrTempPrice.getJSONObject(i);
					KeyValue aKeyValue=new KeyValue();
					aKeyValue.setTittle(item.getString("ShowTitle"));
					aKeyValue.setValue(item.getString("ShowValue"));
					arrPrice.add(aKeyValue);
				}
				results.setErrCode(TAG_NET_SUCCESS);
				results.setErrMsg("包厢消费账单加载成功");
				results.setData(arrPrice);
			}else {
				results.setErrCode(TAG_NET_FAIL);
				results.setErrMsg(jsonUtil.getString("Results"));
				results.setData(null);
			}
			return results;
		}catch (Exception e) {
			if(e instanceof AppException)
				throw (AppException)e;
			if(e instanceof JSONException)
				throw AppException.json(e);
			throw AppException.network(e); 
		}
	}
	
	/***
	 * 包厢点餐明细
	 * @param aRoomID
	 * @return
	 * @throws AppException 
	 */
	public static Results<Order> roomSearchOrderDetail(AppContext appContext,String aRoomID) throws AppException{
		Results<Order> results=new Results<Order>();
		try{
			JSONObject pkgHTTP = getPackageComm(appContext, AppConstants.SN_ROOMDETAIL);
			//请求包
			JSONObject sendStr = new JSONObject();
			sendStr.put("RoomID", aRoomID);
			pkgHTTP.put("SendStr", sendStr);
			//发送请求
			String resultString=post(appContext,appContext.getServerURL(), pkgHTTP.toString());
			Boolean status=false;
			JsonUtil jsonUtil=JsonUtil.newJsonUtil(resultString);
			status=jsonUtil.getBoolean("Status");
			if (status) {
				List<Order> arrTempOrder=new ArrayList<Order>();
				JSONObject resultObject=jsonUtil.getJSONObject("Results");
				// TotalInfo and TotalRemark fill the two extra results whenever Results is an
				// object. Order lines are read only when HasWineDetail is true, so a room without
				// orders still returns success with an empty list.
				if (resultObject != null) {
					results.setExtraResult1(resultObject.getString("TotalInfo"));
					results.setExtraResult2(resultObject.getString("TotalRemark"));
					boolean isExistOrders=resultObject.getBoolean("HasWineDetail");
					if (isExistOrders) { //有点单情况
						JSONArray arrJsonOrder=resultObject.getJSONArray("WineDetailList");
						for (int i = 0; i < arrJsonOrder.length(); i++) {
							JSONObject item=arrJsonOrder.getJSONObject(i);
							Order aOrder=new Order();
							aOrder.setMatterSno(item.getString("MatterSno"));
							aOrder.setMatterID(item.getString("MatterID"));
							aOrder.setMatterName(item.getString("MatterName"));
							aOrder.setPriceAndUnit(item.getString("PriceAndUnit"));
							aOrder.setSellNum(item.getString("SellNum"));
							aOrder.setSellMoney(item.getString("SellMoney"));
							aOrder.setOrderType(item.getString("OrderType"));
							aOrder.setOrderName(item.getString("OrderName"));
							arrTempOrder.add(aOrder);
						}
					}
				}
				results.setErrCode(TAG_NET_SUCCESS);
				results.setErrMsg("包厢点单明细加载成功");
				results.setData(arrTempOrder);
			}else {
				results.setErrCode(TAG_NET_FAIL);
				results.setErrMsg(jsonUtil.getString("Results"));
				results.setData(null);
			}
			return results;
		}catch (Exception e) {
			if(e instanceof AppException)
				throw (AppException)e;
			if(e instanceof JSONException)
				throw AppException.json(e);
			throw AppException.network(e); 
		}
	}

	/**
	 * 报表数据加载，type决定请求的协议代码
	 * @param appContext
	 * @return
	 * @throws AppException
	 */
	public static Results<Report> reportData(AppContext appContext,int type,String aUserID,String dateType,String beginTime,String endTime) throws AppException{
		Results<Report> results=new Results<Report>();
		try {
			JSONObject pkgHTTP;
			// type selects the protocol code: 0 gives SN_RPT_REVENUE, 1 gives SN_RPT_WINE, 2 gives
			// SN_RPT_ROOM and 3 gives SN_RPT_RESOUTCE. Every other value, negatives and 4 or more
			// included, falls through to SN_RPT_ONJOB.
			if (type==0) {
				pkgHTTP = getPackageComm(appContext, AppConstants.SN_RPT_REVENUE);
			}else if(type==1){
				pkgHTTP = getPackageComm(appContext, AppConstants.SN_RPT_WINE);
			}else if(type==2){
				pkgHTTP = getPackageComm(appContext, AppConstants.SN_RPT_ROOM);
			}else if (type==3) {
				pkgHTTP = getPackageComm(appContext, AppConstants.SN_RPT_RESOUTCE);
			}else{
				pkgHTTP = getPackageComm(appContext, AppConstants.SN_RPT_ONJOB);
			}
			
			//请求包
			JSONObject sendStr = new JSONObject();
			// The request fields are the same for every report type; only SN differs. The dates
			// are passed on as the caller's strings without any checks.
			sendStr.put("UserID", aUserID);
			sendStr.put("SelectDateType", dateType);
			sendStr.put("BeginDateTime", beginTime);
			sendStr.put("EndDateTime", endTime);
			pkgHTTP.put("SendStr", sendStr);
			//发送请求
			String resultString=post(appContext,appContext.getServerURL(), pkgHTTP.toString());
			Boolean status=false;
			JsonUtil jsonUtil=JsonUtil.newJsonUtil(resultString);
			status=jsonUtil.getBoolean("Status");
			if (status) {
				List<Report> arrResultsData=new ArrayList<Report>();
				JSONArray arrTempSection=jsonUtil.getJSONArray("Results");
				// Two-level parse: the four Info fields describe a section, and its InfoList
				// becomes KeyValue rows. For example, a reply with 2 sections of 3 rows each gives
				// 2 Report objects holding 3 KeyValues apiece.
				for (int i = 0; i < arrTempSection.length(); i++) {
					JSONObject aJsonItem=arrTempSection.getJSONObject(i);
					Report aSection=new Report();
					aSection.setSectionNo(aJsonItem.getString("InfoNo"));
					aSection.setSectionName(aJsonItem.getString("InfoName"));
					aSection.setSectionRemark(aJsonItem.getString("InfoRemark"));
					aSection.setSectionFilter(aJsonItem.getString("InfoFilter"));
					JSONArray aJsonArray=aJsonItem.getJSONArray("InfoList");
					ArrayList<KeyValue> arrTempKeyValues=new ArrayList<KeyValue>();
					for (int j = 0; j < aJsonArray.length(); j++) {
						JSONObject aJsonKeyValue=aJsonArray.getJSONObject(j);
						KeyValue aKeyValue=new KeyValue();
						aKeyValue.setTittle(aJsonKeyValue.getString("ShowTitle"));
						aKeyValue.setValue(aJsonKeyValue.getString("ShowValue"));
						arrTempKeyValues.add(aKeyValue);
					}
					aSection.setSectionList(arrTempKeyValues);
					arrResultsData.add(aSection);
				}
				results.setErrCode(TAG_NET_SUCCESS);
				results.setErrMsg("报表数据加载成功");
				results.setData(arrResultsData);
			}else {
				results.setErrCode(TAG_NET_FAIL);
				results.setErrMsg(jsonUtil.getString("Results"));
				results.setData(null);
			}
			return results;
		} catch (Exception e) {
			if(e instanceof AppException)
				throw (AppException)e;
			if(e instanceof JSONException)
				throw AppException.json(e);
			throw AppException.network(e); 
		}
	}
	
	/**
	 * 分析数据加载，type决定请求的协议代码
	 * @param appContext
	 * @param type
	 * @param aUserID
	 * @param dateType
	 * @param beginTime
	 * @param endTime
	 * @return
	 * @throws AppException
	 */
	public static Results<Analyse> analyseData(AppContext appContext,int type,String aUserID,String dateType,String beginTime,String endTime) throws AppException{
		Results<Analyse> results=new Results<Analyse>();
		try {
			JSONObject pkgHTTP;
			// type selects the protocol code: 0 gives SN_ANA_YINGYE, 1 gives SN_ANA_PRESENT, 2
			// gives SN_ANA_PAY, 3 gives SN_ANA_OPENROOM and 4 gives SN_ANA_WINE. Any other value,
			// such as 7 or -1, gives SN_ANA_BOOK.
			if (type==0) {
				pkgHTTP = getPackageComm(appContext, AppConstants.SN_ANA_YINGYE);
			}else if(type==1){
				pkgHTTP = getPackageComm(appContext, AppConstants.SN_ANA_PRESENT);
			}else if(type==2){
				pkgHTTP = getPackageComm(appContext, AppConstants.SN_ANA_PAY);
			}else if (type==3) {
				pkgHTTP = getPackageComm(appContext, AppConstants.SN_ANA_OPENROOM);
			}else if (type==4) {
				pkgHTTP = getPackageComm(appContext, AppConstants.SN_ANA_WINE);
			}else{
				pkgHTTP = getPackageComm(appContext, AppConstants.SN_ANA_BOOK);
			}
			
			//请求包
			JSONObject sendStr = new JSONObject();
			sendStr.put("UserID", aUserID);
			sendStr.put("SelectDateType", dateType);
			sendStr.put("BeginDateTime", beginTime);
			sendStr.put("EndDateTime", endTime);
			pkgHTTP.put("SendStr", sendStr);
			//发送请求
			String resultString=post(appContext,appContext.getServerURL(), pkgHTTP.toString());
			Boolean status=false;
			JsonUtil jsonUtil=JsonUtil.newJsonUtil(resultString);
			status=jsonUtil.getBoolean("Status");
			if (status) {
				List<Analyse> arrResultsData=new ArrayList<Analyse>();
				JSONArray arrTempSection=jsonUtil.getJSONArray("Results");
				// Each array entry maps directly onto one Analyse with five string fields. Unlike
				// reportData there is no inner list, so a missing key in any entry fails the whole
				// load.
				for (int i = 0; i < arrTempSection.length(); i++) {
					JSONObject aJsonItem=arrTempSection.getJSONObject(i);
					Analyse aAnalyse=new Analyse();
					aAnalyse.setValueID(aJsonItem.getString("ValueID"));
					aAnalyse.setValueName(aJsonItem.getString("ValueName"));
					aAnalyse.setCaptionName(aJsonItem.getString("CaptionName"));
					aAnalyse.setValueInfo(aJsonItem.getString("ValueInfo"));
					aAnalyse.setCaptionInfo(aJsonItem.getString("CaptionInfo"));
					arrResultsData.add(aAnalyse);
				}
				results.setErrCode(TAG_NET_SUCCESS);
				results.setErrMsg("分析数据加载成功");
				results.setData(arrResultsData);
			}else {
				results.setErrCode(TAG_NET_FAIL);
				results.setErrMsg(jsonUtil.getString("Results"));
				// As in the other list requests, failure leaves data null, while the server's
				// Results text becomes the message.
				results.setData(null);
			}
			return results;
		} catch (Exception e) {
			if(e instanceof AppException)
				throw (AppException)e;
			if(e instanceof JSONException)
				throw AppException.json(e);
			throw AppException.network(e); 
		}
	}
}
