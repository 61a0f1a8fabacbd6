/*
 * One invited person under an Invitees referral type. It holds an identifier, a name, the
 * invitation time as a raw string, an active flag and a nested Till.
 */
package com.norretix.common.crmModel.referral_model.response;

import com.google.gson.annotations.SerializedName;

public class InviteeItem{

	@SerializedName("identifier")
	private String identifier;

	@SerializedName("invited_on")
	private String invitedOn;

	/**
	 * A primitive boolean, so a missing "isActive" key reads as false. Gson maps the field itself,
	 * so the isActive and setActive method names have no effect on the JSON key.
	 */
	@SerializedName("isActive")
	private boolean isActive;

	@SerializedName("till")
	private Till till;

	@SerializedName("name")
	private String name;

	public void setIdentifier(String identifier){
		this.identifier = identifier;
	}

	public String getIdentifier(){
		return identifier;
	}

	public void setInvitedOn(String invitedOn){
		this.invitedOn = invitedOn;
	}

	public String getInvitedOn(){
		return invitedOn;
	}

	public void setTill(Till till){
		this.till = till;
	}

	public Till getTill(){
		return till;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean active) {
		isActive = active;
	}
}
