package com.norretix.common.crmModel.commonModel.transactions;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the customer transactions call: the customer with its recent transactions.
 */
public class CustomerTransactions{

	@SerializedName("customer")
	private Customer customer;

	public Customer getCustomer(){
		return customer;
	}
}
