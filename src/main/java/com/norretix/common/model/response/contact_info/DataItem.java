/*
 * Holds one contact-information record that Gson maps from JSON through @SerializedName keys. Text
 * fields, including the createdAt and updatedAt timestamps, stay raw strings. The three email-list
 * keys stay Object because their JSON shape is not fixed here. The accessors only read and write
 * fields, so they can be called in any order.
 */
package com.norretix.common.model.response.contact_info;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("contactaddress")
	private String contactaddress;

	/**
	 * Stored as raw text. Nothing here parses it or checks that it is later than createdAt.
	 */
	@SerializedName("updatedAt")
	private String updatedAt;

	/**
	 * Typed Object, as are bccemail and toemail. Gson yields a String for a JSON string, a List
	 * for an array, a Map for an object and null for null, so callers must inspect the type before
	 * use.
	 */
	@SerializedName("ccemail")
	private Object ccemail;

	@SerializedName("videoyoutubelink")
	private String videoyoutubelink;

	@SerializedName("createdAt")
	private String createdAt;

	@SerializedName("bccemail")
	private Object bccemail;

	@SerializedName("phone")
	private String phone;

	@SerializedName("contacttitle")
	private String contacttitle;

	@SerializedName("legaldescription")
	private String legaldescription;

	@SerializedName("helplinenumber")
	private String helplinenumber;

	/**
	 * The JSON key _id binds to the Java field id, and Gson also writes it back under _id when
	 * serializing.
	 */
	@SerializedName("_id")
	private String id;

	@SerializedName("fax")
	private String fax;

	@SerializedName("email")
	private String email;

	@SerializedName("toemail")
	private Object toemail;

	@SerializedName("website")
	private String website;

	public void setLegaldescription(String legaldescription){
		this.legaldescription = legaldescription;
	}

	public String getLegaldescription(){
		return legaldescription;
	}

	public void setContactaddress(String contactaddress){
		this.contactaddress = contactaddress;
	}

	public String getContactaddress(){
		return contactaddress;
	}

	public void setWebsite(String website){
		this.website = website;
	}

	public String getWebsite(){
		return website;
	}

	public void setCcemail(Object ccemail){
		this.ccemail = ccemail;
	}

	public Object getCcemail(){
		return ccemail;
	}

	public void setVideoyoutubelink(String videoyoutubelink){
		this.videoyoutubelink = videoyoutubelink;
	}

	public String getVideoyoutubelink(){
		return videoyoutubelink;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setBccemail(Object bccemail){
		this.bccemail = bccemail;
	}

	public Object getBccemail(){
		return bccemail;
	}

	public void setPhone(String phone){
		this.phone = phone;
	}

	public String getPhone(){
		return phone;
	}

	public void setContacttitle(String contacttitle){
		this.contacttitle = contacttitle;
	}

	public String getContacttitle(){
		return contacttitle;
	}

	public void setHelplinenumber(String helplinenumber){
		this.helplinenumber = helplinenumber;
	}

	public String getHelplinenumber(){
		return helplinenumber;
	}

	/**
	 * Sets the value that Gson emits under the _id key.
	 */
	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setFax(String fax){
		this.fax = fax;
	}

	public String getFax(){
		return fax;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	/**
	 * Accepts any Object, so the value need not match the shape that Gson produced when reading.
	 */
	public void setToemail(Object toemail){
		this.toemail = toemail;
	}

	public Object getToemail(){
		return toemail;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}
}
