package com.norretix.common.crmModel.commonModel;

/**
 * The customer's tier update criteria; no member is read.
 */
public class TierUpdateCriteria {
}
