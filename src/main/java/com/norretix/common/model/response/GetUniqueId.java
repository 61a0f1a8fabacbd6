package com.norretix.common.model.response;

import com.google.gson.annotations.SerializedName;
import com.norretix.common.crmModel.commonModel.Status;

/**
 * Reply of the id generate call: a new image id under "uniqueid".
 */
public class GetUniqueId{

	@SerializedName("status")
	private Status status;

	@SerializedName("uniqueid")
	private String uniqueid;

	public Status getStatus(){
		return status;
	}

	public String getUniqueid(){
		return uniqueid;
	}
}
