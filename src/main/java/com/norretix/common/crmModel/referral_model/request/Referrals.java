/*
 * Referral block for one request customer, holding the campaign token and exactly one referral
 * type. Here "referral_type" is a JSON object, whereas the post-response Referrals reads that key
 * as an array.
 */
package com.norretix.common.crmModel.referral_model.request;

import com.google.gson.annotations.SerializedName;

public class Referrals{

	@SerializedName("referral_type")
	private ReferralType referralType;

	@SerializedName("campaign_token")
	private String campaignToken;

	public void setReferralType(ReferralType referralType){
		this.referralType = referralType;
	}

	public ReferralType getReferralType(){
		return referralType;
	}

	public void setCampaignToken(String campaignToken){
		this.campaignToken = campaignToken;
	}

	public String getCampaignToken(){
		return campaignToken;
	}
}
