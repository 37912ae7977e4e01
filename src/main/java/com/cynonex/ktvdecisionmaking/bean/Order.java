/*
 * Holds one menu entry, with its item identifiers, price-with-unit text, quantity and sales
 * amount, all kept as Strings with no numeric parsing. Entries nest through subOrders, so a root
 * Order can carry a tree of child entries of the same type. Because both Order and ArrayList are
 * Serializable, serializing a root also writes its whole subtree.
 */
package com.cynonex.ktvdecisionmaking.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 菜单界面的bean 
 */
public class Order implements Serializable {

	/**
	 * Fixed at 1; changing it makes previously serialized Order objects fail to deserialize with
	 * an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String MatterSno;
	private String MatterID;
	private String MatterName;
	private String PriceAndUnit;
	private String SellNum;
	private String SellMoney;// 销售额
	private String OrderType; // 节点类型
	private String OrderName;

	/**
	 * Child entries of this node; null until setSubOrders is called, so callers walking the tree
	 * must check for null as well as for an empty list.
	 */
	private ArrayList<Order> subOrders;

	public String getMatterSno() {
		return MatterSno;
	}

	public void setMatterSno(String matterSno) {
		MatterSno = matterSno;
	}

	public String getMatterID() {
		return MatterID;
	}

	public void setMatterID(String matterID) {
		MatterID = matterID;
	}

	public String getMatterName() {
		return MatterName;
	}

	public void setMatterName(String matterName) {
		MatterName = matterName;
	}

	public String getPriceAndUnit() {
		return PriceAndUnit;
	}

	public void setPriceAndUnit(String priceAndUnit) {
		PriceAndUnit = priceAndUnit;
	}

	public String getSellNum() {
		return SellNum;
	}

	public void setSellNum(String sellNum) {
		SellNum = sellNum;
	}

	public String getSellMoney() {
		return SellMoney;
	}

	public void setSellMoney(String sellMoney) {
		SellMoney = sellMoney;
	}

	public String getOrderType() {
		return OrderType;
	}

	public void setOrderType(String orderType) {
		OrderType = orderType;
	}

	public String getOrderName() {
		return OrderName;
	}

	public void setOrderName(String orderName) {
		OrderName = orderName;
	}

	/**
	 * Returns the stored list itself, so adding or removing through it changes this node's
	 * children directly.
	 */
	public ArrayList<Order> getSubOrders() {
		return subOrders;
	}

	public void setSubOrders(ArrayList<Order> subOrders) {
		this.subOrders = subOrders;
	}

	/**
	 * Omits subOrders, so a printed Order shows only its own fields and not its children.
	 */
	@Override
	public String toString() {
		return "Order [MatterSno=" + MatterSno + ", MatterID=" + MatterID + ", MatterName=" + MatterName
				+ ", PriceAndUnit=" + PriceAndUnit + ", SellNum=" + SellNum + ", SellMoney=" + SellMoney
				+ ", OrderType=" + OrderType + ", OrderName=" + OrderName + "]";
	}

}
