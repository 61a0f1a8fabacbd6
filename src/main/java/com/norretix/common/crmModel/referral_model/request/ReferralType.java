/*
 * Referral type of a request: a "type" string with the list of entries sent under "referral"; by
 * default Gson omits either one when it is left null.
 */
package com.norretix.common.crmModel.referral_model.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferralType{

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
