/*
 * Serializable holder for a push message's fields, passed between activities as an intent extra.
 * BaiduPushCallWebViewActivity reads only its title and url. The other fields are plain get/set
 * pairs with no checks, and toString reports jumptype, title, appcode and url but leaves out
 * webviewtitle, alerttype and alerttitle.
 */
package com.dalribex.nationillegal.baidupush;

import java.io.Serializable;

public class PushCustomModel implements Serializable {
	/**
	 * A fixed serialVersionUID lets instances deserialize across builds as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = -2894439790806596537L;
	private int jumptype;
	private String title;
	private String appcode;
	private String url;

	private String webviewtitle;
	
	private String alerttype;
	private String alerttitle;
	
	
	/**
	 * Static accessor for the serialization constant, not a per-message value.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getWebviewtitle() {
		return webviewtitle;
	}
	public String getAlerttype() {
		return alerttype;
	}
	public String getAlerttitle() {
		return alerttitle;
	}
	public void setWebviewtitle(String webviewtitle) {
		this.webviewtitle = webviewtitle;
	}
	public void setAlerttype(String alerttype) {
		this.alerttype = alerttype;
	}
	public void setAlerttitle(String alerttitle) {
		this.alerttitle = alerttitle;
	}
	public String getTitle() {
		return title;
	}
	public String getAppcode() {
		return appcode;
	}
	public String getUrl() {
		return url;
	}
	public int getJumptype() {
		return jumptype;
	}
	public void setJumptype(int jumptype) {
		this.jumptype = jumptype;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setAppcode(String appcode) {
		this.appcode = appcode;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	@Override
	public String toString() {
		return "PushCustomModel [jumptype=" + jumptype + ", title=" + title + ", appcode=" + appcode + ", url=" + url + "]";
	}
	
	

}
