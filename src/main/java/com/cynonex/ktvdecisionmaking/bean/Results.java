package com.cynonex.ktvdecisionmaking.bean;

import java.util.List;

/**
 * 网络请求结果: ErrCode 1 成功, 0 失败. The two extra results hold whatever the request adds (a
 * String or a User); the generic getters let callers assign them without a cast.
 */
public class Results<T> {

	private int ErrCode; // 状态码
	private String ErrMsg; // 提示信息
	private List<T> Data; // 数据列表, kept as the very list given to setData
	private Object ExtraResult1; // 附加结果1
	private Object ExtraResult2; // 附加结果2

	public Results() {
	}

	public int getErrCode() {
		return ErrCode;
	}

	public void setErrCode(int errCode) {
		ErrCode = errCode;
	}

	public String getErrMsg() {
		return ErrMsg;
	}

	public void setErrMsg(String errMsg) {
		ErrMsg = errMsg;
	}

	public List<T> getData() {
		return Data;
	}

	public void setData(List<T> data) {
		Data = data;
	}

	@SuppressWarnings("unchecked")
	public <E> E getExtraResult1() {
		return (E) ExtraResult1;
	}

	public void setExtraResult1(Object extraResult1) {
		ExtraResult1 = extraResult1;
	}

	@SuppressWarnings("unchecked")
	public <E> E getExtraResult2() {
		return (E) ExtraResult2;
	}

	public void setExtraResult2(Object extraResult2) {
		ExtraResult2 = extraResult2;
	}

}
