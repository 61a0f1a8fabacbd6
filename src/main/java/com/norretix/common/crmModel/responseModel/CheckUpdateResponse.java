package com.norretix.common.crmModel.responseModel;

/**
 * Reply of the app update check; no member is read.
 */
public class CheckUpdateResponse{
}
