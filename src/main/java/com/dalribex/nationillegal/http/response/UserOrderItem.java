/*
 * A serializable, mutable record for one order. It holds identifiers, car and policy-holder
 * details, a recipient address, coupon data, several prices and two remaining-time counters, all
 * set and read through plain accessors with no checks. Every field is a primitive or a String, so
 * default Java serialization covers the whole object. Strings start null, ints and longs 0, and
 * doubles 0.0. No field is derived from another: totals, discounts, status text and address parts
 * are stored exactly as set, and toString joins most of them into one line.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;

public class UserOrderItem implements Serializable {
	/**
	 * Fixed at 1L. Changing it makes previously serialized instances fail to deserialize with
	 * InvalidClassException. Adding or removing fields under the same value stays compatible, and
	 * absent fields get their defaults.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * id is an int defaulting to 0 and is separate from the String orderNo. Nothing in the class
	 * links the two.
	 */
	private int id;	
	private String orderNo;
	private String carNo;
	private String userId;
	/**
	 * insurTypesList is a single String, not a collection, and it is never split or parsed here.
	 */
	private String insurTypesList;
	private String insurCompId;
	private String channelId;
	//商业险生效时间
	private String bussiInsurEffecDate;
	//交强险生效时间
	private String trafficInsurEffecDate;
	/**
	 * orderStatus is an int code, and orderStatusDesc and orderColor are independent Strings.
	 * Setting one never changes the others, so whoever builds an item must set all three together.
	 */
	private int orderStatus;
	private String orderDate;
	private String sessionId;
	/**
	 * travelCardUrl and idCardUrl are stored as plain Strings. They are not checked to be
	 * well-formed URLs.
	 */
	private String travelCardUrl;
	private String idCardUrl;
	private String orderColor;
	private String insurCompName;
	private String orderStatusDesc;
	private String insurLogoUrl;
	/**
	 * All four insurance prices are doubles, as are payPrice and discountAmount, so fractional
	 * amounts carry binary rounding. For example, 0.1 + 0.2 gives 0.30000000000000004, and
	 * toString prints the raw value, so format before display.
	 */
	private double insurTrafficPrice;
	private double insurBussiPrice;
	private double insurTotalPrice;
	private double insurCarPrice;
	/**
	 * The insured person (insurName, insurIdCard, insurMobileNo) and the car owner (carOwnersName,
	 * carIdCard) are separate sets of fields. Nothing copies one into the other.
	 */
	private String insurName;
	private String insurIdCard;
	private String carOwnersName;
	private String carIdCard;
	/**
	 * The recipient fields are all independent: name, mobile, fullAddress, stateCityTown and the
	 * three recipientState/City/Town parts. Setting the parts does not rebuild fullAddress or
	 * stateCityTown, and the reverse is also true.
	 */
	private String recipientName;
	private String recipientMobileNo;
	private String fullAddress;
	private String bizPayDate;
	private String stateCityTown;
	private String recipientState;
	private String recipientCity;
	private String recipientTown;

	/**
	 * The car details registerDate, engineNo, vinNo and brandNo are kept as unparsed Strings.
	 */
	private String registerDate;
	private String engineNo;
	private String vinNo;
	private String brandNo;
	private String auditRemarks;
	private String insurMobileNo;
	/**
	 * couponCode, couponId and couponUserId are three unrelated Strings. None of them is checked
	 * against the others or against discountAmount.
	 */
	private String couponCode;
	/**
	 * The whole list is held in one String and is not parsed here.
	 */
	private String insurPriceList;//报价列表
	private String orderResult;
	private String areaId;
	private String reqPriceUser;
	private String reqPriceDate;
	/**
	 * A long that is 0 until set. No countdown runs inside the class; the value changes only
	 * through setRemainPayTime.
	 */
	private long   remainPayTime; //剩余支付时间
	private String remarks;
	private String orderOfferDesc;
	private double payPrice;
	private String showCreateDate;
	/**
	 * Like remainPayTime, this is a plain long that changes only when its setter is called.
	 */
	private long remainReqTime;
	private String orderReqDesc;
	/**
	 * The amount is never subtracted from any price in this class. payPrice and insurTotalPrice
	 * keep whatever was set on them.
	 */
	private double discountAmount;//优惠券优惠的金额
	private String couponId;//优惠券ID
	private String couponUserId;
	/**
	 * Also appears in toString, unlike the three coupon fields above it.
	 */
	private String insurUrl; //投保链接
	public String getInsurName() {
		return insurName;
	}
	public void setInsurName(String insurName) {
		this.insurName = insurName;
	}
	public String getInsurIdCard() {
		return insurIdCard;
	}
	public void setInsurIdCard(String insurIdCard) {
		this.insurIdCard = insurIdCard;
	}
	public String getCarOwnersName() {
		return carOwnersName;
	}
	public void setCarOwnersName(String carOwnersName) {
		this.carOwnersName = carOwnersName;
	}
	public String getCarIdCard() {
		return carIdCard;
	}
	public void setCarIdCard(String carIdCard) {
		this.carIdCard = carIdCard;
	}
	public String getRecipientName() {
		return recipientName;
	}
	public void setRecipientName(String recipientName) {
		this.recipientName = recipientName;
	}
	public String getRecipientMobileNo() {
		return recipientMobileNo;
	}
	public void setRecipientMobileNo(String recipientMobileNo) {
		this.recipientMobileNo = recipientMobileNo;
	}
	public String getFullAddress() {
		return fullAddress;
	}
	/**
	 * Stores the full address as given. The recipient state, city and town fields keep their own
	 * values.
	 */
	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}
	public String getBizPayDate() {
		return bizPayDate;
	}
	public void setBizPayDate(String bizPayDate) {
		this.bizPayDate = bizPayDate;
	}

	public int getId() {
		return id;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public String getUserId() {
		return userId;
	}
	public String getInsurTypesList() {
		return insurTypesList;
	}
	public String getInsurCompId() {
		return insurCompId;
	}
	public String getChannelId() {
		return channelId;
	}


	public String getBussiInsurEffecDate() {
		return bussiInsurEffecDate;
	}
	public String getTrafficInsurEffecDate() {
		return trafficInsurEffecDate;
	}
	public int getOrderStatus() {
		return orderStatus;
	}
	public String getOrderDate() {
		return orderDate;
	}
	public String getSessionId() {
		return sessionId;
	}
	public String getTravelCardUrl() {
		return travelCardUrl;
	}
	public String getIdCardUrl() {
		return idCardUrl;
	}
	public String getOrderColor() {
		return orderColor;
	}
	public String getInsurCompName() {
		return insurCompName;
	}
	public String getOrderStatusDesc() {
		return orderStatusDesc;
	}
	public String getInsurLogoUrl() {
		return insurLogoUrl;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setInsurTypesList(String insurTypesList) {
		this.insurTypesList = insurTypesList;
	}
	public void setInsurCompId(String insurCompId) {
		this.insurCompId = insurCompId;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setBussiInsurEffecDate(String bussiInsurEffecDate) {
		this.bussiInsurEffecDate = bussiInsurEffecDate;
	}
	public void setTrafficInsurEffecDate(String trafficInsurEffecDate) {
		this.trafficInsurEffecDate = trafficInsurEffecDate;
	}
	/**
	 * Replaces only the numeric code. orderStatusDesc and orderColor keep their old text until
	 * their own setters run.
	 */
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}
	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public void setTravelCardUrl(String travelCardUrl) {
		this.travelCardUrl = travelCardUrl;
	}
	public void setIdCardUrl(String idCardUrl) {
		this.idCardUrl = idCardUrl;
	}
	public void setOrderColor(String orderColor) {
		this.orderColor = orderColor;
	}
	public void setInsurCompName(String insurCompName) {
		this.insurCompName = insurCompName;
	}
	public void setOrderStatusDesc(String orderStatusDesc) {
		this.orderStatusDesc = orderStatusDesc;
	}
	public void setInsurLogoUrl(String insurLogoUrl) {
		this.insurLogoUrl = insurLogoUrl;
	}


	public String getCarNo() {
		return carNo;
	}
	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public double getInsurTrafficPrice() {
		return insurTrafficPrice;
	}
	public void setInsurTrafficPrice(double insurTrafficPrice) {
		this.insurTrafficPrice = insurTrafficPrice;
	}
	public double getInsurBussiPrice() {
		return insurBussiPrice;
	}
	public void setInsurBussiPrice(double insurBussiPrice) {
		this.insurBussiPrice = insurBussiPrice;
	}
	public double getInsurTotalPrice() {
		return insurTotalPrice;
	}
	public void setInsurTotalPrice(double insurTotalPrice) {
		// Stores the total as given. It is not recomputed from insurTrafficPrice and
		// insurBussiPrice, and those setters do not touch it either.
		this.insurTotalPrice = insurTotalPrice;
	}
	public double getInsurCarPrice() {
		return insurCarPrice;
	}
	public void setInsurCarPrice(double insurCarPrice) {
		this.insurCarPrice = insurCarPrice;
	}
	public String getInsurMobileNo() {
		return insurMobileNo;
	}
	public void setInsurMobileNo(String insurMobileNo) {
		this.insurMobileNo = insurMobileNo;
	}
	public String getAuditRemarks() {
		return auditRemarks;
	}
	public void setAuditRemarks(String auditRemarks) {
		this.auditRemarks = auditRemarks;
	}
	public String getCouponCode() {
		return couponCode;
	}
	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}
	public String getStateCityTown() {
		return stateCityTown;
	}
	/**
	 * The combined text is stored whole and is not split into recipientState, recipientCity or
	 * recipientTown.
	 */
	public void setStateCityTown(String stateCityTown) {
		this.stateCityTown = stateCityTown;
	}
	public String getRegisterDate() {
		return registerDate;
	}
	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}

	public String getEngineNo() {
		return engineNo;
	}
	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}
	public String getVinNo() {
		return vinNo;
	}
	public void setVinNo(String vinNo) {
		this.vinNo = vinNo;
	}
	public String getBrandNo() {
		return brandNo;
	}
	public void setBrandNo(String brandNo) {
		this.brandNo = brandNo;
	}
	public String getInsurPriceList() {
		return insurPriceList;
	}
	public void setInsurPriceList(String insurPriceList) {
		this.insurPriceList = insurPriceList;
	}
	public String getOrderResult() {
		return orderResult;
	}
	public void setOrderResult(String orderResult) {
		this.orderResult = orderResult;
	}
	public String getAreaId() {
		return areaId;
	}
	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
	public String getReqPriceUser() {
		return reqPriceUser;
	}
	public void setReqPriceUser(String reqPriceUser) {
		this.reqPriceUser = reqPriceUser;
	}
	public String getReqPriceDate() {
		return reqPriceDate;
	}
	public void setReqPriceDate(String reqPriceDate) {
		this.reqPriceDate = reqPriceDate;
	}
	public long getRemainPayTime() {
		return remainPayTime;
	}
	public void setRemainPayTime(long remainPayTime) {
		// Any long is accepted, including a negative one. There is no clamping or unit conversion.
		this.remainPayTime = remainPayTime;
	}
	public String getRecipientState() {
		return recipientState;
	}
	public void setRecipientState(String recipientState) {
		this.recipientState = recipientState;
	}
	public String getRecipientCity() {
		return recipientCity;
	}
	public void setRecipientCity(String recipientCity) {
		this.recipientCity = recipientCity;
	}
	public String getRecipientTown() {
		return recipientTown;
	}
	public void setRecipientTown(String recipientTown) {
		this.recipientTown = recipientTown;
	}
	public String getInsurUrl() {
		return insurUrl;
	}
	public void setInsurUrl(String insurUrl) {
		this.insurUrl = insurUrl;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public String getOrderOfferDesc() {
		return orderOfferDesc;
	}
	public void setOrderOfferDesc(String orderOfferDesc) {
		this.orderOfferDesc = orderOfferDesc;
	}
	public String getShowCreateDate() {
		return showCreateDate;
	}
	public void setShowCreateDate(String showCreateDate) {
		this.showCreateDate = showCreateDate;
	}
	public double getPayPrice() {
		return payPrice;
	}
	public void setPayPrice(double payPrice) {
		// Stored independently of discountAmount and insurTotalPrice, so no subtraction happens
		// here.
		this.payPrice = payPrice;
	}
	public long getRemainReqTime() {
		return remainReqTime;
	}
	public void setRemainReqTime(long remainReqTime) {
		this.remainReqTime = remainReqTime;
	}
	public String getOrderReqDesc() {
		return orderReqDesc;
	}
	public void setOrderReqDesc(String orderReqDesc) {
		this.orderReqDesc = orderReqDesc;
	}
	public double getDiscountAmount() {
		return discountAmount;
	}
	public void setDiscountAmount(double discountAmount) {
		// Does not adjust payPrice or any other price.
		this.discountAmount = discountAmount;
	}
	public String getCouponUserId() {
		return couponUserId;
	}
	public void setCouponUserId(String couponUserId) {
		this.couponUserId = couponUserId;
	}
	public String getCouponId() {
		return couponId;
	}
	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}
	/**
	 * Builds one line of name=value pairs in its own field order. Unset Strings print as null,
	 * doubles as 0.0 and ints as 0, for example "UserOrderItem [id=0, orderNo=null, ...". It
	 * leaves out remainReqTime, orderReqDesc, discountAmount, couponId and couponUserId, so those
	 * five never appear in its output. Its output includes personal fields as stored, such as
	 * insurIdCard, carIdCard and recipientMobileNo.
	 */
	@Override
	public String toString() {
		return "UserOrderItem [id=" + id + ", orderNo=" + orderNo + ", carNo="
				+ carNo + ", userId=" + userId + ", insurUrl=" + insurUrl
				+ ", insurTypesList=" + insurTypesList + ", insurCompId="
				+ insurCompId + ", channelId=" + channelId + ", insurMobileNo="
				+ insurMobileNo + ", bussiInsurEffecDate="
				+ bussiInsurEffecDate + ", registerDate=" + registerDate
				+ ", engineNo=" + engineNo + ", vinNo=" + vinNo + ", brandNo="
				+ brandNo + ", trafficInsurEffecDate=" + trafficInsurEffecDate
				+ ", auditRemarks=" + auditRemarks + ", orderStatus="
				+ orderStatus + ", orderDate=" + orderDate + ", sessionId="
				+ sessionId + ", travelCardUrl=" + travelCardUrl
				+ ", idCardUrl=" + idCardUrl + ", orderColor=" + orderColor
				+ ", couponCode=" + couponCode + ", insurCompName="
				+ insurCompName + ", orderStatusDesc=" + orderStatusDesc
				+ ", insurLogoUrl=" + insurLogoUrl + ", insurTrafficPrice="
				+ insurTrafficPrice + ", insurBussiPrice=" + insurBussiPrice
				+ ", insurTotalPrice=" + insurTotalPrice + ", insurCarPrice="
				+ insurCarPrice + ", insurName=" + insurName + ", insurIdCard="
				+ insurIdCard + ", carOwnersName=" + carOwnersName
				+ ", carIdCard=" + carIdCard + ", recipientName="
				+ recipientName + ", recipientMobileNo=" + recipientMobileNo
				+ ", fullAddress=" + fullAddress + ", bizPayDate=" + bizPayDate
				+ ", stateCityTown=" + stateCityTown + ", insurPriceList="
				+ insurPriceList + ", orderResult=" + orderResult + ", areaId="
				+ areaId + ", reqPriceUser=" + reqPriceUser + ", reqPriceDate="
				+ reqPriceDate + ", remainPayTime=" + remainPayTime
				+ ", remarks=" + remarks + ", orderOfferDesc=" + orderOfferDesc
				+ ", payPrice=" + payPrice + ", showCreateDate=" + showCreateDate
				+ ", recipientState=" + recipientState + ", recipientCity=" + recipientCity
				+ ", recipientTown=" + recipientTown + "]";
	}
	
}
