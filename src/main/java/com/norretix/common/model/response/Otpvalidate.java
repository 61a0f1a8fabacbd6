package com.norretix.common.model.response;

/**
 * The "otpvalidate" object of the vouchers reply; no member is read.
 */
public class Otpvalidate{
}
