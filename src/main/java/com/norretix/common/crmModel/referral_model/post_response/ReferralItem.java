package com.norretix.common.crmModel.referral_model.post_response;

/**
 * One referral entry of a referral post reply; no member is read.
 */
public class ReferralItem{
}
