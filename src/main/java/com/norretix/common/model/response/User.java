/*
 * Holds JSON string values in public fields; password has no annotation, so it maps to a key named
 * after the field.
 */
package com.norretix.common.model.response;

import com.google.gson.annotations.SerializedName;

public class User {
    @SerializedName("UserId")
    public String userId;

    @SerializedName("AccessToken")
    public String accessToken;

    @SerializedName("MerchantId")
    public String merchantId;

    @SerializedName("issued_at")
    public String issuedAt;

    public String password;
}
