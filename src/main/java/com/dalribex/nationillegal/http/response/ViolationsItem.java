/*
 * A serializable holder for four int values and a ViolationsHistoryList. Each is exposed by a
 * plain getter and setter, with no checks and nothing derived between them; the ints read 0 until
 * set.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;

public class ViolationsItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private int fenSum;
	private int moneySum;
	private int wzCount;
	private int hasNew;
	/**
	 * Serializing an item also writes historyList. That means ViolationsHistoryList must be
	 * Serializable whenever this field is non-null, or writing fails with
	 * NotSerializableException.
	 */
	private ViolationsHistoryList historyList;
	
	public ViolationsHistoryList getHistoryList() {
		return historyList;
	}
	public void setHistoryList(ViolationsHistoryList historyList) {
		this.historyList = historyList;
	}
	public int getHasNew() {
		return hasNew;
	}
	public void setHasNew(int hasNew) {
		this.hasNew = hasNew;
	}
	public int getWzCount() {
		return wzCount;
	}
	public int getMoneySum() {
		return moneySum;
	}
	public int getFenSum() {
		return fenSum;
	}
	public void setWzCount(int wzCount) {
		this.wzCount = wzCount;
	}
	public void setMoneySum(int moneySum) {
		this.moneySum = moneySum;
	}
	public void setFenSum(int fenSum) {
		this.fenSum = fenSum;
	}
	

}
