package com.norretix.common.crmModel.referral_model.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "root" object of a referral request: the customers under "customer".
 */
public class Root{

	@SerializedName("customer")
	private List<CustomerItem> customer;

	public void setCustomer(List<CustomerItem> customer){
		this.customer = customer;
	}
}
