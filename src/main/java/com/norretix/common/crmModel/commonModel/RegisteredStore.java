package com.norretix.common.crmModel.commonModel;

/**
 * The store the customer registered at; no member is read.
 */
public class RegisteredStore {
}
