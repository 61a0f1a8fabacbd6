/*
 * Holds one voucher record as Gson reads it from JSON, with each field bound to its JSON key by
 * @SerializedName in both directions. Scalar fields keep the raw value, and nested arrays become
 * lists of item classes. Dates stay strings and some loosely typed keys stay Object, so no parsing
 * or checking happens here. The getters and setters only read and write fields and share no other
 * state, so they can be called in any order.
 */
package com.norretix.common.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoucherItem{

	/**
	 * An int field whose key is absent from the JSON keeps the default 0, so a missing key cannot
	 * be told apart from an explicit 0.
	 */
	@SerializedName("ActivateStatus")
	private int activateStatus;

	/**
	 * Typed Object, so Gson picks the runtime type from the JSON: a string gives String, a number
	 * gives Double, an object gives a Map, an array gives a List, and null gives null. Callers
	 * must check the type before casting.
	 */
	@SerializedName("ActivatedTime")
	private Object activatedTime;

	/**
	 * Kept as the raw JSON text. No date parsing or format check happens here.
	 */
	@SerializedName("AddedDate")
	private String addedDate;

	/**
	 * The Cap_ keys are stored apart from RedeemStatus, VoucherCode and ExpiryDate, and nothing in
	 * this class keeps the two sets consistent.
	 */
	@SerializedName("Cap_RedeemStatus")
	private int capRedeemStatus;

	@SerializedName("Cap_VoucherCode")
	private String capVoucherCode;

	@SerializedName("Cap_VoucherExpiry")
	private String capVoucherExpiry;

	@SerializedName("CategoryID")
	private int categoryID;

	/**
	 * A list field is null when the key is absent and empty when the JSON sends [], so callers
	 * have to handle both cases.
	 */
	@SerializedName("CategoryInfo")
	private List<CategoryInfoItem> categoryInfo;

	@SerializedName("ContactName")
	private String contactName;

	@SerializedName("Description")
	private String description;

	/**
	 * Unlike epinSuffix, this field is typed Object, so its runtime type follows whatever JSON
	 * value arrives.
	 */
	@SerializedName("epin_prefix")
	private Object epinPrefix;

	@SerializedName("epin_suffix")
	private String epinSuffix;

	@SerializedName("ExperienceId")
	private int experienceId;

	@SerializedName("ExperienceInfo")
	private List<ExperienceInfoItem> experienceInfo;

	@SerializedName("ExpiryDate")
	private String expiryDate;

	@SerializedName("images")
	private List<String> images;

	/**
	 * These is_ values are held as int, so any integer the JSON sends is stored, and nothing here
	 * limits them to particular values.
	 */
	@SerializedName("is_completed")
	private int isCompleted;

	@SerializedName("is_digital")
	private int isDigital;

	@SerializedName("is_loadcash")
	private int isLoadcash;

	@SerializedName("MasterCreativePath")
	private String masterCreativePath;

	@SerializedName("RedeemBrand")
	private int redeemBrand;

	@SerializedName("RedeemStatus")
	private int redeemStatus;

	@SerializedName("RedeemUser")
	private String redeemUser;

	/**
	 * Stored exactly as received, with no unit conversion or countdown logic in this class.
	 */
	@SerializedName("RemainingTime")
	private int remainingTime;

	@SerializedName("Terms")
	private String terms;

	@SerializedName("thirdPartyParams")
	private List<ThirdPartyParamsItem> thirdPartyParams;

	@SerializedName("Title")
	private String title;

	@SerializedName("VendorCode")
	private String vendorCode;

	@SerializedName("VendorDesc")
	private String vendorDesc;

	@SerializedName("VendorID")
	private int vendorID;

	@SerializedName("VendorInfo")
	private List<VendorInfoItem> vendorInfo;

	@SerializedName("VendorName")
	private String vendorName;

	@SerializedName("VoucherCode")
	private String voucherCode;

	/**
	 * A double, so an absent key gives 0.0, and arithmetic on costs is subject to binary
	 * floating-point rounding.
	 */
	@SerializedName("VoucherCost")
	private double voucherCost;

	@SerializedName("VoucherId")
	private int voucherId;

	public void setExpiryDate(String expiryDate){
		this.expiryDate = expiryDate;
	}

	public String getExpiryDate(){
		return expiryDate;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list show through
	 * getCategoryInfo. The other list setters behave the same way.
	 */
	public void setCategoryInfo(List<CategoryInfoItem> categoryInfo){
		this.categoryInfo = categoryInfo;
	}

	public List<CategoryInfoItem> getCategoryInfo(){
		return categoryInfo;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public String getDescription(){
		return description;
	}

	public void setExperienceId(int experienceId){
		this.experienceId = experienceId;
	}

	public int getExperienceId(){
		return experienceId;
	}

	public void setThirdPartyParams(List<ThirdPartyParamsItem> thirdPartyParams){
		this.thirdPartyParams = thirdPartyParams;
	}

	public List<ThirdPartyParamsItem> getThirdPartyParams(){
		return thirdPartyParams;
	}

	public void setActivateStatus(int activateStatus){
		this.activateStatus = activateStatus;
	}

	public int getActivateStatus(){
		return activateStatus;
	}

	public void setRemainingTime(int remainingTime){
		this.remainingTime = remainingTime;
	}

	public int getRemainingTime(){
		return remainingTime;
	}

	public void setExperienceInfo(List<ExperienceInfoItem> experienceInfo){
		this.experienceInfo = experienceInfo;
	}

	public List<ExperienceInfoItem> getExperienceInfo(){
		return experienceInfo;
	}

	public void setCapVoucherCode(String capVoucherCode){
		this.capVoucherCode = capVoucherCode;
	}

	public String getCapVoucherCode(){
		return capVoucherCode;
	}

	public void setIsCompleted(int isCompleted){
		this.isCompleted = isCompleted;
	}

	public int getIsCompleted(){
		return isCompleted;
	}

	public void setAddedDate(String addedDate){
		this.addedDate = addedDate;
	}

	public String getAddedDate(){
		return addedDate;
	}

	public void setRedeemBrand(int redeemBrand){
		this.redeemBrand = redeemBrand;
	}

	public int getRedeemBrand(){
		return redeemBrand;
	}

	/**
	 * Accepts any Object, which matches the loosely typed epin_prefix key.
	 */
	public void setEpinPrefix(Object epinPrefix){
		this.epinPrefix = epinPrefix;
	}

	public Object getEpinPrefix(){
		return epinPrefix;
	}

	public void setVoucherCode(String voucherCode){
		this.voucherCode = voucherCode;
	}

	public String getVoucherCode(){
		return voucherCode;
	}

	public void setMasterCreativePath(String masterCreativePath){
		this.masterCreativePath = masterCreativePath;
	}

	public String getMasterCreativePath(){
		return masterCreativePath;
	}

	public void setVendorCode(String vendorCode){
		this.vendorCode = vendorCode;
	}

	public String getVendorCode(){
		return vendorCode;
	}

	public void setVendorInfo(List<VendorInfoItem> vendorInfo){
		this.vendorInfo = vendorInfo;
	}

	public List<VendorInfoItem> getVendorInfo(){
		return vendorInfo;
	}

	public void setEpinSuffix(String epinSuffix){
		this.epinSuffix = epinSuffix;
	}

	public String getEpinSuffix(){
		return epinSuffix;
	}

	public void setCategoryID(int categoryID){
		this.categoryID = categoryID;
	}

	public int getCategoryID(){
		return categoryID;
	}

	public void setCapRedeemStatus(int capRedeemStatus){
		this.capRedeemStatus = capRedeemStatus;
	}

	public int getCapRedeemStatus(){
		return capRedeemStatus;
	}

	public void setCapVoucherExpiry(String capVoucherExpiry){
		this.capVoucherExpiry = capVoucherExpiry;
	}

	public String getCapVoucherExpiry(){
		return capVoucherExpiry;
	}

	public void setImages(List<String> images){
		this.images = images;
	}

	public List<String> getImages(){
		return images;
	}

	public void setVendorName(String vendorName){
		this.vendorName = vendorName;
	}

	public String getVendorName(){
		return vendorName;
	}

	public void setIsDigital(int isDigital){
		this.isDigital = isDigital;
	}

	public int getIsDigital(){
		return isDigital;
	}

	public void setVendorID(int vendorID){
		this.vendorID = vendorID;
	}

	public int getVendorID(){
		return vendorID;
	}

	public void setTerms(String terms){
		this.terms = terms;
	}

	public String getTerms(){
		return terms;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public void setRedeemStatus(int redeemStatus){
		this.redeemStatus = redeemStatus;
	}

	public int getRedeemStatus(){
		return redeemStatus;
	}

	public void setVoucherCost(double voucherCost){
		this.voucherCost = voucherCost;
	}

	public double getVoucherCost(){
		return voucherCost;
	}

	/**
	 * Accepts any Object, so a value set here may differ in type from what Gson produces for
	 * ActivatedTime.
	 */
	public void setActivatedTime(Object activatedTime){
		this.activatedTime = activatedTime;
	}

	public Object getActivatedTime(){
		return activatedTime;
	}

	public void setVendorDesc(String vendorDesc){
		this.vendorDesc = vendorDesc;
	}

	public String getVendorDesc(){
		return vendorDesc;
	}

	public void setRedeemUser(String redeemUser){
		this.redeemUser = redeemUser;
	}

	public String getRedeemUser(){
		return redeemUser;
	}

	public void setIsLoadcash(int isLoadcash){
		this.isLoadcash = isLoadcash;
	}

	public int getIsLoadcash(){
		return isLoadcash;
	}

	public void setVoucherId(int voucherId){
		this.voucherId = voucherId;
	}

	/**
	 * Returns 0 when the VoucherId key was absent.
	 */
	public int getVoucherId(){
		return voucherId;
	}

	public void setContactName(String contactName){
		this.contactName = contactName;
	}

	public String getContactName(){
		return contactName;
	}
}
