package com.norretix.common.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the reward purchase call: the caller's brand and mobile.
 */
public class BuyRewardsRequest {

    @SerializedName("brand")
    @Expose
    public String brand;

    @SerializedName("mobile")
    @Expose
    public String mobile;
}
