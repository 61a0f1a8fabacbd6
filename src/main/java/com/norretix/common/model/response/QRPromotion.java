/*
 * Holds a JSON reply made of a "coupons" object, a "status" object and a free-form "series_info"
 * value.
 */
package com.norretix.common.model.response;

import com.google.gson.annotations.SerializedName;
import com.norretix.common.crmModel.commonModel.Status;

public class QRPromotion{

	@SerializedName("coupons")
	private Coupons coupons;

	@SerializedName("status")
	private Status status;

	/**
	 * Declared as Object, so Gson fills it with its generic form: a map for a JSON object and a
	 * list for an array.
	 */
	@SerializedName("series_info")
	private Object seriesInfo;

	public void setCoupons(Coupons coupons){
		this.coupons = coupons;
	}

	public Coupons getCoupons(){
		return coupons;
	}

	public void setStatus(Status status){
		this.status = status;
	}

	public Status getStatus(){
		return status;
	}

	public void setSeriesInfo(Object seriesInfo){
		this.seriesInfo = seriesInfo;
	}

	public Object getSeriesInfo(){
		return seriesInfo;
	}

}
