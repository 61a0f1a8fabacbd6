/*
 * Wraps the object under the JSON key points as a PointsRedeemtion, exposed through one getter and
 * one setter.
 */
package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointHistoryRedemption {

    @Expose
    @SerializedName("points")
    private PointsRedeemtion points;

    public PointsRedeemtion getPoints() {
        return points;
    }

    public void setPoints(PointsRedeemtion points) {
        this.points = points;
    }
}
