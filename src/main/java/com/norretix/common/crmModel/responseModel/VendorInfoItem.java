/*
 * Gson model for one vendor entry, binding the JSON keys VendorName, lang_code and lang_id to a
 * name, a language code and an int language id that reads 0 when the key is absent.
 */
package com.norretix.common.crmModel.responseModel;

import com.google.gson.annotations.SerializedName;

public class VendorInfoItem{

	@SerializedName("VendorName")
	private String vendorName;

	@SerializedName("lang_code")
	private String langCode;

	@SerializedName("lang_id")
	private int langId;

	public void setVendorName(String vendorName){
		this.vendorName = vendorName;
	}

	public String getVendorName(){
		return vendorName;
	}

	public void setLangCode(String langCode){
		this.langCode = langCode;
	}

	public String getLangCode(){
		return langCode;
	}

	public void setLangId(int langId){
		this.langId = langId;
	}

	public int getLangId(){
		return langId;
	}
}
