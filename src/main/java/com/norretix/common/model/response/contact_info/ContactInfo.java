package com.norretix.common.model.response.contact_info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The contact info content: a bare status code and the entries under "data".
 */
public class ContactInfo {

	@SerializedName("status")
	private int status;

	@SerializedName("data")
	private List<DataItem> data;

	public int getStatus() {
		return status;
	}

	public List<DataItem> getData() {
		return data;
	}
}
