package com.norretix.common.crmModel.commonModel;

/**
 * The till the customer registered at; no member is read.
 */
public class RegisteredTill {
}
