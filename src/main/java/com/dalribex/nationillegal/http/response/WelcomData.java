/*
 * Serializable payload of the welcome response, holding a server URL and a comma-separated startup
 * string that the advertisement screen splits into its page URL and title.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;

public class WelcomData implements Serializable {
	private static final long serialVersionUID = 1329173946856864629L;
	private String ServerUrl;
	
	/** Comma-separated; index 2 is the page URL, index 3 the title */
	private String StartupUrl;
	


	public String getServerUrl() {
		return ServerUrl;
	}

	public void setServerUrl(String serverUrl) {
		ServerUrl = serverUrl;
	}

	public String getStartupUrl() {
		return StartupUrl;
	}

	public void setStartupUrl(String startupUrl) {
		StartupUrl = startupUrl;
	}

}
