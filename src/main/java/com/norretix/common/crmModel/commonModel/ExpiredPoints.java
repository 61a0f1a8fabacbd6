/*
 * Typed holder for an expired points item list; Customer.getExpiredPoints copies this list when
 * one was set through Customer.setExpiredPoints.
 */
package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExpiredPoints {
    @SerializedName("item")
    @Expose
    private List<ExpiredPointsItem> item;

    public void setItem(List<ExpiredPointsItem> items) {
        this.item = items;
    }

    public List<ExpiredPointsItem> getItem() {
        return item;
    }
}
