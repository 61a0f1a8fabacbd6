/*
 * Names one event type and carries the coupons issued for it; Incentives groups these items in its
 * "event_type" list.
 */
package com.norretix.common.crmModel.referral_model.response;

import com.google.gson.annotations.SerializedName;

public class EventTypeItem{

	@SerializedName("coupons")
	private Coupons coupons;

	@SerializedName("name")
	private String name;

	public void setCoupons(Coupons coupons){
		this.coupons = coupons;
	}

	public Coupons getCoupons(){
		return coupons;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}
}
