/*
 * One referee listed under Referees. The event type and the added-on time are strings, while the
 * name, mobile, external id and email are untyped.
 */
package com.norretix.common.crmModel.referral_model.response;

import com.google.gson.annotations.SerializedName;

public class RefereeItem{

	/**
	 * These Object fields accept whatever JSON value appears, including null. Gson yields a String
	 * for a JSON string, a Double for a number and a map for an object, so check the type before
	 * casting.
	 */
	@SerializedName("firstname")
	private Object firstname;

	@SerializedName("event_type")
	private String eventType;

	@SerializedName("mobile")
	private Object mobile;

	@SerializedName("external_id")
	private Object externalId;

	@SerializedName("added_on")
	private String addedOn;

	@SerializedName("email")
	private Object email;

	@SerializedName("lastname")
	private Object lastname;

	public void setFirstname(Object firstname){
		this.firstname = firstname;
	}

	public Object getFirstname(){
		return firstname;
	}

	public void setEventType(String eventType){
		this.eventType = eventType;
	}

	public String getEventType(){
		return eventType;
	}

	public void setMobile(Object mobile){
		this.mobile = mobile;
	}

	public Object getMobile(){
		return mobile;
	}

	public void setExternalId(Object externalId){
		this.externalId = externalId;
	}

	public Object getExternalId(){
		return externalId;
	}

	public void setAddedOn(String addedOn){
		this.addedOn = addedOn;
	}

	public String getAddedOn(){
		return addedOn;
	}

	public void setEmail(Object email){
		this.email = email;
	}

	public Object getEmail(){
		return email;
	}

	public void setLastname(Object lastname){
		this.lastname = lastname;
	}

	public Object getLastname(){
		return lastname;
	}
}
