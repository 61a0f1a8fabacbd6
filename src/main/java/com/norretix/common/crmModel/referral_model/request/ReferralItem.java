/*
 * Builds one invitee entry of an outgoing referral request. The setters fill the "id",
 * "identifier", "name" and "invited_on" keys that Gson writes.
 */
package com.norretix.common.crmModel.referral_model.request;

import com.google.gson.annotations.SerializedName;

/**
 * One invitee of a referral request.
 */
public class ReferralItem{

	@SerializedName("id")
	private String id;

	@SerializedName("identifier")
	private String identifier;

	@SerializedName("name")
	private String name;

	/**
	 * Sent under "invited_on" as whatever text the caller supplies; nothing here formats it.
	 */
	@SerializedName("invited_on")
	private String invitedOn;

	public void setId(String id){
		this.id = id;
	}

	public void setIdentifier(String identifier){
		this.identifier = identifier;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setInvitedOn(String invitedOn){
		this.invitedOn = invitedOn;
	}
}
