package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "root" object of a customer add or update request: the customers under "customer".
 */
public class Root {

    @Expose
    @SerializedName("customer")
    private List<Customer> customer;

    public void setCustomer(List<Customer> customer) {
        this.customer = customer;
    }
}
