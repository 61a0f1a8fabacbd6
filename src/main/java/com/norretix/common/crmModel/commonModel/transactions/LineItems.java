/*
 * Wraps the line_item JSON array so Gson can decode it into a list of LineItemItem objects; the
 * list is null when the key is absent.
 */
package com.norretix.common.crmModel.commonModel.transactions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LineItems{

	@SerializedName("line_item")
	private List<LineItemItem> lineItem;

	public void setLineItem(List<LineItemItem> lineItem){
		this.lineItem = lineItem;
	}

	public List<LineItemItem> getLineItem(){
		return lineItem;
	}
}
