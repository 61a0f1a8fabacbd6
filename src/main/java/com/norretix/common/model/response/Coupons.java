/*
 * Wraps a single nested "redeemable" object that Gson builds with its own class. The field stays
 * null when the key is absent.
 */
package com.norretix.common.model.response;

import com.google.gson.annotations.SerializedName;

public class Coupons {
	@SerializedName("redeemable")
	private Redeemable redeemable;

	public void setRedeemable(Redeemable redeemable) {
		this.redeemable = redeemable;
	}

	public Redeemable getRedeemable() {
		return redeemable;
	}
}
