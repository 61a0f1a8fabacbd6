package com.norretix.common.network.interceptors;

import android.content.Context;

import com.norretix.common.Utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Logs every reply whose HTTP code is not a success, and every request that fails on the way;
 * the reply or the failure still goes on to the caller.
 */
public class ErrorHandlerInterceptor implements Interceptor {
    private final Context context;

    public ErrorHandlerInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            Response response = chain.proceed(request);
            if (!Utils.isAPISuccess(response.code())) {
                Timber.w("HTTP %d for %s", response.code(), request.url());
            }
            return response;
        } catch (IOException e) {
            Timber.w(e, "request failed: %s (network available: %s)", request.url(), Utils.isNetworkAvailable(context));
            throw e;
        }
    }
}
