package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the customer add and update calls; serializes as {"root": {...}}.
 */
public class RootCustomer {

    @Expose
    @SerializedName("root")
    private Root root;

    public void setRoot(Root root) {
        this.root = root;
    }
}
