/*
 * Builds Retrofit APIInterface instances for the base URL each caller passes, with Gson decoding
 * the bodies. The two-argument getApiService makes a client with host override, Stetho, header,
 * token-refresh and error interceptors plus 30-second timeouts. The one-argument form keeps only
 * host override, Stetho and error handling. Callers use the returned interface at once to create a
 * Call, because the next getApiService call replaces the static service. The host override reads a
 * system property on every request, so it also redirects clients built earlier.
 */
package com.norretix.masterpainter.common.network;

import android.content.Context;
import android.os.Build;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.norretix.common.AppApplication;
import com.norretix.common.network.interceptors.ErrorHandlerInterceptor;
import com.norretix.common.network.interceptors.HeaderModifierInterceptor;
import com.norretix.masterpainter.common.utils.TLSSocketFactory;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

/**
 * Every getApiService call builds a new OkHttp client and Retrofit and overwrites the static
 * apiService. Nothing is cached per url, and the returned service is bound to the url of that
 * call: the calls are synchronized, so another thread cannot overwrite it in between.
 */
public class APIClient {

    /**
     * When this system property holds a URL (e.g. http://127.0.0.1:8089), every request goes to
     * its scheme, host and port, path kept. Unset, the hosts in the code stay.
     */
    public static final String HOST_PROPERTY = "masterpainter.api.host";
    /**
     * Seconds, applied to the connect, read and write timeouts in the two-argument path only; the
     * one-argument path keeps OkHttp's defaults.
     */
    private static final long TIME_SLOT = 30L;
    private static APIInterface apiService;
    private static APIClient restClient;
    public static synchronized APIInterface getApiService(String url, boolean sendAuthToken) {
        getInstance().setupRestClient(url, sendAuthToken);
        return apiService;
    }

    /**
     * Lazy singleton. The instance holds no state of its own and only gives setupRestClient an
     * object to run on.
     */
    private static APIClient getInstance() {
        if (restClient == null) {
            synchronized (APIClient.class) {
                if (restClient == null) {
                    restClient = new APIClient();
                }
            }
        }
        return restClient;
    }

    private void setupRestClient(String url, boolean sendAuthToken) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Application interceptors run in the order they are added, so the host rewrite happens
        // first and the header, token-refresh and error interceptors all see the final URL.
        builder.interceptors().add(hostSetting());
        // As a network interceptor, Stetho runs after every application interceptor and sees the
        // request that is actually sent.
        builder.addNetworkInterceptor(new StethoInterceptor());
        builder.interceptors().add(new HeaderModifierInterceptor(sendAuthToken));
        builder.interceptors().add(new RefreshTokenInterceptor());
        builder.interceptors().add(new ErrorHandlerInterceptor(AppApplication.getContext()));
        builder.connectTimeout(TIME_SLOT, TimeUnit.SECONDS);
        builder.readTimeout(TIME_SLOT, TimeUnit.SECONDS);
        builder.writeTimeout(TIME_SLOT, TimeUnit.SECONDS);

        // Only below KitKat is a custom socket factory set, paired with the platform trust
        // manager. If either fails to build, the exception is logged and the builder keeps
        // OkHttp's default socket factory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            try {
                builder.sslSocketFactory(new TLSSocketFactory(), getX509TrustManager());
            } catch (Exception exc) {
                Timber.i("Exception = %s", exc);
            }
        }

        // Retrofit.Builder.baseUrl throws IllegalArgumentException when the url does not end in a
        // slash, before apiService is replaced.
        apiService = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build().create(APIInterface.class);
    }

    public static synchronized APIInterface getApiService(String url) {
        getInstance().setupRestClient(url);
        return apiService;
    }

    private void setupRestClient(String url) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.interceptors().add(hostSetting());
        builder.addNetworkInterceptor(new StethoInterceptor());
        // Only error handling here: no header or token refresh interceptors
        builder.interceptors().add(new ErrorHandlerInterceptor(AppApplication.getContext()));

        apiService = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build().create(APIInterface.class);
    }

    private static Interceptor hostSetting() {
        return chain -> {
            // Read on each request rather than at build time, so setting or clearing the property
            // takes effect on the next call.
            String host = System.getProperty(HOST_PROPERTY);
            if (host == null || host.isEmpty()) {
                return chain.proceed(chain.request());
            }
            // HttpUrl.get throws IllegalArgumentException unless the value is an http or https
            // URL.
            HttpUrl target = HttpUrl.get(host);
            // The original request's path and query stay; only scheme, host and port change. A
            // property without an explicit port gets 80 for http or 443 for https from HttpUrl,
            // not the original request's port.
            HttpUrl url = chain.request().url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        };
    }

    // Platform default trust manager, so server certificates are still verified
    private X509TrustManager getX509TrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        trustManagerFactory.init((KeyStore) null);
        for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        // Thrown to setupRestClient, whose catch logs it and skips the custom socket factory.
        throw new IllegalStateException("No default X509TrustManager");
    }

    private void initSSLConnection(Context context) {
        Timber.i("initSSLConnection");
        try {
            // Let Google Play update the security provider
            ProviderInstaller.installIfNeeded(context);
            SSLContext sslContext;
            sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
            sslContext.createSSLEngine();
        } catch (GooglePlayServicesRepairableException |
                GooglePlayServicesNotAvailableException | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
    }
}
