/*
 * Customer block of a referral response, which Gson reads from the "customer" key of Response.
 * Besides the identity fields, it carries the customer's own referral code. It also holds the
 * people the customer invited, grouped by referral type in Invitees, and the people who joined as
 * referees, in Referees. Any field absent from the JSON stays null.
 */
package com.norretix.common.crmModel.referral_model.response;

import com.google.gson.annotations.SerializedName;
import com.norretix.common.crmModel.commonModel.ItemStatus;

import java.util.List;

public class Customer{

	@SerializedName("firstname")
	private String firstname;

	/**
	 * Declared as a list of Object, so Gson turns each JSON object element into a map of its keys
	 * rather than a typed class; read the elements by key or convert them.
	 */
	@SerializedName("incentives")
	private List<Object> incentives;

	@SerializedName("invitees")
	private Invitees invitees;

	@SerializedName("referral_code")
	private String referralCode;

	@SerializedName("mobile")
	private String mobile;

	@SerializedName("external_id")
	private String externalId;

	@SerializedName("item_status")
	private ItemStatus itemStatus;

	@SerializedName("referees")
	private Referees referees;

	/**
	 * Untyped like the post-response email, so the value may arrive as a string, a map or null and
	 * must be type-checked.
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

	public void setIncentives(List<Object> incentives){
		this.incentives = incentives;
	}

	public List<Object> getIncentives(){
		return incentives;
	}

	public void setInvitees(Invitees invitees){
		this.invitees = invitees;
	}

	public Invitees getInvitees(){
		return invitees;
	}

	public void setReferralCode(String referralCode){
		this.referralCode = referralCode;
	}

	public String getReferralCode(){
		return referralCode;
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

	public void setReferees(Referees referees){
		this.referees = referees;
	}

	public Referees getReferees(){
		return referees;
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
