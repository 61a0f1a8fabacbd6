/*
 * One coupon from a referral response, reached through EventTypeItem and then Coupons. Its code,
 * value and validity date are all kept as raw strings, and its redemption details sit in a nested
 * RedemptionInfo.
 */
package com.norretix.common.crmModel.referral_model.response;

import com.google.gson.annotations.SerializedName;

public class Coupon{

	@SerializedName("code")
	private String code;

	@SerializedName("valid_till")
	private String validTill;

	@SerializedName("redemption_info")
	private RedemptionInfo redemptionInfo;

	/**
	 * Held as a string, so any arithmetic on it needs parsing by the caller.
	 */
	@SerializedName("value")
	private String value;

	public void setCode(String code){
		this.code = code;
	}

	public String getCode(){
		return code;
	}

	public void setValidTill(String validTill){
		this.validTill = validTill;
	}

	public String getValidTill(){
		return validTill;
	}

	public void setRedemptionInfo(RedemptionInfo redemptionInfo){
		this.redemptionInfo = redemptionInfo;
	}

	public RedemptionInfo getRedemptionInfo(){
		return redemptionInfo;
	}

	public void setValue(String value){
		this.value = value;
	}

	public String getValue(){
		return value;
	}
}
