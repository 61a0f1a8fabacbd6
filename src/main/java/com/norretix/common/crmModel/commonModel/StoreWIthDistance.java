/*
 * Maps one store entry of a store locator reply: name, description, code and organisation id as
 * strings, plus coordinates and distance as numbers. There are only getters, so instances are
 * filled by Gson.
 */
package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One nearby store of the store locator, with its distance in km.
 */
public class StoreWIthDistance {

    @Expose
    @SerializedName("storeName")
    private String storeName;

    @Expose
    @SerializedName("storeDescription")
    private String storeDescription;

    @Expose
    @SerializedName("storeCode")
    private String storeCode;

    @Expose
    @SerializedName("orgId")
    private String orgId;

    /**
     * Latitude, longitude and distance are primitive doubles, so a missing key leaves 0.0 rather
     * than null. A caller cannot tell an absent value from a real zero.
     */
    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    @Expose
    @SerializedName("distance")
    private double distance;

    public String getStoreName() {
        return storeName;
    }

    public String getStoreDescription() {
        return storeDescription;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getOrgId() {
        return orgId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getDistance() {
        return distance;
    }
}
