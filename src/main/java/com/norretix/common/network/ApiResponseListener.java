package com.norretix.common.network;

import com.norretix.common.model.ApiResponse;

/**
 * What a model hands back to its view model: a parsed body, an HTTP error, or a device or parse
 * failure.
 */
public interface ApiResponseListener {
    void onSuccess(ApiResponse response);

    void onFailure(ApiResponse response);

    void onError(ApiResponse response);
}
