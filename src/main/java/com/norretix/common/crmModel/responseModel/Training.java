package com.norretix.common.crmModel.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the training content: the trainings under "data".
 */
public class Training{

	@SerializedName("data")
	private List<TraininglinkItem> data;

	public List<TraininglinkItem> getData(){
		return data;
	}
}
