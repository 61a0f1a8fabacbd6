/*
 * Gathers the OTP request body, which Gson writes under the keys mobile, brand, deviceId,
 * sessionId and otp.
 */
package com.norretix.common.crmModel.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the OTP generate and validate calls: the login session plus, on validate, the OTP.
 */
public class OtpApiParameter {

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("brand")
    @Expose
    private String brand;

    @SerializedName("deviceId")
    @Expose
    private String deviceId;

    /**
     * sessionId and otp have setters only, and Gson writes them straight from the fields. A field
     * the caller never sets stays null, as otp does for a call that sets no OTP.
     */
    @SerializedName("sessionId")
    @Expose
    private String sessionId;

    @SerializedName("otp")
    @Expose
    private String otp;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
