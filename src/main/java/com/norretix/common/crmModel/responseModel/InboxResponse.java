package com.norretix.common.crmModel.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the inbox (push history) call: the notifications under "entity".
 */
public class InboxResponse{

	@SerializedName("entity")
	private List<Entity> entity;

	public List<Entity> getEntity(){
		return entity;
	}
}
