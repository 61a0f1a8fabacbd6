/*
 * Gson model holding awardedPoints from a redeem response as a String, so callers parse it before
 * any arithmetic.
 */
package com.norretix.common.crmModel.responseModel.redeemCodes;

import com.google.gson.annotations.SerializedName;

public class Data{

	@SerializedName("awardedPoints")
	private String awardedPoints;

	public void setAwardedPoints(String awardedPoints){
		this.awardedPoints = awardedPoints;
	}

	public String getAwardedPoints(){
		return awardedPoints;
	}
}
