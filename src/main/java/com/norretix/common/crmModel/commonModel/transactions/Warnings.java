/*
 * Wraps the JSON warning array, whose untyped entries Gson decodes into generic maps, lists,
 * strings or doubles.
 */
package com.norretix.common.crmModel.commonModel.transactions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Warnings{

	@SerializedName("warning")
	private List<Object> warning;

	public void setWarning(List<Object> warning){
		this.warning = warning;
	}

	public List<Object> getWarning(){
		return warning;
	}
}
