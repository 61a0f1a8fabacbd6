package com.norretix.common.crmModel.referral_model.post_response;

import com.google.gson.annotations.SerializedName;

/**
 * Status of a referral post reply; only the code is read.
 */
public class Status{

	@SerializedName("code")
	private Integer code;

	public Integer getCode(){
		return code;
	}
}
