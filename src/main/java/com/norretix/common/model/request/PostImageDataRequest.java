/*
 * Wraps the invoice payload under a single "root" key, so Gson writes {"root":{...}} with
 * RootInvoice as the inner object.
 */
package com.norretix.common.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostImageDataRequest {

    @SerializedName("root")
    @Expose
    private RootInvoice root;

    public RootInvoice getRoot()
    {
        return root;
    }

    public void setRoot(RootInvoice root)
    {
        this.root = root;
    }

}
