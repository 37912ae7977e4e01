/*
 * Plain holder for a shortcut menu's ID, name and target class name; UserShutcut extends it with a
 * venue and a selection flag.
 */
package com.cynonex.ktvdecisionmaking.bean;

/**
 * 快捷菜单(TBL_Shutcut的一行): ID 100-199 报表, 200以上 分析
 */
public class ShutcutMenu {

	private String ID; // 菜单ID
	private String Name; // 菜单名称
	private String ClassName; // 对应界面的完整类名

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getClassName() {
		return ClassName;
	}

	public void setClassName(String className) {
		ClassName = className;
	}

}
