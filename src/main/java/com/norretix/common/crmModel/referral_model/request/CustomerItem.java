/*
 * Customer entry of a referral request, identified only by mobile and with its referrals attached;
 * by default Gson leaves out either field when it is null.
 */
package com.norretix.common.crmModel.referral_model.request;

import com.google.gson.annotations.SerializedName;

public class CustomerItem{

	@SerializedName("referrals")
	private Referrals referrals;

	@SerializedName("mobile")
	private String mobile;

	public void setReferrals(Referrals referrals){
		this.referrals = referrals;
	}

	public Referrals getReferrals(){
		return referrals;
	}

	public void setMobile(String mobile){
		this.mobile = mobile;
	}

	public String getMobile(){
		return mobile;
	}
}
