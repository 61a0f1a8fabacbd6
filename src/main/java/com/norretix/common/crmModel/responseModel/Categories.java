package com.norretix.common.crmModel.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the reward categories call. The status is a plain string ("success" on success).
 */
public class Categories{

	@SerializedName("status")
	private String status;

	@SerializedName("categories")
	private List<CategoriesItem> categories;

	public String getStatus(){
		return status;
	}

	public List<CategoriesItem> getCategories(){
		return categories;
	}
}
