/*
 * Gson model for a redeem response: awarded points under data, a list of per-code statuses under
 * codeStatusList, and an overall status.
 */
package com.norretix.common.crmModel.responseModel.redeemCodes;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedeemCodes{

	@SerializedName("data")
	private Data data;

	@SerializedName("codeStatusList")
	private List<CodeStatusListItem> codeStatusList;

	/**
	 * This is fully qualified because the package has its own Status class; the response-level
	 * status uses the commonModel type, unlike the per-code entries.
	 */
	@SerializedName("status")
	private com.norretix.common.crmModel.commonModel.Status status;

	public void setData(Data data){
		this.data = data;
	}

	public Data getData(){
		return data;
	}

	public void setCodeStatusList(List<CodeStatusListItem> codeStatusList){
		this.codeStatusList = codeStatusList;
	}

	public List<CodeStatusListItem> getCodeStatusList(){
		return codeStatusList;
	}

	public void setStatus(com.norretix.common.crmModel.commonModel.Status status){
		this.status = status;
	}

	public com.norretix.common.crmModel.commonModel.Status getStatus(){
		return status;
	}
}
