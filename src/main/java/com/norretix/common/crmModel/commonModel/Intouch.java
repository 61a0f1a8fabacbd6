/*
 * Holds a coupon code, its expiry and the points redeemed, all as strings, with plain accessors.
 * The JSON keys are camelCase, and two differ from the field names: couponCode fills couponcode
 * and pointsRedeemed fills points.
 */
package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Intouch {

    @Expose
    @SerializedName("couponCode")
    private String couponcode;

    @Expose
    @SerializedName("codeExpiry")
    private String codeExpiry;

    @Expose
    @SerializedName("pointsRedeemed")
    private String points;

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }

    public String getCodeExpiry() {
        return codeExpiry;
    }

    public void setCodeExpiry(String codeExpiry) {
        this.codeExpiry = codeExpiry;
    }
}
