/*
 * Invitees of a customer, grouped by referral type through the "referral_type" array of
 * ReferralTypeItem from this package.
 */
package com.norretix.common.crmModel.referral_model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Invitees{

	@SerializedName("referral_type")
	private List<ReferralTypeItem> referralType;

	public void setReferralType(List<ReferralTypeItem> referralType){
		this.referralType = referralType;
	}

	public List<ReferralTypeItem> getReferralType(){
		return referralType;
	}
}
