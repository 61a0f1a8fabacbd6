/*
 * Gson model that gathers a status and three result blocks, "exp", "genotp" and "optvalidate",
 * each under its own key and each left null when the key is absent. It does not extend
 * BaseResponse, so it declares its own status with a setter.
 */
package com.norretix.common.crmModel.responseModel;

import com.google.gson.annotations.SerializedName;
import com.norretix.common.crmModel.commonModel.Status;
import com.norretix.common.model.response.Genotp;

public class RedeemVouchers {

    @SerializedName("exp")
    private Exp exp;

    /**
     * Genotp is imported from another package, while Exp and Optvalidate resolve in this package.
     */
    @SerializedName("genotp")
    private Genotp genotp;

    @SerializedName("optvalidate")
    private Optvalidate optvalidate;

    public void setStatus(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    @SerializedName("status")
    private Status status;


    public void setExp(Exp exp) {
        this.exp = exp;
    }

    public Exp getExp() {
        return exp;
    }

    public void setGenotp(Genotp genotp) {
        this.genotp = genotp;
    }

    public Genotp getGenotp() {
        return genotp;
    }

    public void setOptvalidate(Optvalidate optvalidate) {
        this.optvalidate = optvalidate;
    }

    public Optvalidate getOptvalidate() {
        return optvalidate;
    }

}
