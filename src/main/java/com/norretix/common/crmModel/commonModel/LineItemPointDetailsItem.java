/*
 * Holds the point figures for one line item within one program: issued, promised, redeemed and
 * returned amounts, plus the expiry date and the date points become redeemable, all as strings.
 * Gson fills it from the snake_case keys given on each field, and callers can overwrite any value
 * with the setters.
 */
package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class LineItemPointDetailsItem {

    @SerializedName("expiry_date")
    private String expiryDate;

    @SerializedName("returned")
    private String returned;

    @SerializedName("redeemable_from")
    private String redeemableFrom;

    public void setRedeemableFrom(String redeemableFrom){
        this.redeemableFrom = redeemableFrom;
    }
    public String getRedeemableFrom(){
        return redeemableFrom;
    }

    @SerializedName("redeemed")
    private String redeemed;

    public void setRedeemed(String redeemed){
        this.redeemed = redeemed;
    }

    public String getRedeemed(){
        return redeemed;
    }

    public void setExpiryDate(String expiryDate){
        this.expiryDate = expiryDate;
    }

    public String getExpiryDate(){
        return expiryDate;
    }

    @SerializedName("program_id")
    private String programId;

    public void setProgramId(String programId){
        this.programId = programId;
    }

    public String getProgramId(){
        return programId;
    }

    @SerializedName("issued")
    private String issued;

    public void setIssued(String issued){
        this.issued = issued;
    }

    public String getIssued(){
        return issued;
    }

    @SerializedName("promised")
    private String promised;

    public void setPromised(String promised){
        this.promised = promised;
    }

    public String getPromised(){
        return promised;
    }

    public void setReturned(String returned){
        this.returned = returned;
    }

    public String getReturned(){
        return returned;
    }
}
