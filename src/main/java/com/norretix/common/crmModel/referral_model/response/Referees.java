/*
 * Wraps the "referee" array as a list of RefereeItem for one customer; an absent array leaves the
 * list null.
 */
package com.norretix.common.crmModel.referral_model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Referees{

	@SerializedName("referee")
	private List<RefereeItem> referee;

	public void setReferee(List<RefereeItem> referee){
		this.referee = referee;
	}

	public List<RefereeItem> getReferee(){
		return referee;
	}
}
