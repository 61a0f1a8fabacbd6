package com.norretix.common.crmModel.responseModel.products;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the product catalogue: the products under "data".
 */
public class Products{

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
