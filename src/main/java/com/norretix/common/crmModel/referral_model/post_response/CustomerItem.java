/*
 * Gson binding for one customer entry in a referral post response; each field carries the JSON key
 * it is read from or written to. The nested Referrals holds that customer's referral types as a
 * list. Gson fills the fields directly, so the setters serve only code that builds instances by
 * hand.
 */
package com.norretix.common.crmModel.referral_model.post_response;

import com.google.gson.annotations.SerializedName;
import com.norretix.common.crmModel.commonModel.ItemStatus;

public class CustomerItem{

	@SerializedName("firstname")
	private String firstname;

	@SerializedName("referrals")
	private Referrals referrals;

	@SerializedName("mobile")
	private String mobile;

	@SerializedName("external_id")
	private String externalId;

	@SerializedName("item_status")
	private ItemStatus itemStatus;

	/**
	 * Typed as Object, so Gson stores whatever JSON value arrives here, for example a string, a
	 * map or null, and callers must check the type before using it.
	 */
	@SerializedName("email")
	private Object email;

	@SerializedName("lastname")
	private String lastname;

	public void setFirstname(String firstname){
		this.firstname = firstname;
	}

	public String getFirstname(){
		return firstname;
	}

	public void setReferrals(Referrals referrals){
		this.referrals = referrals;
	}

	public Referrals getReferrals(){
		return referrals;
	}

	public void setMobile(String mobile){
		this.mobile = mobile;
	}

	public String getMobile(){
		return mobile;
	}

	public void setExternalId(String externalId){
		this.externalId = externalId;
	}

	public String getExternalId(){
		return externalId;
	}

	public void setItemStatus(ItemStatus itemStatus){
		this.itemStatus = itemStatus;
	}

	public ItemStatus getItemStatus(){
		return itemStatus;
	}

	public void setEmail(Object email){
		this.email = email;
	}

	public Object getEmail(){
		return email;
	}

	public void setLastname(String lastname){
		this.lastname = lastname;
	}

	public String getLastname(){
		return lastname;
	}
}
