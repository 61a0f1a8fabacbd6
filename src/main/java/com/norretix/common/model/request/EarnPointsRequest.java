/*
 * Gathers the earn points request body. Callers fill it through setters only, and Gson writes the
 * private fields under the keys shown, including the imageIds and codes lists.
 */
package com.norretix.common.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of the earn points call: scanned codes, invoice image ids, store and caller.
 */
public class EarnPointsRequest {

    /**
     * The setters store the caller's lists by reference, so a later change to those lists shows up
     * in the body sent.
     */
    @SerializedName("imageIds")
    @Expose
    private ArrayList<String> imageIds;

    @SerializedName("codes")
    @Expose
    private ArrayList<String> codes;

    @SerializedName("tillIun")
    @Expose
    private String tillIun;

    @SerializedName("orgId")
    @Expose
    private String orgId;

    @SerializedName("brand")
    @Expose
    private String brand;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("deviceId")
    @Expose
    private String deviceId;

    /**
     * No setter checks its input; a null or empty value is stored as given.
     */
    @SerializedName("referralCode")
    @Expose
    private String referralCode;

    public void setImageIds(ArrayList<String> imageIds) {
        this.imageIds = imageIds;
    }

    public void setCodes(ArrayList<String> codes) {
        this.codes = codes;
    }

    public void setTillIun(String tillIun) {
        this.tillIun = tillIun;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }
}
