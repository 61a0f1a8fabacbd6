/*
 * Holds one code's redemption details from JSON: the code, a mobile number, usage counts, series
 * and status objects and customer data, each behind a getter and setter.
 */
package com.norretix.common.model.response;

import com.google.gson.annotations.SerializedName;
import com.norretix.common.crmModel.commonModel.ItemStatus;

public class Redeemable{

	@SerializedName("code")
	private String code;

	/**
	 * These counts are primitive, so a missing key leaves 0, which cannot be told apart from a
	 * real zero; the same holds for redemptions_left.
	 */
	@SerializedName("no_of_redemptions_by_user")
	private int noOfRedemptionsByUser;

	@SerializedName("mobile")
	private String mobile;

	@SerializedName("redemptions_left")
	private int redemptionsLeft;

	/**
	 * The same "series_info" key that QRPromotion keeps as a plain Object is typed here as
	 * SeriesInfo.
	 */
	@SerializedName("series_info")
	private SeriesInfo seriesInfo;

	/**
	 * Kept as a String, not a boolean, so the value arrives as sent and callers must compare text
	 * rather than test a flag.
	 */
	@SerializedName("is_redeemable")
	private String isRedeemable;

	@SerializedName("item_status")
	private ItemStatus itemStatus;

	@SerializedName("customer")
	private Customer customer;

	public void setRedemptionsLeft(int redemptionsLeft){
		this.redemptionsLeft = redemptionsLeft;
	}

	public int getRedemptionsLeft(){
		return redemptionsLeft;
	}

	public void setCode(String code){
		this.code = code;
	}

	public String getCode(){
		return code;
	}

	public void setIsRedeemable(String isRedeemable){
		this.isRedeemable = isRedeemable;
	}

	public String getIsRedeemable(){
		return isRedeemable;
	}

	public void setMobile(String mobile){
		this.mobile = mobile;
	}

	public String getMobile(){
		return mobile;
	}

	public void setNoOfRedemptionsByUser(int noOfRedemptionsByUser){
		this.noOfRedemptionsByUser = noOfRedemptionsByUser;
	}

	public int getNoOfRedemptionsByUser(){
		return noOfRedemptionsByUser;
	}

	public void setItemStatus(ItemStatus itemStatus){
		this.itemStatus = itemStatus;
	}

	public ItemStatus getItemStatus(){
		return itemStatus;
	}

	public void setSeriesInfo(SeriesInfo seriesInfo){
		this.seriesInfo = seriesInfo;
	}

	public SeriesInfo getSeriesInfo(){
		return seriesInfo;
	}

	public void setCustomer(Customer customer){
		this.customer = customer;
	}

	public Customer getCustomer(){
		return customer;
	}

}
