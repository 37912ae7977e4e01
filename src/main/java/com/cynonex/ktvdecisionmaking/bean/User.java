/*
 * Plain holder for a user's profile: ID, name, code, department, position and avatar path, each
 * read and set through a getter and setter with no checks.
 */
package com.cynonex.ktvdecisionmaking.bean;

/**
 * 用户信息
 */
public class User {

	private String UserID; // 用户ID
	private String UserName; // 用户名
	private String UserCode; // 用户编号
	private String Department; // 部门
	private String Station; // 职位
	private String ImgURL; // 头像URL(相对服务器根目录)

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getUserName() {
		return UserName;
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

	@Override
	public String toString() {
		// Lists all six fields in declaration order; an unset field prints as null.
		return "User信息 [UserID=" + UserID + ", UserName=" + UserName + ", UserCode=" + UserCode
				+ ", Department=" + Department + ", Station=" + Station + ", ImgURL=" + ImgURL + "]";
	}

}
