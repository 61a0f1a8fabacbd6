package com.norretix.common.crmModel.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One reward category, with its name per language.
 */
public class CategoriesItem{

	@SerializedName("multipleLang")
	private List<MultipleLangItem> multipleLang;

	public List<MultipleLangItem> getMultipleLang(){
		return multipleLang;
	}
}
