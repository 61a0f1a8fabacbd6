/*
 * Holds the points a single line item contributes to one loyalty program, as decoded by Gson:
 * amounts issued, promised, returned and redeemed, plus expiry and redeemable-from dates. Every
 * value, dates and numbers alike, is kept as the raw JSON text, so parsing and date handling fall
 * to the caller.
 */
package com.norretix.common.crmModel.commonModel.transactions;

import com.google.gson.annotations.SerializedName;

public class LineItemPointDetailsItem{

	@SerializedName("expiry_date")
	private String expiryDate;

	@SerializedName("program_id")
	private String programId;

	@SerializedName("issued")
	private String issued;

	@SerializedName("promised")
	private String promised;

	@SerializedName("returned")
	private String returned;

	/**
	 * Date kept as text in whatever format the JSON used; no format is checked when it is read or
	 * set.
	 */
	@SerializedName("redeemable_from")
	private String redeemableFrom;

	@SerializedName("redeemed")
	private String redeemed;

	public void setRedeemableFrom(String redeemableFrom){
		this.redeemableFrom = redeemableFrom;
	}

	public String getRedeemableFrom(){
		return redeemableFrom;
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
