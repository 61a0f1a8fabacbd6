/*
 * Holds one customer record that Gson decodes from JSON, with each field bound to a snake_case key
 * through @SerializedName. Gson fills the private fields directly, and the setters let code build
 * or adjust a record by hand. The getters return the stored values unchanged, except the
 * delayed-points getter, which substitutes a default. Nested transaction and item-status objects
 * keep their own types. Counts and points are split between int fields, which read 0 when the key
 * is absent, and String fields, which read null.
 */
package com.norretix.common.crmModel.commonModel.transactions;

import com.google.gson.annotations.SerializedName;
import com.norretix.common.crmModel.commonModel.ItemStatus;
import com.norretix.common.crmModel.commonModel.Transactions;

public class Customer{

	@SerializedName("updated_on")
	private String updatedOn;

	@SerializedName("firstname")
	private String firstname;

	/**
	 * Kept as an int, so a missing key leaves 0, and a JSON value that is not a whole number, such
	 * as 12.5, makes Gson fail the whole parse rather than just this field.
	 */
	@SerializedName("lifetime_purchases")
	private int lifetimePurchases;

	/**
	 * Points totals like this one are Strings: a JSON number such as 150 is stored as the text
	 * "150", so callers must parse it before doing arithmetic.
	 */
	@SerializedName("total_returned_points")
	private String totalReturnedPoints;

	@SerializedName("mobile")
	private String mobile;

	@SerializedName("registered_on")
	private String registeredOn;

	@SerializedName("count")
	private int count;

	@SerializedName("start")
	private String start;

	@SerializedName("external_id")
	private String externalId;

	@SerializedName("source")
	private String source;

	@SerializedName("type")
	private String type;

	@SerializedName("rows")
	private String rows;

	/**
	 * Nested object decoded into the Transactions type; it stays null when the response has no
	 * transactions key, so callers must check before descending.
	 */
	@SerializedName("transactions")
	private Transactions transactions;

	@SerializedName("item_status")
	private ItemStatus itemStatus;

	@SerializedName("current_slab")
	private String currentSlab;

	@SerializedName("lastname")
	private String lastname;

	@SerializedName("total_available_points")
	private String totalAvailablePoints;

	@SerializedName("lifetime_points")
	private int lifetimePoints;

	@SerializedName("loyalty_points")
	private int loyaltyPoints;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("delayed_points")
	private String delayedPoints;

	@SerializedName("delayed_returned_points")
	private String delayedReturnedPoints;

	@SerializedName("email")
	private String email;

	public void setUpdatedOn(String updatedOn){
		this.updatedOn = updatedOn;
	}

	public String getUpdatedOn(){
		return updatedOn;
	}

	public void setFirstname(String firstname){
		this.firstname = firstname;
	}

	public String getFirstname(){
		return firstname;
	}

	public void setLifetimePurchases(int lifetimePurchases){
		this.lifetimePurchases = lifetimePurchases;
	}

	public int getLifetimePurchases(){
		return lifetimePurchases;
	}

	public void setTotalReturnedPoints(String totalReturnedPoints){
		this.totalReturnedPoints = totalReturnedPoints;
	}

	public String getTotalReturnedPoints(){
		return totalReturnedPoints;
	}

	public void setMobile(String mobile){
		this.mobile = mobile;
	}

	public String getMobile(){
		return mobile;
	}

	public void setRegisteredOn(String registeredOn){
		this.registeredOn = registeredOn;
	}

	public String getRegisteredOn(){
		return registeredOn;
	}

	public void setCount(int count){
		this.count = count;
	}

	public int getCount(){
		return count;
	}

	public void setStart(String start){
		this.start = start;
	}

	public String getStart(){
		return start;
	}

	public void setExternalId(String externalId){
		this.externalId = externalId;
	}

	public String getExternalId(){
		return externalId;
	}

	public void setSource(String source){
		this.source = source;
	}

	public String getSource(){
		return source;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setRows(String rows){
		this.rows = rows;
	}

	public String getRows(){
		return rows;
	}

	public void setTransactions(Transactions transactions){
		this.transactions = transactions;
	}

	public Transactions getTransactions(){
		return transactions;
	}

	public void setItemStatus(ItemStatus itemStatus){
		this.itemStatus = itemStatus;
	}

	public ItemStatus getItemStatus(){
		return itemStatus;
	}

	public void setCurrentSlab(String currentSlab){
		this.currentSlab = currentSlab;
	}

	public String getCurrentSlab(){
		return currentSlab;
	}

	public void setLastname(String lastname){
		this.lastname = lastname;
	}

	public String getLastname(){
		return lastname;
	}

	public void setTotalAvailablePoints(String totalAvailablePoints){
		this.totalAvailablePoints = totalAvailablePoints;
	}

	public String getTotalAvailablePoints(){
		return totalAvailablePoints;
	}

	public void setLifetimePoints(int lifetimePoints){
		this.lifetimePoints = lifetimePoints;
	}

	public int getLifetimePoints(){
		return lifetimePoints;
	}

	public void setLoyaltyPoints(int loyaltyPoints){
		this.loyaltyPoints = loyaltyPoints;
	}

	public int getLoyaltyPoints(){
		return loyaltyPoints;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setDelayedPoints(String delayedPoints){
		this.delayedPoints = delayedPoints;
	}

	/**
	 * Returns "0" in place of null, so callers can parse the result as a number even when the key
	 * was absent; an empty string or other non-numeric text still passes through unchanged.
	 */
	public String getDelayedPoints(){
		if (delayedPoints == null)
			return "0";
		else
			return delayedPoints;
	}

	public void setDelayedReturnedPoints(String delayedReturnedPoints){
		this.delayedReturnedPoints = delayedReturnedPoints;
	}

	/**
	 * Unlike getDelayedPoints, this returns null when the key was absent, so the two delayed
	 * values need different null handling.
	 */
	public String getDelayedReturnedPoints(){
		return delayedReturnedPoints;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}
}
