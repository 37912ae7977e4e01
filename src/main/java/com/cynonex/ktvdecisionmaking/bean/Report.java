/*
 * Groups one report section's number, name, remark and filter parameter with its list of detail
 * entries. Apart from plain accessors, the only logic is getSectionCount, which turns a missing
 * list into zero so callers can size views without a null check.
 */
package com.cynonex.ktvdecisionmaking.bean;

import java.util.List;

/**
 * 节点类 List<KeyValue> 是报表详情 
 */
public class Report {

	private String sectionNo; // 节点编号
	private String sectionName; // 节点名称
	private String sectionRemark; // 节点备注
	private String sectionFilter; // 节点筛选参数
	private List<KeyValue> sectionList; // 节点数据

	public String getSectionNo() {
		return sectionNo;
	}

	public void setSectionNo(String sectionNo) {
		this.sectionNo = sectionNo;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public String getSectionRemark() {
		return sectionRemark;
	}

	public void setSectionRemark(String sectionRemark) {
		this.sectionRemark = sectionRemark;
	}

	public String getSectionFilter() {
		return sectionFilter;
	}

	public void setSectionFilter(String sectionFilter) {
		this.sectionFilter = sectionFilter;
	}

	public List<KeyValue> getSectionList() {
		return sectionList;
	}

	public void setSectionList(List<KeyValue> sectionList) {
		this.sectionList = sectionList;
	}

	/**
	 * Gives the number of detail entries, treating an unset list as empty: a null list yields 0,
	 * and a list of 3 entries yields 3.
	 */
	public int getSectionCount() {
		int count = 0;
		if (sectionList != null) {
			count = sectionList.size();
		}
		return count;
	}

	@Override
	public String toString() {
		// Labels the output Section rather than Report, and prints sectionList through the list's
		// own toString, which in turn calls each element's toString.
		return "Section [sectionNo=" + sectionNo + ", sectionName=" + sectionName + ", sectionRemark=" + sectionRemark
				+ ", sectionFilter=" + sectionFilter + ", sectionList=" + sectionList + "]";
	}

}
