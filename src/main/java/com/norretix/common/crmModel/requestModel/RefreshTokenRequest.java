package com.norretix.common.crmModel.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the token refresh: the stored refresh key and the identity it was issued to.
 */
public class RefreshTokenRequest {

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("deviceId")
    @Expose
    private String deviceId;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("brand")
    @Expose
    private String brand;

    public void setKey(String key) {
        this.key = key;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
