/*
 * Top-level Gson binding for a referral post response, pairing the customers block with a status
 * block; either one stays null when its JSON key is absent.
 */
package com.norretix.common.crmModel.referral_model.post_response;

import com.google.gson.annotations.SerializedName;

public class ReferrPostResponse{

	@SerializedName("customers")
	private Customers customers;

	@SerializedName("status")
	private Status status;

	public void setCustomers(Customers customers){
		this.customers = customers;
	}

	public Customers getCustomers(){
		return customers;
	}

	public void setStatus(Status status){
		this.status = status;
	}

	public Status getStatus(){
		return status;
	}
}
