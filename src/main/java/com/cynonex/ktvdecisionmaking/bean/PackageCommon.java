package com.cynonex.ktvdecisionmaking.bean;

public class PackageCommon {

	/**
	 * These fields are package-private, so classes in this package can read and write them without
	 * the setters. Unlike the other beans here, this class is not Serializable. Every field stays
	 * null until it is set.
	 */
	String CsVersion;
	String Random;
	String SoftWareID;

	String SN;
	String UDID;

	/**
	 * @return the sN
	 */
	public String getSN() {
		return SN;
	}

	/**
	 * @param sN
	 *            the sN to set
	 */
	public void setSN(String sN) {
		SN = sN;
	}

	/**
	 * @return the csVersion
	 */
	public String getCsVersion() {
		return CsVersion;
	}

	/**
	 * @param csVersion
	 *            the csVersion to set
	 */
	public void setCsVersion(String csVersion) {
		CsVersion = csVersion;
	}

	/**
	 * @return the uDID
	 */
	public String getUDID() {
		return UDID;
	}

	/**
	 * @param uDID
	 *            the uDID to set
	 */
	public void setUDID(String uDID) {
		UDID = uDID;
	}

	/**
	 * @return the random
	 */
	public String getRandom() {
		return Random;
	}

	/**
	 * @param random
	 *            the random to set
	 */
	public void setRandom(String random) {
		Random = random;
	}

	/**
	 * @return the softWareID
	 */
	public String getSoftWareID() {
		return SoftWareID;
	}

	/**
	 * @param softWareID
	 *            the softWareID to set
	 */
	public void setSoftWareID(String softWareID) {
		SoftWareID = softWareID;
	}

}
