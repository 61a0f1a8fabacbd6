/*
 * Holds one program's points totals for a transaction as decoded by Gson, with issued, redeemed,
 * returned and expired amounts and an expiry date all kept as Strings. The getters and setters
 * only store and return these values, so any summing or comparison needs parsing by the caller.
 */
package com.norretix.common.crmModel.commonModel.transactions;

import com.google.gson.annotations.SerializedName;

public class Points{

	@SerializedName("expired")
	private String expired;

	@SerializedName("program_id")
	private String programId;

	@SerializedName("issued")
	private String issued;

	@SerializedName("redeemed")
	private String redeemed;

	@SerializedName("returned")
	private String returned;

	@SerializedName("expiry_date")
	private String expiryDate;

	/**
	 * Bound to a camelCase key, unlike the snake_case keys beside it, so the JSON must use exactly
	 * returnedPointsOnBill for this field to be filled.
	 */
	@SerializedName("returnedPointsOnBill")
	private String returnedPointsOnBill;

	public void setReturnedPointsOnBill(String returnedPointsOnBill){
		this.returnedPointsOnBill = returnedPointsOnBill;
	}

	public String getReturnedPointsOnBill(){
		return returnedPointsOnBill;
	}

	public void setExpired(String expired){
		this.expired = expired;
	}

	public String getExpired(){
		return expired;
	}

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

	public void setProgramId(String programId){
		this.programId = programId;
	}

	public String getProgramId(){
		return programId;
	}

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
