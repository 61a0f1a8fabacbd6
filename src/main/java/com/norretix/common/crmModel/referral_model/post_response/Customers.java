package com.norretix.common.crmModel.referral_model.post_response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The customers of a referral post reply, under "customer".
 */
public class Customers{

	@SerializedName("customer")
	private List<CustomerItem> customer;

	public List<CustomerItem> getCustomer(){
		return customer;
	}
}
