/*
 * Binds three JSON keys (lang_code, lang_id, Name) onto fields. No field has @Expose, so a Gson
 * built with excludeFieldsWithoutExposeAnnotation would skip all three.
 */
package com.norretix.common.model.response;

import com.google.gson.annotations.SerializedName;

public class CategoryInfoItem{
	@SerializedName("lang_code")
	private String langCode;

	/**
	 * A primitive int, so an absent lang_id reads as 0, the same as a real id of 0.
	 */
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
