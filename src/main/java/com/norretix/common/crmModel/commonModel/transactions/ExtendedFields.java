/*
 * Wraps the JSON field array of a line item's extended fields; Gson decodes its untyped entries
 * into generic maps, lists, strings or doubles.
 */
package com.norretix.common.crmModel.commonModel.transactions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExtendedFields{

	@SerializedName("field")
	private List<Object> field;

	public void setField(List<Object> field){
		this.field = field;
	}

	public List<Object> getField(){
		return field;
	}
}
