package com.norretix.common.model.response;

/**
 * One attribute of a bundle product; no member is read.
 */
public class BundleProductAttribute{
}
