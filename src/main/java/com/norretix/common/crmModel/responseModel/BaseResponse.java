/*
 * Holds the "status" object that Gson fills from a JSON response; the response classes that extend
 * it inherit that field.
 */
package com.norretix.common.crmModel.responseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norretix.common.crmModel.commonModel.Status;

public class BaseResponse {
    @SerializedName("status")
    @Expose
    protected Status status;

    public Status getStatus() {
        return status;
    }

}
