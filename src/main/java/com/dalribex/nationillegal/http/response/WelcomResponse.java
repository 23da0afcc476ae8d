/*
 * Welcome response envelope made Serializable so it can travel as an Intent extra; the
 * advertisement screen reads it back under the key welcomchs.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

import java.io.Serializable;

public class WelcomResponse extends BaseResponse implements Serializable {
	private static final long serialVersionUID = -4704900215423954410L;
	private WelcomData data;

	public WelcomData getData() {
		return data;
	}

	public void setData(WelcomData data) {
		this.data = data;
	}
}
