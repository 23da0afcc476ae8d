/*
 * Insurance order submission carrying the insured person, the recipient's address, document image
 * URLs and two start dates. As a BaseRequest, its instance fields are posted as form fields of the
 * same name. Because it is also Serializable, the same object can be serialized whole. String
 * fields left null are skipped, but channelId is an int and is always sent.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

import java.io.Serializable;

public class SubmitInsurReuquest extends BaseRequest implements Serializable {
    /**
     * Static, so getParams skips it and it is not sent to the server.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String userId;
    /**
     * Sent even when unset, as channelId=0. Here it is an int, while the other request classes
     * keep channelId as a String.
     */
    private int channelId;
    private String companyId;
    private String insurCompId;
    /**
     * Holds a single string, so any list inside it has to be built by the caller before calling
     * the setter.
     */
    private String insurTypesList;
    private String insurName;
    private String insurIdCard;
    private String recipientName;
    private String recipientMobileNo;
    private String recipientState;
    private String recipientCity;
    private String recipientTown;
    private String fullAddress;
    /**
     * Holds a URL string rather than a File, so it is posted as text and this class does not
     * upload an image.
     */
    private String travelCardUrl; // 行驶证
    private String idCardUrl; // 身份证
    /**
     * Both effective dates are plain strings, sent as given, with no format check.
     */
    private String bussiInsurEffecDate; // 商业险生效日期
    private String trafficInsurEffecDate; // 交强险生效日期

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setInsurCompId(String insurCompId) {
        this.insurCompId = insurCompId;
    }

    public void setInsurTypesList(String insurTypesList) {
        this.insurTypesList = insurTypesList;
    }

    public void setInsurName(String insurName) {
        this.insurName = insurName;
    }

    public void setInsurIdCard(String insurIdCard) {
        this.insurIdCard = insurIdCard;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setRecipientMobileNo(String recipientMobileNo) {
        this.recipientMobileNo = recipientMobileNo;
    }

    public void setRecipientState(String recipientState) {
        this.recipientState = recipientState;
    }

    public void setRecipientCity(String recipientCity) {
        this.recipientCity = recipientCity;
    }

    public void setRecipientTown(String recipientTown) {
        this.recipientTown = recipientTown;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getTravelCardUrl() {
        return travelCardUrl;
    }

    public void setTravelCardUrl(String travelCardUrl) {
        this.travelCardUrl = travelCardUrl;
    }

    public String getIdCardUrl() {
        return idCardUrl;
    }

    public void setIdCardUrl(String idCardUrl) {
        this.idCardUrl = idCardUrl;
    }

    public String getBussiInsurEffecDate() {
        return bussiInsurEffecDate;
    }

    public void setBussiInsurEffecDate(String bussiInsurEffecDate) {
        this.bussiInsurEffecDate = bussiInsurEffecDate;
    }

    public String getTrafficInsurEffecDate() {
        return trafficInsurEffecDate;
    }

    public void setTrafficInsurEffecDate(String trafficInsurEffecDate) {
        this.trafficInsurEffecDate = trafficInsurEffecDate;
    }
}
