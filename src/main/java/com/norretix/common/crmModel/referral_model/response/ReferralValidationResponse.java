/*
 * Result of a referral validation: whether the referral is valid, any warnings, and a numeric
 * referrer.
 */
package com.norretix.common.crmModel.referral_model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferralValidationResponse {

    @SerializedName("valid")
    @Expose
    private Boolean valid;
    /**
     * Starts as null, not empty, and its elements are untyped Gson values.
     */
    @SerializedName("warnings")
    @Expose
    private List<Object> warnings = null;
    @SerializedName("referrer")
    @Expose
    private Integer referrer;

    public Boolean getValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public Integer getReferrer() {
        return referrer;
    }

    public void setReferrer(Integer referrer) {
        this.referrer = referrer;
    }

    public List<Object> getWarnings() {
        return warnings;
    }

    public void setWarnings(List<Object> warnings) {
        this.warnings = warnings;
    }

}
