/*
 * Carries one record of a JSON response as Gson maps it: each field is filled from the exact,
 * case-sensitive key in its @SerializedName, and setters and getters read or replace values
 * afterwards. A key absent from the JSON leaves object fields null and primitive fields at their
 * Java defaults.
 */
package com.norretix.common.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataItem{

	@SerializedName("gender")
	private String gender;

	/**
	 * An absent key leaves this list null, not empty, so callers iterating it must check first.
	 */
	@SerializedName("city")
	private List<CityItem> city;

	/**
	 * Primitive, so a missing key reads as false, the same as a sent false.
	 */
	@SerializedName("isactive")
	private boolean isactive;

	@SerializedName("language")
	private String language;

	@SerializedName("userslab")
	private String userslab;

	/**
	 * Kept as the raw string sent, like updatedAt, with no date parsing here.
	 */
	@SerializedName("createdAt")
	private String createdAt;

	@SerializedName("tier")
	private String tier;

	@SerializedName("videourl")
	private String videourl;

	/**
	 * A missing key leaves 0, which cannot be told apart from a sent 0.
	 */
	@SerializedName("maxview")
	private int maxview;

	@SerializedName("appliedto")
	private String appliedto;

	@SerializedName("segment")
	private String segment;

	@SerializedName("promotionalimage")
	private String promotionalimage;

	@SerializedName("updatedAt")
	private String updatedAt;

	/**
	 * Filled from "id" by Gson and stays 0 when the key is absent.
	 */
	@SerializedName("id")
	private int id;

	@SerializedName("roadname")
	private String roadname;

	public void setGender(String gender){
		this.gender = gender;
	}

	public String getGender(){
		return gender;
	}

	public void setCity(List<CityItem> city){
		this.city = city;
	}

	/**
	 * Returns the stored list itself, so a caller's changes to it show up in this object.
	 */
	public List<CityItem> getCity(){
		return city;
	}

	public void setIsactive(boolean isactive){
		this.isactive = isactive;
	}

	public boolean isIsactive(){
		return isactive;
	}

	public void setLanguage(String language){
		this.language = language;
	}

	public String getLanguage(){
		return language;
	}

	public void setUserslab(String userslab){
		this.userslab = userslab;
	}

	public String getUserslab(){
		return userslab;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setTier(String tier){
		this.tier = tier;
	}

	public String getTier(){
		return tier;
	}

	public void setVideourl(String videourl){
		this.videourl = videourl;
	}

	public String getVideourl(){
		return videourl;
	}

	public void setMaxview(int maxview){
		this.maxview = maxview;
	}

	public int getMaxview(){
		return maxview;
	}

	public void setAppliedto(String appliedto){
		this.appliedto = appliedto;
	}

	public String getAppliedto(){
		return appliedto;
	}

	public void setSegment(String segment){
		this.segment = segment;
	}

	public String getSegment(){
		return segment;
	}

	public void setPromotionalimage(String promotionalimage){
		this.promotionalimage = promotionalimage;
	}

	public String getPromotionalimage(){
		return promotionalimage;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setRoadname(String roadname){
		this.roadname = roadname;
	}

	public String getRoadname(){
		return roadname;
	}

}
