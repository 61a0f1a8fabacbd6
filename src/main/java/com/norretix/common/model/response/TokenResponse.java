package com.norretix.common.model.response;

/**
 * Reply of the token call; it has no caller and no member is read.
 */
public class TokenResponse{
}
