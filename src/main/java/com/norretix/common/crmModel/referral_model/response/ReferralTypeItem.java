/*
 * Maps one referral type of a referral status reply: the "type" string and the invitees listed
 * under it.
 */
package com.norretix.common.crmModel.referral_model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The invitees of one referral type (e.g. "MOBILE").
 */
public class ReferralTypeItem{

	@SerializedName("type")
	private String type;

	@SerializedName("invitee")
	private List<InviteeItem> invitee;

	public String getType(){
		return type;
	}

	public List<InviteeItem> getInvitee(){
		return invitee;
	}
}
