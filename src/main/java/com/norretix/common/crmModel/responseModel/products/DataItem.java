package com.norretix.common.crmModel.responseModel.products;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One product of the product catalogue, with its points grid.
 */
public class DataItem{

	@SerializedName("producttitle")
	private String producttitle;

	@SerializedName("productimage")
	private String productimage;

	@SerializedName("pointsgrid")
	private List<PointsgridItem> pointsgrid;

	public String getProducttitle(){
		return producttitle;
	}

	public String getProductimage(){
		return productimage;
	}

	public List<PointsgridItem> getPointsgrid(){
		return pointsgrid;
	}
}
