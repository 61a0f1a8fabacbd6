/*
 * Maps the "event_type" array to a list of EventTypeItem, giving the coupons for each event; a
 * missing array leaves the list null.
 */
package com.norretix.common.crmModel.referral_model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Incentives{

	@SerializedName("event_type")
	private List<EventTypeItem> eventType;

	public void setEventType(List<EventTypeItem> eventType){
		this.eventType = eventType;
	}

	public List<EventTypeItem> getEventType(){
		return eventType;
	}
}
