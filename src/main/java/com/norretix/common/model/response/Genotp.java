package com.norretix.common.model.response;

/**
 * The "genotp" object of a vouchers or rewards reply; no member is read.
 */
public class Genotp{
}
