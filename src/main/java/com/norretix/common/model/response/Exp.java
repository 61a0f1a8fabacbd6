/*
 * Holds a JSON reply with a "response" string, a "voucher" array read into VoucherItem objects and
 * a "voucher_code" string, each reachable through a getter and setter pair.
 */
package com.norretix.common.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Exp{

    @SerializedName("response")
    private String response;

    @SerializedName("voucher")
    private List<VoucherItem> voucher;

    /**
     * The Java name is camel case while the JSON key keeps the underscore.
     */
    @SerializedName("voucher_code")
    private String voucherCode;

    public void setVoucher(List<VoucherItem> voucher) {
        this.voucher = voucher;
    }

    public List<VoucherItem> getVoucher() {
        return voucher;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }
}
