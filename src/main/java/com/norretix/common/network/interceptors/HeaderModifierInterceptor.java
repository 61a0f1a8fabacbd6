package com.norretix.common.network.interceptors;

import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.preferences.Constants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * With the flag set, sends the stored token as the cap_authorization header, the one that
 * RefreshTokenInterceptor swaps on retry. Without it the request goes out unchanged.
 */
public class HeaderModifierInterceptor implements Interceptor {
    private final boolean sendAuthToken;

    public HeaderModifierInterceptor(boolean sendAuthToken) {
        this.sendAuthToken = sendAuthToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (sendAuthToken) {
            String token = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.AUTH_TOKEN, "");
            request = request.newBuilder().header("cap_authorization", token == null ? "" : token).build();
        }
        return chain.proceed(request);
    }
}
