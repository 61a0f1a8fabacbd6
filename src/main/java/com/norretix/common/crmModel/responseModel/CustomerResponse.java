/*
 * Extends BaseResponse with a "customers" object, so one Gson parse yields both status and
 * customers; neither has a setter.
 */
package com.norretix.common.crmModel.responseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norretix.common.crmModel.commonModel.Customers;

public class CustomerResponse extends BaseResponse{


    public Customers getCustomers() {
        return customers;
    }

    @SerializedName("customers")
    @Expose
    private Customers customers;



}
