package com.norretix.common.crmModel.commonModel;

/**
 * The line item attributes; no member is read.
 */
public class Attributes {
}
