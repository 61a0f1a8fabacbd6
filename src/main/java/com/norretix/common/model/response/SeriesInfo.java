package com.norretix.common.model.response;

/**
 * The coupon series of a redeemable code; no member is read.
 */
public class SeriesInfo{
}
