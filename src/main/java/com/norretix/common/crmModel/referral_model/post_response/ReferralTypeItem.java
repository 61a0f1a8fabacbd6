/*
 * One referral type inside the post response: the type string under "type" and the list of
 * referral entries under "referral". A missing or null array leaves the list null rather than
 * empty.
 */
package com.norretix.common.crmModel.referral_model.post_response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferralTypeItem{

	@SerializedName("referral")
	private List<ReferralItem> referral;

	@SerializedName("type")
	private String type;

	public void setReferral(List<ReferralItem> referral){
		this.referral = referral;
	}

	public List<ReferralItem> getReferral(){
		return referral;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}
}
