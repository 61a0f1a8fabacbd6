/*
 * Gson model of one training course entry: a name, a description, two banner strings, a city, from
 * and to dates, an active flag and record timestamps, with all dates kept as the raw JSON strings.
 * It implements Serializable so that DataItem can carry a list of these through its Parcel, where
 * non-Parcelable elements travel by Java serialization.
 */
package com.norretix.common.crmModel.responseModel;

import com.google.gson.annotations.SerializedName;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; changing fields or
 * methods changes it, and bytes written under the old shape no longer deserialize.
 */
public class TraininglinkItem implements java.io.Serializable {

	@SerializedName("createdAt")
	private String createdAt;

	@SerializedName("coursedescription")
	private String coursedescription;

	@SerializedName("detailsbanner")
	private String detailsbanner;

	@SerializedName("imagebanner")
	private String imagebanner;

	@SerializedName("coursename")
	private String coursename;

	/**
	 * fromdate and todate are not parsed, so any range check must parse them first.
	 */
	@SerializedName("todate")
	private String todate;

	/**
	 * Here city is one string, whereas DataItem's city is a list.
	 */
	@SerializedName("city")
	private String city;

	/**
	 * Primitive, so a missing "isactive" reads as false.
	 */
	@SerializedName("isactive")
	private boolean isactive;

	@SerializedName("_id")
	private String id;

	@SerializedName("fromdate")
	private String fromdate;

	@SerializedName("updatedAt")
	private String updatedAt;

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setCoursedescription(String coursedescription){
		this.coursedescription = coursedescription;
	}

	public String getCoursedescription(){
		return coursedescription;
	}

	public void setDetailsbanner(String detailsbanner){
		this.detailsbanner = detailsbanner;
	}

	public String getDetailsbanner(){
		return detailsbanner;
	}

	public void setImagebanner(String imagebanner){
		this.imagebanner = imagebanner;
	}

	public String getImagebanner(){
		return imagebanner;
	}

	public void setCoursename(String coursename){
		this.coursename = coursename;
	}

	public String getCoursename(){
		return coursename;
	}

	public void setTodate(String todate){
		this.todate = todate;
	}

	public String getTodate(){
		return todate;
	}

	public void setCity(String city){
		this.city = city;
	}

	public String getCity(){
		return city;
	}

	public void setIsactive(boolean isactive){
		this.isactive = isactive;
	}

	public boolean isIsactive(){
		return isactive;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setFromdate(String fromdate){
		this.fromdate = fromdate;
	}

	public String getFromdate(){
		return fromdate;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}
}
