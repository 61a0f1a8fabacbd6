package com.norretix.common.crmModel.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * List response whose status is a bare int rather than a Status object. Its elements are
 * com.norretix.common.model.response.DataItem, not the DataItem class in this package.
 */
public class InAppPromotions {

	@SerializedName("data")
	private ArrayList<com.norretix.common.model.response.DataItem> data;

	@SerializedName("status")
	private int status;

	public void setData(ArrayList<com.norretix.common.model.response.DataItem> data){
		this.data = data;
	}

	public ArrayList<com.norretix.common.model.response.DataItem> getData(){
		return data;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}
}
