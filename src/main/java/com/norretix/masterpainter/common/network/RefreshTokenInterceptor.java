/*
 * OkHttp interceptor that parses each response's JSON status and, when a failed status message
 * contains "expired", refreshes the auth token and resends the request with it. The body is read
 * from a cloned buffer, so later code can still consume it. A static fair semaphore with one
 * permit, shared by every instance, makes refreshes run one at a time. The static tokenHasExpired
 * flag lets a request that waited behind a successful refresh skip its own refresh and just
 * resend. A failed refresh posts "logout" on the default EventBus and returns the original
 * response.
 */
package com.norretix.masterpainter.common.network;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norretix.common.Utils;
import com.norretix.common.crmModel.requestModel.RefreshTokenRequest;
import com.norretix.common.crmModel.responseModel.BaseResponse;
import com.norretix.common.crmModel.responseModel.LoginResponse;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.application.NorretixApp;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Semaphore;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class RefreshTokenInterceptor<T> implements Interceptor {
    /**
     * Substring searched for, case-sensitively, in the status message; finding it is what starts a
     * refresh.
     */
    private static final CharSequence EXPIRED = "expired";
    private static final String TAG = "RefreshTokenInterceptor";
    private AppSharedPreferences sp;
    /**
     * Shared by all instances and threads: each request that sees an expiry sets it true before
     * waiting, and a successful refresh sets it false.
     */
    private static boolean tokenHasExpired;
    /**
     * Created by the first constructor call with a single permit and fair ordering, so waiting
     * requests get it in arrival order.
     */
    private static Semaphore semaphore;
    /**
     * Reset to zero right after each increment, so every failed refresh posts logout.
     */
    private static int accessDeniedCounter = 0;


    public RefreshTokenInterceptor() {
        sp = AppSharedPreferences.getInstance();
        if (semaphore == null){
            semaphore = new Semaphore(1,true);
            Log.d(TAG, "semaphore init from constructor");
        }

    }




    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        Boolean hasTokenExpired = false;
        okhttp3.Response response = null;

        response = chain.proceed(request);

        BaseResponse baseResponse = null;

        Gson gson = new GsonBuilder().create();
        try {
            BufferedSource source = response.body().source();
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            String rawJson = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Reads from a clone so the original buffer keeps its bytes for downstream
                // readers; below KitKat no text is read.
                rawJson = buffer.clone().readString(StandardCharsets.UTF_8);
            }
            baseResponse = gson.fromJson(rawJson, BaseResponse.class);

        } catch (Exception e) {
            // Read or parse errors are only logged; baseResponse stays null and the response
            // passes through unchanged.
            Log.e("RefreshToken", e.getMessage() + "");
        }
        // Each early return hands back the untouched response: no parsed body, no status, explicit
        // success, or an empty message.
        if (baseResponse == null || !(baseResponse instanceof BaseResponse)) {
            return response;
        } else if (baseResponse.getStatus() == null) {
            return response;
        } else if (baseResponse.getStatus().getSuccess() != null && baseResponse.getStatus().getSuccess()) {
            return response;
        } else if (TextUtils.isEmpty(baseResponse.getStatus().getMessage())) {
            return response;
        }
        if (!baseResponse.getStatus().getMessage().contains(EXPIRED)) {
            return response;
        }
        else {
            // Only a response whose HTTP code passes Utils.isAPISuccess is retried; an expiry
            // message on any other code falls through to the final return.
            if (Utils.isAPISuccess(response.code())) {

                hasTokenExpired = false;
                boolean acquired = false;
                try {
                    // Set before waiting: if another thread refreshes successfully meanwhile, it
                    // clears the flag and this request only resends with the stored token.
                    tokenHasExpired = true;
                    semaphore.acquire();
                    acquired = true;
                    Log.d(TAG, "semaphore acquired");

                    if (!tokenHasExpired) {
                        response = chain.proceed(this.modifyRequest(request));
                    } else {
                        // If the refresh fails, response still holds the expired reply, and that
                        // is what the caller gets.
                        boolean refresh = refreshToken();
                        if (!refresh) {
                            accessDeniedCounter++;
                            if (accessDeniedCounter >= 1) {
                                Log.d(TAG, "Not refreshed! counter attempt : " + accessDeniedCounter);
                                accessDeniedCounter = 0;
                                EventBus.getDefault().post("logout");
                            }
                        } else {
                            Log.d(TAG, "refresh is " + refresh);
                            tokenHasExpired = false;
                            accessDeniedCounter = 0;
                            response = chain.proceed(this.modifyRequest(request));
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the interrupt flag; acquired stays false and the original response
                    // is returned.
                    Thread.currentThread().interrupt();
                }
                finally {
                    // Released on every path once acquired, so later requests are not blocked; an
                    // interrupted wait holds no permit to release.
                    if (acquired) {
                        semaphore.release();
                        Log.d(TAG, "semaphore release");
                    }
                }
                return response;
            }
        }

        return response;
    }

    /**
     * Calls the refresh endpoint synchronously on the interceptor's thread with the stored refresh
     * token, device id, mobile number and brand. Returns true only when a 2xx reply carries a
     * non-empty auth token, which is then stored.
     */
    private Boolean refreshToken() {
        APIInterface service = APIClient.getApiService("https://eu-auth-api.capillarytech.com/", true);
        RefreshTokenRequest refreshTokenRequest = new RefreshTokenRequest();
        refreshTokenRequest.setKey(sp.getStringSharedPreference(Constants.Pref.REFRESH_TOKEN, ""));
        refreshTokenRequest.setDeviceId(sp.getStringSharedPreference(Constants.Pref.DEVICE_ID, ""));
        refreshTokenRequest.setMobile(sp.getStringSharedPreference(Constants.Pref.MOBILE_NUMBER, ""));
        refreshTokenRequest.setBrand(sp.getStringSharedPreference(Constants.Pref.BRAND, ""));

        Call<LoginResponse> call = service.doRefreshToken(refreshTokenRequest);
        try {
            retrofit2.Response<LoginResponse> response = call.execute();
            // Integer division groups codes by hundreds: 204 / 100 is 2, so 200 to 299 count as
            // success, while 401 / 100 is 4.
            if (response.code() / 100 == 2) {
                Log.d("REST_CLIENT", "Storing refresh token!");
                if (response.body() != null && response.body().getAuth() != null && !TextUtils.isEmpty(response.body().getAuth().getToken())) {
                    storeToken(response.body().getAuth().getToken());
                    return true;
                } else
                    return false;
            } else {
                // Any other status shows a toast, posted to the main thread since this runs on
                // OkHttp's, and returns false. An IOException also returns false.
                new Handler(Looper.getMainLooper()).post(() ->
                        Toast.makeText(NorretixApp.context, "server error", Toast.LENGTH_LONG).show());
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Saves the new token under AUTH_TOKEN, where modifyRequest reads it for the resend.
     */
    private void storeToken(String token) {
        if(sp == null)
            sp = AppSharedPreferences.getInstance();
        sp.setStringPreference(Constants.Pref.AUTH_TOKEN, token);
        Log.d(TAG, "Storing token now!");
        Log.d(TAG, "Stored accesstoken");
    }


    /**
     * Removing the header before adding it leaves exactly one cap_authorization value, the stored
     * token, instead of appending a second.
     */
    private Request modifyRequest(Request request) {
        if(sp == null)
            return null;
        String token = sp.getStringSharedPreference(Constants.Pref.AUTH_TOKEN, "");
        return request.newBuilder().removeHeader("cap_authorization").addHeader("cap_authorization", token).build();
    }


}
