package com.norretix.common.model.request;

/**
 * Body of the token call; it has no caller and no member is set.
 */
public class TokenRequest {
}
