package com.norretix.common.model.response;

/**
 * Reply of the invoice image save call; no member is read.
 */
public class PostImageResponse{
}
