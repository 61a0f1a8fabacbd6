package com.norretix.common.model;

/**
 * Carries either the parsed response body or the error that took its place.
 */
public class ApiResponse {
    private Object responseBody;
    private Throwable responseError;

    public ApiResponse(Object responseBody) {
        this.responseBody = responseBody;
    }

    public ApiResponse(Throwable responseError) {
        this.responseError = responseError;
    }

    public Object getResponseBody() {
        return responseBody;
    }

    public Throwable getResponseError() {
        return responseError;
    }
}
