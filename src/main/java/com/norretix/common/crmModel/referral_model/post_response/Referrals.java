/*
 * Wraps the "referral_type" JSON array as a list of ReferralTypeItem, so one customer in a post
 * response can carry several referral types.
 */
package com.norretix.common.crmModel.referral_model.post_response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Referrals{

	@SerializedName("referral_type")
	private List<ReferralTypeItem> referralType;

	public void setReferralType(List<ReferralTypeItem> referralType){
		this.referralType = referralType;
	}

	public List<ReferralTypeItem> getReferralType(){
		return referralType;
	}
}
