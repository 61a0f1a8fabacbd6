/*
 * Gson model holding a session identifier and an app registration flag, both marked Expose, so a
 * Gson that serializes exposed fields only still keeps them.
 */
package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("appRegistered")
    @Expose
    private boolean appRegistered;


    /**
     * Primitive boolean, so a missing appRegistered key reads as false.
     */
    public boolean getAppRegistered() {
        return appRegistered;
    }

    public void setAppRegistered(boolean appRegistered) {
        this.appRegistered = appRegistered;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
