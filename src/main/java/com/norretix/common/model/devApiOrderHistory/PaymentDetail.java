/*
 * Binds one JSON payment object onto fields for Gson. Each @SerializedName gives the exact key,
 * and Gson sets the fields directly by reflection, so the getters and setters only pass values
 * through. Most keys are capitalised, but checkOutGroup and clientIP are lower case, and each
 * annotation copies the payload's spelling. Nothing is validated or converted, and a key missing
 * from the JSON leaves its field null.
 */
package com.norretix.common.model.devApiOrderHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentDetail {

    /**
     * Gson matches keys case-sensitively, so a payload key spelled "agentId" would leave this
     * field null.
     */
    @SerializedName("AgentId")
    @Expose
    private String agentId;
    /**
     * The amount is kept as text. A JSON number such as 150.5 is read as the string "150.5", and
     * callers that need arithmetic must parse it and cope with null.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("Channel")
    @Expose
    private String channel;
    @SerializedName("ClientUserAgent")
    @Expose
    private String clientUserAgent;
    @SerializedName("CurrencyCode")
    @Expose
    private String currencyCode;
    /**
     * The JSON key comes from the annotation, so renaming this field or its accessors does not
     * change the key Gson reads or writes.
     */
    @SerializedName("GV")
    @Expose
    private String gV;
    /**
     * Boxed Integer, so an absent OrderId stays null instead of 0. A fractional value such as 12.5
     * makes Gson throw JsonSyntaxException during parsing.
     */
    @SerializedName("OrderId")
    @Expose
    private Integer orderId;
    /**
     * Stored exactly as sent, with no date format applied, so any comparison or ordering must
     * parse it first.
     */
    @SerializedName("PaymentDate")
    @Expose
    private String paymentDate;
    /**
     * Also boxed, so null marks a missing PaymentDetailsId rather than zero.
     */
    @SerializedName("PaymentDetailsId")
    @Expose
    private Integer paymentDetailsId;
    @SerializedName("PaymentOption")
    @Expose
    private String paymentOption;
    @SerializedName("PaymentResponse")
    @Expose
    private String paymentResponse;
    @SerializedName("PaymentStatus")
    @Expose
    private String paymentStatus;
    @SerializedName("PaymentType")
    @Expose
    private String paymentType;
    @SerializedName("PointsBurned")
    @Expose
    private String pointsBurned;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    /**
     * This key and clientIP are lower camel case, unlike the capitalised keys above, and the
     * annotations keep that difference.
     */
    @SerializedName("checkOutGroup")
    @Expose
    private String checkOutGroup;
    @SerializedName("clientIP")
    @Expose
    private String clientIP;

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getClientUserAgent() {
        return clientUserAgent;
    }

    public void setClientUserAgent(String clientUserAgent) {
        this.clientUserAgent = clientUserAgent;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * The accessors are named GV while the field is gV. Gson ignores accessors and binds the field
     * itself.
     */
    public String getGV() {
        return gV;
    }

    public void setGV(String gV) {
        this.gV = gV;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public Integer getPaymentDetailsId() {
        return paymentDetailsId;
    }

    public void setPaymentDetailsId(Integer paymentDetailsId) {
        this.paymentDetailsId = paymentDetailsId;
    }

    public String getPaymentOption() {
        return paymentOption;
    }

    public void setPaymentOption(String paymentOption) {
        this.paymentOption = paymentOption;
    }

    public String getPaymentResponse() {
        return paymentResponse;
    }

    public void setPaymentResponse(String paymentResponse) {
        this.paymentResponse = paymentResponse;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPointsBurned() {
        return pointsBurned;
    }

    public void setPointsBurned(String pointsBurned) {
        this.pointsBurned = pointsBurned;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getCheckOutGroup() {
        return checkOutGroup;
    }

    public void setCheckOutGroup(String checkOutGroup) {
        this.checkOutGroup = checkOutGroup;
    }

    public String getClientIP() {
        return clientIP;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }
}
