package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "points" object of a burn history: the redemptions under "point".
 */
public class PointsRedeemtion {

    @Expose
    @SerializedName("point")
    private List<Point> point;

    public List<Point> getPoint() {
        return point;
    }
}
