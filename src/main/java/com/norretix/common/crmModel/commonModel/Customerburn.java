/*
 * Holds the object that Gson maps from a JSON redemptions key as a PointHistoryRedemption, with a
 * plain getter and setter and no parcel support.
 */
package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Customerburn {
    @SerializedName("redemptions")
    @Expose
    private PointHistoryRedemption redemptions;
    /**
     *  getters
     */
    public PointHistoryRedemption getRedemptions() {
        return redemptions;
    }

    /**
     * setters
     */
    public void setRedemptions(PointHistoryRedemption redemptions) {
        this.redemptions = redemptions;
    }
}
