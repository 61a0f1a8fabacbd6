/*
 * Describes one line item inside a transaction's line_item array, as Gson decodes it from JSON.
 * Amounts, rates, quantities and discounts all arrive as Strings, so any arithmetic needs parsing
 * by the caller. Point details become typed LineItemPointDetailsItem objects and extended fields
 * become ExtendedFields. Combo, addon and split items stay as List<Object>, whose elements Gson
 * turns into generic maps, lists, strings or doubles.
 */
package com.norretix.common.crmModel.commonModel.transactions;

import com.google.gson.annotations.SerializedName;
import com.norretix.common.crmModel.commonModel.Attributes;

import java.util.List;

public class LineItemItem{

	@SerializedName("return_type")
	private String returnType;

	@SerializedName("amount")
	private String amount;

	@SerializedName("item_code")
	private String itemCode;

	/**
	 * Untyped list: a JSON object element becomes a Gson map and a number becomes a Double, so 2
	 * comes back as 2.0; casting an element to a model class here throws ClassCastException.
	 */
	@SerializedName("combo_items")
	private List<Object> comboItems;

	@SerializedName("extended_fields")
	private ExtendedFields extendedFields;

	@SerializedName("description")
	private String description;

	@SerializedName("discount")
	private String discount;

	@SerializedName("type")
	private String type;

	@SerializedName("outlier_status")
	private String outlierStatus;

	@SerializedName("serial")
	private String serial;

	@SerializedName("rate")
	private String rate;

	/**
	 * Quantity as text; a fractional value such as "1.5" is kept exactly as sent, since no numeric
	 * conversion happens here.
	 */
	@SerializedName("qty")
	private String qty;

	/**
	 * Per-item points breakdown; it is null, not an empty list, when the key is missing from the
	 * JSON.
	 */
	@SerializedName("line_item_point_details")
	private List<LineItemPointDetailsItem> lineItemPointDetails;

	@SerializedName("attributes")
	private Attributes attributes;

	@SerializedName("addon_items")
	private List<Object> addonItems;

	@SerializedName("value")
	private String value;

	@SerializedName("split_items")
	private List<Object> splitItems;

	public void setReturnType(String returnType){
		this.returnType = returnType;
	}

	public String getReturnType(){
		return returnType;
	}

	public void setItemCode(String itemCode){
		this.itemCode = itemCode;
	}

	public String getItemCode(){
		return itemCode;
	}

	public void setAmount(String amount){
		this.amount = amount;
	}

	public String getAmount(){
		return amount;
	}

	public void setComboItems(List<Object> comboItems){
		this.comboItems = comboItems;
	}

	public List<Object> getComboItems(){
		return comboItems;
	}

	public void setExtendedFields(ExtendedFields extendedFields){
		this.extendedFields = extendedFields;
	}

	public ExtendedFields getExtendedFields(){
		return extendedFields;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public String getDescription(){
		return description;
	}

	/**
	 * Held apart from amount and value; nothing here derives one from the others, so each reflects
	 * only what the JSON supplied.
	 */
	public void setDiscount(String discount){
		this.discount = discount;
	}

	public String getDiscount(){
		return discount;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setOutlierStatus(String outlierStatus){
		this.outlierStatus = outlierStatus;
	}

	public String getOutlierStatus(){
		return outlierStatus;
	}

	public void setSerial(String serial){
		this.serial = serial;
	}

	public String getSerial(){
		return serial;
	}

	public void setRate(String rate){
		this.rate = rate;
	}

	public String getRate(){
		return rate;
	}

	public void setQty(String qty){
		this.qty = qty;
	}

	public String getQty(){
		return qty;
	}

	public void setLineItemPointDetails(List<LineItemPointDetailsItem> lineItemPointDetails){
		this.lineItemPointDetails = lineItemPointDetails;
	}

	/**
	 * Returns the stored list itself, so adding or removing entries through it changes this item.
	 */
	public List<LineItemPointDetailsItem> getLineItemPointDetails(){
		return lineItemPointDetails;
	}

	public void setAttributes(Attributes attributes){
		this.attributes = attributes;
	}

	public Attributes getAttributes(){
		return attributes;
	}

	public void setAddonItems(List<Object> addonItems){
		this.addonItems = addonItems;
	}

	public List<Object> getAddonItems(){
		return addonItems;
	}

	public void setValue(String value){
		this.value = value;
	}

	public String getValue(){
		return value;
	}

	public void setSplitItems(List<Object> splitItems){
		this.splitItems = splitItems;
	}

	public List<Object> getSplitItems(){
		return splitItems;
	}
}
