/*
 * A plain, mutable holder for one car record, with four int fields and eighteen String fields.
 * Each field is private and is read and written only through its own getter and setter, which do
 * no checks, conversion or cross-field work. Ints start at 0 and Strings at null until a setter
 * runs, so callers must tell an unset value apart from a stored zero. There is no equals, hashCode
 * or toString, so Object's identity-based versions apply, and two instances holding the same
 * values are not equal.
 */
package com.dalribex.nationillegal.http.response;

public class UserCar {
	/**
	 * The capitalised names CarID, CarSysID and InsuranceID stay as written. Their accessors still
	 * read getCarID, setCarID and so on.
	 */
	private int CarID;
	/**
	 * auditFlag is an int, while certifyStatus and auditRemarks are Strings. 0 is both the default
	 * and a valid stored value, so a fresh object cannot be told apart from one set to 0.
	 */
	private int auditFlag;
	private int CarSysID;
	private int InsuranceID;
	private String logourl;
	private String userid;
	private String certifyImgUrl;
	private String car_number;
	private String brand_no;
	private String insuracetype;
	private String cartype;
	/**
	 * registdate, buyDate and createtime are stored as raw Strings and never parsed. Their format
	 * is whatever the setter received, and any comparison between them is by text, not by date.
	 */
	private String registdate;
	/**
	 * certifyStatus is text, so compare it with equals, not ==.
	 */
	private String certifyStatus;
	private String buyDate;
	private String compect;
	private String breakrule_city;
	private String auditRemarks;
	private String engine_number;
	private String vin_number;
	private String brandcode;
	private String createtime;
	private String carSeriesId;
	
	public int getCarID() {
		return CarID;
	}
	/**
	 * The parameter carID differs from the field CarID only in case, so the bare assignment writes
	 * the field without this. setCarSysID and setInsuranceID rely on the same difference.
	 */
	public void setCarID(int carID) {
		CarID = carID;
	}
	public int getAuditFlag(){
		return auditFlag;
	}
	public void setAuditFlag(int auditFlag){
		this.auditFlag=auditFlag;
	}
	public int getCarSysID() {
		return CarSysID;
	}
	public void setCarSysID(int carSysID) {
		CarSysID = carSysID;
	}
	public int getInsuranceID() {
		return InsuranceID;
	}
	public void setInsuranceID(int insuranceID) {
		InsuranceID = insuranceID;
	}
	public String getLogourl() {
		return logourl;
	}
	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getCertifyImgUrl() {
		return certifyImgUrl;
	}
	public void setCertifyImgUrl(String certifyImgUrl) {
		this.certifyImgUrl = certifyImgUrl;
	}
	public String getBrand_no() {
		return brand_no;
	}
	public void setBrand_no(String brand_no) {
		this.brand_no = brand_no;
	}
	public String getInsuracetype() {
		return insuracetype;
	}
	public void setInsuracetype(String insuracetype) {
		this.insuracetype = insuracetype;
	}
	public String getCartype() {
		return cartype;
	}
	public void setCartype(String cartype) {
		this.cartype = cartype;
	}
	public String getBuyDate() {
		return buyDate;
	}
	public void setBuyDate(String buyDate) {
		this.buyDate = buyDate;
	}
	public String getCertifyStatus() {
		return certifyStatus;
	}
	public void setCertifyStatus(String certifyStatus) {
		this.certifyStatus = certifyStatus;
	}
	public String getRegistdate() {
		return registdate;
	}
	public void setRegistdate(String registdate) {
		this.registdate = registdate;
	}
	public String getCompect() {
		return compect;
	}
	public void setCompect(String compect) {
		this.compect = compect;
	}
	public String getBreakrule_city() {
		return breakrule_city;
	}
	public void setBreakrule_city(String breakrule_city) {
		this.breakrule_city = breakrule_city;
	}
	public String getAuditRemarks() {
		return auditRemarks;
	}
	public void setAuditRemarks(String auditRemarks) {
		this.auditRemarks = auditRemarks;
	}
	public String getEngine_number() {
		return engine_number;
	}
	public void setEngine_number(String engine_number) {
		this.engine_number = engine_number;
	}
	public String getVin_number() {
		return vin_number;
	}
	public void setVin_number(String vin_number) {
		this.vin_number = vin_number;
	}
	public String getBrandcode() {
		return brandcode;
	}
	public void setBrandcode(String brandcode) {
		this.brandcode = brandcode;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getCarSeriesId() {
		return carSeriesId;
	}
	public void setCarSeriesId(String carSeriesId) {
		this.carSeriesId = carSeriesId;
	}
	public String getCar_number() {
		return car_number;
	}
	public void setCar_number(String car_number) {
		this.car_number = car_number;
	}
   
	
}
