/*
 * Outermost request body: Gson places the whole payload under one "root" JSON key.
 */
package com.norretix.common.crmModel.referral_model.request;

import com.google.gson.annotations.SerializedName;

public class ReferralRequest{

	@SerializedName("root")
	private Root root;

	public void setRoot(Root root){
		this.root = root;
	}

	public Root getRoot(){
		return root;
	}
}
