/*
 * Maps an auth server reply into three parts: the status block, the user and the auth block with
 * its token and key. Any part missing from the JSON stays null.
 */
package com.norretix.common.crmModel.responseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norretix.common.crmModel.commonModel.Status;
import com.norretix.common.crmModel.commonModel.User;

/**
 * Reply of the auth server: login session, OTP and token calls.
 */
public class LoginResponse {

    @SerializedName("status")
    @Expose
    private Status status;

    @SerializedName("user")
    @Expose
    private User user;

    /**
     * Auth is a static nested class, so Gson can create it without an enclosing LoginResponse
     * instance.
     */
    @SerializedName("auth")
    @Expose
    private Auth auth;

    public Status getStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }

    public Auth getAuth() {
        return auth;
    }

    /**
     * The access token and the refresh key.
     */
    public static class Auth {

        @SerializedName("token")
        @Expose
        private String token;

        @SerializedName("key")
        @Expose
        private String key;

        public String getToken() {
            return token;
        }

        public String getKey() {
            return key;
        }
    }
}
