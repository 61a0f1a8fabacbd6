package com.norretix.common.crmModel.responseModel.products;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One product of the product catalogue, with its points grid. Serializable, so that an update
 * that names it travels in an intent.
 */
public class DataItem implements java.io.Serializable {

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
