/*
 * Gson model with the same three keys as CategoryInfoItem ("lang_code", "lang_id" and "Name") for
 * an entry given per language; an absent "lang_id" reads as 0.
 */
package com.norretix.common.crmModel.responseModel;

import com.google.gson.annotations.SerializedName;

public class MultipleLangItem{

	@SerializedName("lang_code")
	private String langCode;

	@SerializedName("lang_id")
	private int langId;

	@SerializedName("Name")
	private String name;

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

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}
}
