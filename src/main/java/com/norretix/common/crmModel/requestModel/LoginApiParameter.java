/*
 * Gathers the login request body, which Gson writes under the keys mobile, key, deviceId and
 * brand. Callers fill it through the setters before sending.
 */
package com.norretix.common.crmModel.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the login (token generate) call: the mobile number and the device it comes from.
 */
public class LoginApiParameter {

    @SerializedName("mobile")
    @Expose
    private String mobile;

    /**
     * key has a setter but no getter. Gson reads the private field directly, so the key is still
     * written to the body.
     */
    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("deviceId")
    @Expose
    private String deviceId;

    @SerializedName("brand")
    @Expose
    private String brand;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
