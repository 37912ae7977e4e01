/*
 * Holds one analysis detail row as five independent String fields: an identifier, a display name
 * and current value for the measured value, and a display name and description for its indicator;
 * nothing is validated or derived, so every getter returns exactly what its setter last stored, or
 * null if never set.
 */
package com.cynonex.ktvdecisionmaking.bean;

/**
 * 分析详情的bean 
 */
public class Analyse {

	private String ValueID; //值ID
	private String ValueName; //值显示名称
	private String CaptionName; //指标显示名称
	private String ValueInfo; //当前值
	private String CaptionInfo; //指标描述

	public String getValueID() {
		return ValueID;
	}

	public void setValueID(String valueID) {
		ValueID = valueID;
	}

	public String getValueName() {
		return ValueName;
	}

	public void setValueName(String valueName) {
		ValueName = valueName;
	}

	public String getCaptionName() {
		return CaptionName;
	}

	public void setCaptionName(String captionName) {
		CaptionName = captionName;
	}

	public String getValueInfo() {
		return ValueInfo;
	}

	public void setValueInfo(String valueInfo) {
		ValueInfo = valueInfo;
	}

	public String getCaptionInfo() {
		return CaptionInfo;
	}

	public void setCaptionInfo(String captionInfo) {
		CaptionInfo = captionInfo;
	}

	@Override
	public String toString() {
		// Concatenates all five fields in declaration order; unset fields print as the text null.
		return "Analyse [ValueID=" + ValueID + ", ValueName=" + ValueName + ", CaptionName=" + CaptionName
				+ ", ValueInfo=" + ValueInfo + ", CaptionInfo=" + CaptionInfo + "]";
	}

}
