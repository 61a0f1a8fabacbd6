package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the logout (token expire) call.
 */
public class Logout {

    @Expose
    @SerializedName("status")
    private Status status;

    public Status getStatus() {
        return status;
    }
}
