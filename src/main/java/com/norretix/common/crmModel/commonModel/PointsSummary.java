/*
 * Holds one program's point totals (issued, redeemed, returned, expired and returned on bill),
 * together with the program id and expiry date. Gson reads all of them as strings, and each can be
 * changed through its setter.
 */
package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointsSummary {

    /**
     * Values are text; a JSON number like 150 arrives as the string 150, and a missing key leaves
     * null, so callers must check null before parsing.
     */
    @Expose
    @SerializedName("expired")
    private String expired;

    @Expose
    @SerializedName("redeemed")
    private String redeemed;

    @Expose
    @SerializedName("issued")
    private String issued;

    @Expose
    @SerializedName("expiry_date")
    private String expiryDate;

    @Expose
    @SerializedName("program_id")
    private String programId;

    @Expose
    @SerializedName("returned")
    private String returned;

    /**
     * Unlike the other keys, this one is camelCase: JSON must carry returnedPointsOnBill, and a
     * snake_case returned_points_on_bill would leave the field null.
     */
    @Expose
    @SerializedName("returnedPointsOnBill")
    private String returnedPointsOnBill;



    public String getIssued() {
        return issued;
    }

    public void setIssued(String issued) {
        this.issued = issued;
    }

    public String getRedeemed() {
        return redeemed;
    }

    public void setRedeemed(String redeemed) {
        this.redeemed = redeemed;
    }

    public String getReturned() {
        return returned;
    }

    public void setReturned(String returned) {
        this.returned = returned;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getReturnedPointsOnBill() {
        return returnedPointsOnBill;
    }

    public void setReturnedPointsOnBill(String returnedPointsOnBill) {
        this.returnedPointsOnBill = returnedPointsOnBill;
    }
}
