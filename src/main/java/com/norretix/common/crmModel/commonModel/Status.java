/*
 * Maps the "success", "code" and "message" keys of a reply's status block into read-only fields.
 */
package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The status block of gateway and auth replies.
 */
public class Status {

    /**
     * The fields are boxed, so each getter returns null when its key is missing, not false or 0.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;

    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
