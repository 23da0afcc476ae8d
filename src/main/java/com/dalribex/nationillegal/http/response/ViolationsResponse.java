/*
 * A serializable BaseResponse subclass whose data member holds one ViolationsItem. The item stays
 * null until setData runs, and serializing the response writes it as well.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

import java.io.Serializable;

public class ViolationsResponse extends BaseResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	private ViolationsItem data;
	public ViolationsItem getData() {
		return data;
	}
	public void setData(ViolationsItem data) {
		this.data = data;
	}
	
}
