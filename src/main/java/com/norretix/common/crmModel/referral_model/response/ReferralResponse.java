package com.norretix.common.crmModel.referral_model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the referral status call, wrapped in "response".
 */
public class ReferralResponse{

	@SerializedName("response")
	private Response response;

	public Response getResponse(){
		return response;
	}
}
