package com.norretix.common.crmModel.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "exp" object of the rewards reply: the rewards under "response".
 */
public class Exp{

	@SerializedName("response")
	private List<ResponseItem> response;

	public List<ResponseItem> getResponse(){
		return response;
	}
}
