/*
 * Plain holder for one room area: an ID and a display name, each with a getter and setter, and no
 * checks on either.
 */
package com.cynonex.ktvdecisionmaking.bean;

/**
 * 包厢区域
 */
public class Area {

	private String AreaID; // 区域ID, "-1" 为全部包厢
	private String AreaName; // 区域名称

	public String getAreaID() {
		return AreaID;
	}

	public void setAreaID(String areaID) {
		AreaID = areaID;
	}

	public String getAreaName() {
		return AreaName;
	}

	public void setAreaName(String areaName) {
		AreaName = areaName;
	}

}
