/*
 * Gson model pairing a status with the "storesWithDistance" list. Unlike the BaseResponse
 * subclasses, it declares its own status and provides setters for both fields.
 */
package com.norretix.common.crmModel.responseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norretix.common.crmModel.commonModel.Status;
import com.norretix.common.crmModel.commonModel.StoreWIthDistance;

import java.util.List;

public class StoreResponse {


    @Expose
    @SerializedName("status")
    private Status status;
    /**
     * The explicit null equals the default; a missing key leaves null, so callers must check
     * before iterating.
     */
    @Expose
    @SerializedName("storesWithDistance")
    private List<StoreWIthDistance> storesWithDistance = null;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public List<StoreWIthDistance> getStoresWithDistance() {
        return storesWithDistance;
    }

    public void setStoresWithDistance(List<StoreWIthDistance> storesWithDistance) {
        this.storesWithDistance = storesWithDistance;
    }

}
