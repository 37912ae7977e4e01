package com.cynonex.ktvdecisionmaking.bean;

/**
 * 用户选择的快捷菜单: a menu plus the venue (ip, port) it belongs to and its selection state.
 */
public class UserShutcut extends ShutcutMenu {

	private String Ip; // 服务器IP
	private String Port; // 服务器端口
	private boolean isSelected; // 是否已选择

	public UserShutcut() {
	}

	public String getIp() {
		return Ip;
	}

	public void setIp(String ip) {
		Ip = ip;
	}

	public String getPort() {
		return Port;
	}

	public void setPort(String port) {
		Port = port;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	@Override
	public String toString() {
		return "UserShutcut [ID=" + getID() + ", Name=" + getName() + ", ClassName=" + getClassName()
				+ ", Ip=" + Ip + ", Port=" + Port + ", isSelected=" + isSelected + "]";
	}

}
