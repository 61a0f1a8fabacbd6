/*
 * Gson model of one language version of an item's title, description and terms, tagged with
 * "lang_code" and "lang_id". The text keys are capitalised while the language keys are snake_case,
 * so each annotation must match the JSON exactly.
 */
package com.norretix.common.crmModel.responseModel;

import com.google.gson.annotations.SerializedName;

public class ExperienceInfoItem{

	@SerializedName("Description")
	private String description;

	@SerializedName("lang_code")
	private String langCode;

	@SerializedName("Terms")
	private String terms;

	/**
	 * An absent "lang_id" leaves this at 0.
	 */
	@SerializedName("lang_id")
	private int langId;

	@SerializedName("Title")
	private String title;

	public void setDescription(String description){
		this.description = description;
	}

	public String getDescription(){
		return description;
	}

	public void setLangCode(String langCode){
		this.langCode = langCode;
	}

	public String getLangCode(){
		return langCode;
	}

	public void setTerms(String terms){
		this.terms = terms;
	}

	public String getTerms(){
		return terms;
	}

	public void setLangId(int langId){
		this.langId = langId;
	}

	public int getLangId(){
		return langId;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}
}
