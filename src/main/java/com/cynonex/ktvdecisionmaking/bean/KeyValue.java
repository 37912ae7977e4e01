/*
 * Plain holder for a display title and value, read and written through getters and setters.
 */
package com.cynonex.ktvdecisionmaking.bean;

/**
 * 显示用的标题/值对(报表行、账单行)
 */
public class KeyValue {

	private String Tittle; // 显示标题
	private String Value; // 显示值

	public String getTittle() {
		return Tittle;
	}

	public void setTittle(String tittle) {
		Tittle = tittle;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

	@Override
	public String toString() {
		// Prints both fields, with an unset one shown as null.
		return "KeyValue [Tittle=" + Tittle + ", Value=" + Value + "]";
	}

}
