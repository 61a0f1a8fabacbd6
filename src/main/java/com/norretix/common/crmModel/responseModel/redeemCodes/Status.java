package com.norretix.common.crmModel.responseModel.redeemCodes;

/**
 * Status of one code in a codegen reply; no member is read.
 */
public class Status{
}
