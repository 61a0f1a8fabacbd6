package com.norretix.common.crmModel.responseModel;

/**
 * The "optvalidate" object of the rewards reply; no member is read.
 */
public class Optvalidate{
}
