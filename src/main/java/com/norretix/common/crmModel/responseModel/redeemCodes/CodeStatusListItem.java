/*
 * Gson model pairing one unique code string with its status; the unqualified Status resolves to
 * the Status class of this redeemCodes package, not the commonModel one.
 */
package com.norretix.common.crmModel.responseModel.redeemCodes;

import com.google.gson.annotations.SerializedName;

public class CodeStatusListItem{

	@SerializedName("uniqueCode")
	private String uniqueCode;

	@SerializedName("status")
	private Status status;

	public void setUniqueCode(String uniqueCode){
		this.uniqueCode = uniqueCode;
	}

	public String getUniqueCode(){
		return uniqueCode;
	}

	public void setStatus(Status status){
		this.status = status;
	}

	public Status getStatus(){
		return status;
	}
}
