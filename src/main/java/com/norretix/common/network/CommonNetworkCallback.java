/*
 * Turns Retrofit's two callbacks into three outcomes for subclasses: a 2xx reply with a body, a
 * non-2xx reply, or a transport failure or empty body. Each outcome is wrapped in an ApiResponse
 * that carries either the body or an exception, so a subclass tells the cases apart only by which
 * abstract method gets called.
 */
package com.norretix.common.network;

import com.norretix.common.model.ApiResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sorts a Retrofit reply: a parsed body goes to onApiResponseSuccess, an HTTP error to
 * onApiResponseFailure, and a device or parse failure to onDeviceOrApiFailure.
 */
public abstract class CommonNetworkCallback<T> implements Callback<T> {

    public abstract void onApiResponseSuccess(ApiResponse response);

    public abstract void onApiResponseFailure(ApiResponse response);

    public abstract void onDeviceOrApiFailure(ApiResponse response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A 2xx reply whose body is null, as with a 204, is not a success here; it falls to the
        // next branch and is reported as a failure.
        if (response.isSuccessful() && response.body() != null) {
            onApiResponseSuccess(new ApiResponse(response.body()));
        } else if (response.isSuccessful()) {
            onDeviceOrApiFailure(new ApiResponse(new IOException("empty response body")));
        } else {
            // The body of a non-2xx reply is not read; the status code and reason phrase, for
            // example "HTTP 401 Unauthorized", become the exception message.
            onApiResponseFailure(new ApiResponse(new IOException("HTTP " + response.code() + " " + response.message())));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onDeviceOrApiFailure(new ApiResponse(t));
    }
}
