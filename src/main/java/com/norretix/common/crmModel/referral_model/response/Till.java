package com.norretix.common.crmModel.referral_model.response;

/**
 * The till of an invitee; no member is read.
 */
public class Till{
}
