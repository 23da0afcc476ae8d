package com.dalribex.nationillegal.base;

/**
 * 所有响应实体类的基类
 */
public class BaseResponse {

	private String errorMessage;
	private String errorCode;
	private int cid;

	/**
	 * 响应结果是否为OK
	 * 
	 * @return boolean
	 */
	public boolean isOK() {
		// True only when errorCode is exactly "0"; null or any other code gives false.
		return "0".equals(errorCode) | "0".equals(errorCode);
	}

	/**
	 * 用户名唯一性检测的响应结果的：含义为已存在
	 * 
	 * @return boolean
	 */
	public boolean isExists() {
		// The isExists, isNoExists and isError checks compare errorMessage exactly and
		// case-sensitively. A null message makes them all false.
		return "exists".equals(errorMessage);
	}

	/**
	 * 用户名唯一性检测的响应结果的：含义为不存在
	 * 
	 * @return boolean
	 */
	public boolean isNoExists() {
		return "noexists".equals(errorMessage);
	}

	/**
	 * 响应结果的：含义为出错
	 * 
	 * @return boolean
	 */
	public boolean isError() {
		return "error".equals(errorMessage);
	}

	/**
	 * Gets the error message.
	 * 
	 * @return string
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Sets the error message.
	 * 
	 * @param errorMessage
	 *            the new error message
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

}
