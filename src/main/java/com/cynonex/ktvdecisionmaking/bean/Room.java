/*
 * Carries everything needed to show one room: its identifier, area, name, spell code, status and
 * price type, plus five display slots laid out as top-left, top-right, middle, bottom-left and
 * bottom-right. Each slot is a pair of fields, a caption and a value, which are set and read
 * independently, so a caption can exist without its value or the reverse. Every field is a String
 * and nothing is checked or converted here. The class is Serializable, so a Room can be written
 * out as one unit with all its slot pairs.
 */
package com.cynonex.ktvdecisionmaking.bean;

import java.io.Serializable;

/**
 * Room携带房间的基本信息的bean 
 */
public class Room implements Serializable {

	/**
	 * Fixed at 1; changing it makes previously serialized Room objects fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String RoomID; // 节点号，具体标识营业点
	private String AreaID; // 属于哪个区
	private String RoomName;
	private String RoomSpellCode;
	private String RoomStatu;

	/**
	 * The top row holds two caption-and-value pairs, the Caption field being the label and the
	 * plain field the value shown with it.
	 */
	private String TopLeftCaption;
	private String TopLeft;
	private String TopRightCaption;
	private String TopRight;

	/**
	 * The middle slot is a single caption-and-value pair between the top and bottom rows.
	 */
	private String MiddleCaption;
	private String Middle;

	/**
	 * The bottom row mirrors the top row with a left pair and a right pair.
	 */
	private String BottomLeftCaption;
	private String BottomLeft;
	private String BottomRightCaption;
	private String BottomRight;

	/**
	 * Stored as free text; no set of allowed values is enforced here.
	 */
	private String PriceType;

	public String getRoomID() {
		return RoomID;
	}

	public void setRoomID(String roomID) {
		RoomID = roomID;
	}

	public String getAreaID() {
		return AreaID;
	}

	public void setAreaID(String areaID) {
		AreaID = areaID;
	}

	public String getRoomName() {
		return RoomName;
	}

	public void setRoomName(String roomName) {
		RoomName = roomName;
	}

	public String getRoomSpellCode() {
		return RoomSpellCode;
	}

	public void setRoomSpellCode(String roomSpellCode) {
		RoomSpellCode = roomSpellCode;
	}

	public String getRoomStatu() {
		return RoomStatu;
	}

	public void setRoomStatu(String roomStatu) {
		RoomStatu = roomStatu;
	}

	public String getPriceType() {
		return PriceType;
	}

	public void setPriceType(String priceType) {
		PriceType = priceType;
	}

	public String getTopLeftCaption() {
		return TopLeftCaption;
	}

	public void setTopLeftCaption(String topLeftCaption) {
		TopLeftCaption = topLeftCaption;
	}

	public String getTopLeft() {
		return TopLeft;
	}

	public void setTopLeft(String topLeft) {
		TopLeft = topLeft;
	}

	public String getTopRightCaption() {
		return TopRightCaption;
	}

	public void setTopRightCaption(String topRightCaption) {
		TopRightCaption = topRightCaption;
	}

	public String getTopRight() {
		return TopRight;
	}

	public void setTopRight(String topRight) {
		TopRight = topRight;
	}

	public String getMiddleCaption() {
		return MiddleCaption;
	}

	public void setMiddleCaption(String middleCaption) {
		MiddleCaption = middleCaption;
	}

	public String getMiddle() {
		return Middle;
	}

	public void setMiddle(String middle) {
		Middle = middle;
	}

	public String getBottomLeftCaption() {
		return BottomLeftCaption;
	}

	public void setBottomLeftCaption(String bottomLeftCaption) {
		BottomLeftCaption = bottomLeftCaption;
	}

	public String getBottomLeft() {
		return BottomLeft;
	}

	public void setBottomLeft(String bottomLeft) {
		BottomLeft = bottomLeft;
	}

	public String getBottomRightCaption() {
		return BottomRightCaption;
	}

	public void setBottomRightCaption(String bottomRightCaption) {
		BottomRightCaption = bottomRightCaption;
	}

	public String getBottomRight() {
		return BottomRight;
	}

	public void setBottomRight(String bottomRight) {
		BottomRight = bottomRight;
	}

	@Override
	public String toString() {
		// Lists every field in declaration order, caption fields immediately before their values,
		// so a log line reads as the slot layout from top to bottom.
		return "Room [RoomID=" + RoomID + ", AreaID=" + AreaID + ", RoomName=" + RoomName + ", RoomSpellCode="
				+ RoomSpellCode + ", RoomStatu=" + RoomStatu + ", TopLeftCaption=" + TopLeftCaption + ", TopLeft="
				+ TopLeft + ", TopRightCaption=" + TopRightCaption + ", TopRight=" + TopRight + ", MiddleCaption="
				+ MiddleCaption + ", Middle=" + Middle + ", BottomLeftCaption=" + BottomLeftCaption + ", BottomLeft="
				+ BottomLeft + ", BottomRightCaption=" + BottomRightCaption + ", BottomRight=" + BottomRight
				+ ", PriceType=" + PriceType + "]";
	}

}
