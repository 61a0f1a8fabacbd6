/*
 * Holds the minimum visit count and minimum purchase, from min_num_visits and min_purchase, as
 * strings with plain accessors.
 */
package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MembershipRetentionCriteria {

    /**
     * Kept as text, so a JSON 3 arrives as the string 3 and must be parsed before comparing.
     */
    @Expose
    @SerializedName("min_num_visits")
    private String minNumVisits;

    @Expose
    @SerializedName("min_purchase")
    private String minPurchase;

    public String getMinPurchase() {
        return minPurchase;
    }

    public void setMinPurchase(String minPurchase) {
        this.minPurchase = minPurchase;
    }

    public String getMinNumVisits() {
        return minNumVisits;
    }

    public void setMinNumVisits(String minNumVisits) {
        this.minNumVisits = minNumVisits;
    }
}
