/*
 * Redemption state of a coupon. Both "redeemed" and "redeemed_on" are kept as the raw strings the
 * JSON supplies, so callers compare or parse them themselves.
 */
package com.norretix.common.crmModel.referral_model.response;

import com.google.gson.annotations.SerializedName;

public class RedemptionInfo{

	@SerializedName("redeemed")
	private String redeemed;

	@SerializedName("redeemed_on")
	private String redeemedOn;

	public void setRedeemedOn(String redeemedOn){
		this.redeemedOn = redeemedOn;
	}

	public String getRedeemedOn(){
		return redeemedOn;
	}

	public void setRedeemed(String redeemed){
		this.redeemed = redeemed;
	}

	public String getRedeemed(){
		return redeemed;
	}
}
