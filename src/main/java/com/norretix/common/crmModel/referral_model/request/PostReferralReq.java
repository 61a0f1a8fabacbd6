package com.norretix.common.crmModel.referral_model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the referral status call: the caller's token, brand, device and mobile.
 */
public class PostReferralReq{

	@SerializedName("authToken")
	private String authToken;

	@SerializedName("brand")
	private String brand;

	@SerializedName("deviceId")
	private String deviceId;

	@SerializedName("mobile")
	private String mobile;

	public PostReferralReq(String authToken, String brand, String deviceId, String mobile){
		this.authToken = authToken;
		this.brand = brand;
		this.deviceId = deviceId;
		this.mobile = mobile;
	}
}
