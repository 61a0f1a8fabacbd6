package com.norretix.masterpainter;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.network.APIClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stub.StubServer;

/**
 * Runs the app under Robolectric against the stand-in server, started afresh for each test
 * in-process on a free loopback port; the host setting points every request at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected static final String PAINTER = "971501234567";
    protected static final String BRAND = "MPUAE";
    protected static final String CONTENT_KEY = "uae_content";
    protected static final String DEVICE = "test-device";

    protected static StubServer server;

    @Before
    public void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty(APIClient.HOST_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty(APIClient.HOST_PROPERTY);
        server.stop();
    }

    /**
     * Each test gets its own preferences and EventBus: both are process singletons that would
     * otherwise outlive Robolectric's per-test application.
     */
    @Before
    public void freshSingletons() throws Exception {
        reset(AppSharedPreferences.class, "instance");
        reset(AppSharedPreferences.class, "preferences");
        reset(EventBus.class, "defaultInstance");
    }

    /**
     * The screens keep some fragments as process-wide singletons: each test starts with new ones.
     */
    protected static void newSingletons(Class<?>... types) throws Exception {
        for (Class<?> type : types) {
            for (Field f : type.getDeclaredFields()) {
                if (f.getType() == type) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    private static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static AppSharedPreferences prefs() {
        return AppSharedPreferences.getInstance();
    }

    /**
     * The preferences a painter holds after choosing a country and language and passing the OTP.
     */
    protected static String logIn(String mobile, String brand, String contentKey, String languageCode) {
        String token = server.issueToken(mobile, brand, DEVICE);
        prefs().setStringPreference(Constants.Pref.AUTH_TOKEN, token);
        prefs().setStringPreference(Constants.Pref.REFRESH_TOKEN, server.refreshKey(token));
        prefs().setStringPreference(Constants.Pref.MOBILE_NUMBER, mobile);
        prefs().setStringPreference(Constants.Pref.BRAND, brand);
        prefs().setStringPreference(Constants.Pref.DEVICE_ID, DEVICE);
        prefs().setStringPreference(Constants.Pref.STARTTER_APP_KEY, contentKey);
        prefs().setStringPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, languageCode);
        prefs().setBooleanPreference(Constants.Pref.USER_LOGGED_IN, true);
        return token;
    }

    /**
     * A listener that keeps whichever reply a model hands back.
     */
    protected static ApiResponseListener keep(AtomicReference<ApiResponse> reply) {
        return new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                reply.set(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                reply.set(response);
            }

            @Override
            public void onError(ApiResponse response) {
                reply.set(response);
            }
        };
    }

    /**
     * Hands the starter a context that keeps the intent it starts, then creates and shows that
     * activity.
     */
    protected static <T extends Activity> T launch(Class<T> type, Consumer<Context> starter) {
        Intent[] started = new Intent[1];
        starter.accept(new ContextWrapper(app()) {
            @Override
            public void startActivity(Intent intent) {
                started[0] = intent;
            }
        });
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /**
     * Replies come on OkHttp's thread and reach the screens through the main looper: run it, its
     * clock moving on, until the condition holds.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
