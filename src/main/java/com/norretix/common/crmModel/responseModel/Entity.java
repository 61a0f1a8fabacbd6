/*
 * Maps one inbox notification into raw strings: title, text and send time.
 */
package com.norretix.common.crmModel.responseModel;

import com.google.gson.annotations.SerializedName;

/**
 * One inbox notification. sentTime is the raw text (yyyy-MM-dd'T'HH:mm:ss'Z').
 */
public class Entity{

	@SerializedName("title")
	private String title;

	@SerializedName("text")
	private String text;

	/**
	 * Kept as unparsed text. Any caller that needs a date must parse it itself.
	 */
	@SerializedName("sentTime")
	private String sentTime;

	public String getTitle(){
		return title;
	}

	public String getText(){
		return text;
	}

	public String getSentTime(){
		return sentTime;
	}
}
