package com.norretix.common.model.response.refer_content;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The referral content: a bare status code and the entries under "data".
 */
public class ReferContent{

	@SerializedName("status")
	private int status;

	@SerializedName("data")
	private List<DataItem> data;

	public int getStatus(){
		return status;
	}

	public List<DataItem> getData(){
		return data;
	}
}
