package com.norretix.common.crmModel.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the city list content: the cities under "data".
 */
public class Cities{

	@SerializedName("data")
	private List<CitiesData> data;

	public List<CitiesData> getData(){
		return data;
	}
}
