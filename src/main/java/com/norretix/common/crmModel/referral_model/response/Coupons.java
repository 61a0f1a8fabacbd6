/*
 * Wraps exactly one coupon under the JSON key "coupon", one level beneath an event type's
 * "coupons".
 */
package com.norretix.common.crmModel.referral_model.response;

import com.google.gson.annotations.SerializedName;

public class Coupons{

	@SerializedName("coupon")
	private Coupon coupon;

	public void setCoupon(Coupon coupon){
		this.coupon = coupon;
	}

	public Coupon getCoupon(){
		return coupon;
	}
}
