/*
 * Plain holder for a program's point figures (issued, redeemed, expired, returned and returned on
 * the bill), plus program id and expiry date, all as strings with get and set pairs.
 */
package com.norretix.common.crmModel.commonModel;

@SuppressWarnings("unused")
public class Points {


    public void setReturnedPointsOnBill(String returnedPointsOnBill){
        this.returnedPointsOnBill = returnedPointsOnBill;
    }
    public String getReturnedPointsOnBill(){
        return returnedPointsOnBill;
    }

    private String returnedPointsOnBill;
    private String returned;

    public void setExpired(String expired){
        this.expired = expired;
    }
    public String getExpired(){
        return expired;
    }
    private String expired;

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

    private String expiryDate;
    private String programId;

    public void setProgramId(String programId){
        this.programId = programId;
    }

    public String getProgramId(){
        return programId;
    }

    private String issued;

    public void setIssued(String issued){
        this.issued = issued;
    }

    public String getIssued(){
        return issued;
    }

    public void setReturned(String returned){
        this.returned = returned;
    }

    public String getReturned(){
        return returned;
    }
}
