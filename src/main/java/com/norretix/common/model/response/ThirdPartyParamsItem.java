package com.norretix.common.model.response;

/**
 * One third-party parameter of a voucher; no member is read.
 */
public class ThirdPartyParamsItem{
}
