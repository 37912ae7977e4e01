/*
 * Represents one short message with its id, type id and name, timestamp and text, and records the
 * server IP, port and user id it belongs to so messages from different accounts can be kept apart.
 * The read state is a nullable Boolean, so a message can be read, unread, or not yet marked at
 * all. The class is Serializable.
 */
package com.cynonex.ktvdecisionmaking.bean;

import java.io.Serializable;

/**
 * 短消息bean 
 */
public class ShortMessage implements Serializable {

	/**
	 * Fixed at 1; changing it makes previously serialized ShortMessage objects fail to deserialize
	 * with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String MessageID; // 消息id
	private String MessageTypeID; // 消息类型id
	private String MessageTypeName; // 消息类型名称
	/**
	 * Kept as text exactly as supplied; any date ordering or comparison has to parse it elsewhere.
	 */
	private String MessageDateTime; // 消息日期时间
	private String MessageInfo; // 消息内容
	private String ServerIP;// 服务器ip
	private String ServerPort; // 服务器端口号
	private String UserID;// 用户id
	/**
	 * Null until setIsLooded is called, and null may also be passed to the setter.
	 */
	private Boolean isLooded; // 是否已读

	public String getMessageID() {
		return MessageID;
	}

	public void setMessageID(String messageID) {
		MessageID = messageID;
	}

	public String getMessageTypeID() {
		return MessageTypeID;
	}

	public void setMessageTypeID(String messageTypeID) {
		MessageTypeID = messageTypeID;
	}

	public String getMessageTypeName() {
		return MessageTypeName;
	}

	public void setMessageTypeName(String messageTypeName) {
		MessageTypeName = messageTypeName;
	}

	public String getMessageDateTime() {
		return MessageDateTime;
	}

	public void setMessageDateTime(String messageDateTime) {
		MessageDateTime = messageDateTime;
	}

	public String getMessageInfo() {
		return MessageInfo;
	}

	public void setMessageInfo(String messageInfo) {
		MessageInfo = messageInfo;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public Boolean getIsLooded() {
		return isLooded;
	}

	public void setIsLooded(Boolean isLooded) {
		this.isLooded = isLooded;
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

	@Override
	public String toString() {
		// Prints every field, including the read flag as true, false or null.
		return "ShortMessage [MessageID=" + MessageID + ", MessageTypeID=" + MessageTypeID + ", MessageTypeName="
				+ MessageTypeName + ", MessageDateTime=" + MessageDateTime + ", MessageInfo=" + MessageInfo
				+ ", ServerIP=" + ServerIP + ", ServerPort=" + ServerPort + ", UserID=" + UserID + ", isLooded="
				+ isLooded + "]";
	}

}
