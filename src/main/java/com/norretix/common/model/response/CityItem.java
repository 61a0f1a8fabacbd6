/*
 * Maps the lower-case keys "citykey" and "displayvalue" onto two string fields, one to one. A
 * missing key leaves its field null.
 */
package com.norretix.common.model.response;

import com.google.gson.annotations.SerializedName;

public class CityItem{

	@SerializedName("citykey")
	private String citykey;

	@SerializedName("displayvalue")
	private String displayvalue;

	public void setCitykey(String citykey){
		this.citykey = citykey;
	}

	public String getCitykey(){
		return citykey;
	}

	public void setDisplayvalue(String displayvalue){
		this.displayvalue = displayvalue;
	}

	public String getDisplayvalue(){
		return displayvalue;
	}
}
