/*
 * Top-level Gson binding for a referral response. It holds the customer, with referral code,
 * invitees, referees and incentives, plus the Status block imported from commonModel.
 */
package com.norretix.common.crmModel.referral_model.response;

import com.google.gson.annotations.SerializedName;
import com.norretix.common.crmModel.commonModel.Status;

public class Response {

	@SerializedName("customer")
	private Customer customer;

	@SerializedName("status")
	private Status status;

	public void setStatus(Status status) {
		this.status = status;
	}

	public Status getStatus() {
		return status;
	}

	public void setCustomer(Customer customer){
		this.customer = customer;
	}

	public Customer getCustomer(){
		return customer;
	}
}
