/*
 * A serializable holder for six String payment parameters, with plain accessors and a toString
 * that prints all six. Every value is kept exactly as given, with no signing, checking or
 * conversion done here.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;

public class WXPayResponse implements Serializable {
	/**
	 * Fixed at 1L. Changing it breaks deserialization of instances written earlier.
	 */
	private static final long serialVersionUID = 1L;
	private String sign;//签名
	private String appid;//APPID
	/**
	 * The timestamp is held as a String, so no numeric parsing or range check happens here.
	 */
	private String timestamp;//时间戳
	private String partnerid;//商户号
	private String noncestr;//随机串
	private String prepayid;//预支付交易会话ID
	public String getSign() {
		return sign;
	}
	public String getAppid() {
		return appid;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public String getPartnerid() {
		return partnerid;
	}
	public String getNoncestr() {
		return noncestr;
	}
	public String getPrepayid() {
		return prepayid;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}
	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}
	public void setPrepayid(String prepayid) {
		this.prepayid = prepayid;
	}
	/**
	 * Prints every field verbatim, sign and noncestr included. Unset fields show as null, as in
	 * "WXPayResponse [sign=null, appid=null, ...]".
	 */
	@Override
	public String toString() {
		return "WXPayResponse [sign=" + sign + ", appid=" + appid
				+ ", timestamp=" + timestamp + ", partnerid=" + partnerid
				+ ", noncestr=" + noncestr + ", prepayid=" + prepayid + "]";
	}
	
}
