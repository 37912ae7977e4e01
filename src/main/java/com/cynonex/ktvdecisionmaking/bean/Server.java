/*
 * Stores one server connection together with the user profile signed in on it and that user's
 * cached login choices. The address is held as ServerIP and ServerPort Strings, with no parsing or
 * range check on the port. The cached part keeps the password and two Boolean flags, for
 * remembering the password and for automatic login next time. Being Serializable, one Server
 * object can be saved and restored as a whole, flags and password included.
 */
package com.cynonex.ktvdecisionmaking.bean;

import java.io.Serializable;

/**
 * 服务器IP相关信息 
 */
public class Server implements Serializable {

	/**
	 * Fixed at 1; changing it makes previously serialized Server objects fail to deserialize with
	 * an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	// 常规项
	private String ServerIP; // 主IP地址
	private String ServerPort; // 服务端口号
	private String ServerName;
	private String MachineName;
	private String UserID; // 用户ID
	private String UserName; // 用户名
	private String UserNum;
	private String UserCode;
	private String Department;
	private String Station;
	private String ImgURL; // 账户图片URL地址

	// 缓存项
	private Boolean isAutoLogin; // 下次是否在自动登陆
	private Boolean isRememberPsw; // 下次是否记住密码
	private String UserPsw; // 用户密码

	public String getUserName() {
		return UserName;
	}

	public String getUserNum() {
		return UserNum;
	}

	public void setUserNum(String userNum) {
		UserNum = userNum;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserCode() {
		return UserCode;
	}

	public void setUserCode(String userCode) {
		UserCode = userCode;
	}

	public String getDepartment() {
		return Department;
	}

	public void setDepartment(String department) {
		Department = department;
	}

	public String getStation() {
		return Station;
	}

	public void setStation(String station) {
		Station = station;
	}

	public String getImgURL() {
		return ImgURL;
	}

	public void setImgURL(String imgURL) {
		ImgURL = imgURL;
	}

	public String getServerIP() {
		return ServerIP;
	}

	public void setServerIP(String serverIP) {
		ServerIP = serverIP;
	}

	public String getServerPort() {
		return ServerPort;
	}

	public void setServerPort(String serverPort) {
		ServerPort = serverPort;
	}

	public String getServerName() {
		return ServerName;
	}

	public void setServerName(String serverName) {
		ServerName = serverName;
	}

	public String getMachineName() {
		return MachineName;
	}

	public void setMachineName(String machineName) {
		MachineName = machineName;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getUserPsw() {
		return UserPsw;
	}

	public void setUserPsw(String userPsw) {
		UserPsw = userPsw;
	}

	/**
	 * May return null if setRememberPsw was never called; assigning that result to a primitive
	 * boolean throws NullPointerException.
	 */
	public Boolean isRememberPsw() {
		return isRememberPsw;
	}

	public void setRememberPsw(boolean isRememberPsw) {
		this.isRememberPsw = isRememberPsw;
	}

	/**
	 * Same null case as isRememberPsw: unset means null, not false.
	 */
	public Boolean isAutoLogin() {
		return isAutoLogin;
	}

	public void setAutoLogin(boolean isAutoLogin) {
		this.isAutoLogin = isAutoLogin;
	}

	@Override
	public String toString() {
		return "Server信息 [ServerIP=" + ServerIP + ", ServerPort=" + ServerPort + ", ServerName=" + ServerName
				+ ", MachineName=" + MachineName + ", UserID=" + UserID + ", UserName=" + UserName + ", UserCode="
				+ UserCode + ", Department=" + Department + ", Station=" + Station + ", ImgURL=" + ImgURL + ", UserPsw="
				+ UserPsw + ", isRememberPsw=" + isRememberPsw + ", isAutoLogin=" + isAutoLogin + "]";
	}

}
