/*
 * Extends BaseResponse with two parsed blocks, "customerburn" and "customer", so a single Gson
 * parse yields the status and both blocks.
 */
package com.norretix.common.crmModel.responseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norretix.common.crmModel.commonModel.Customerburn;
import com.norretix.common.crmModel.commonModel.transactions.Customer;

public class PointHistoryResponse extends BaseResponse {

    public void setCustomerearn(Customer customerearn) {
        this.customerearn = customerearn;
    }

    @Expose
    @SerializedName("customerburn")
    private Customerburn customerburn;
    /**
     * The field is customerearn but the JSON key is "customer"; the annotation, not the field
     * name, decides the mapping, and this Customer type comes from the transactions subpackage.
     */
    @Expose
    @SerializedName("customer")
    private Customer customerearn;


    public Customerburn getCustomerburn() {
        return customerburn;
    }

    public void setCustomerburn(Customerburn customerburn) {
        this.customerburn = customerburn;
    }

    public Customer getCustomerearn() {
        return customerearn;
    }

}
