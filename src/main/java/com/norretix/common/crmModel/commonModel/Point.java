package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One points redemption of the points history: the points redeemed and when.
 */
public class Point {

    @Expose
    @SerializedName("points_redeemed")
    private String pointsRedeemed;

    @Expose
    @SerializedName("redeemed_time")
    private String redeemedTime;

    public String getPointsRedeemed() {
        return pointsRedeemed;
    }

    public String getRedeemedTime() {
        return redeemedTime;
    }
}
