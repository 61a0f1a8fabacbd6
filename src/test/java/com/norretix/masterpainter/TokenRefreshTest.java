/*
 * Runs the app's customer request through CommonModel against the test server after the painter's
 * tokens are expired, and checks the three outcomes of the token refresh. A refresh that works
 * leaves the call succeeding and a different, non-empty auth token stored. A refused refresh, or
 * an auth server that is down, clears the login preferences and finishes the open screen. The
 * reply and the logout both come later, so each test starts the call with customerCall and polls
 * with waitUntil before asserting.
 */
package com.norretix.masterpainter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norretix.common.crmModel.responseModel.CustomerResponse;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.models.CommonModel;
import com.norretix.masterpainter.views.activities.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

public class TokenRefreshTest extends StandInTest {

    /**
     * Starts the request and hands back the holder that keep fills once the reply arrives; on
     * return it is still empty, so callers must poll it.
     */
    private static AtomicReference<ApiResponse> customerCall() {
        AtomicReference<ApiResponse> reply = new AtomicReference<>();
        new CommonModel().getCustomerCall(keep(reply));
        return reply;
    }

    @Test
    public void aLapsedTokenIsRefreshedAndTheCallRetried() {
        // The token from the login is kept so the test can show it was replaced.
        String lapsed = logIn(PAINTER, BRAND, CONTENT_KEY, "en");
        server.expireTokens(PAINTER);

        AtomicReference<ApiResponse> reply = customerCall();
        waitUntil(() -> reply.get() != null);

        CustomerResponse body = (CustomerResponse) reply.get().getResponseBody();
        assertTrue(body.getStatus().getSuccess());
        assertEquals(PAINTER, body.getCustomers().getCustomer().get(0).getMobile());
        String stored = prefs().getStringSharedPreference(Constants.Pref.AUTH_TOKEN, "");
        // A cleared token reads back as the default empty string, which also differs from the
        // lapsed one, so the next check is what proves a new token was stored.
        assertNotEquals(lapsed, stored);
        assertFalse(stored.isEmpty());
    }

    @Test
    public void aRefusedRefreshLogsTheUserOut() {
        logIn(PAINTER, BRAND, CONTENT_KEY, "en");
        // Overwriting the refresh token with a value the server won't accept makes the refresh
        // fail.
        prefs().setStringPreference(Constants.Pref.REFRESH_TOKEN, "not-a-key");
        server.expireTokens(PAINTER);
        // An open screen gives the logout something to finish and to start the next activity from;
        // its finishing is what the test waits on.
        WebViewActivity shown = launch(WebViewActivity.class, WebViewActivity::initIntentFAQ);

        customerCall();
        waitUntil(shown::isFinishing);

        assertEquals("", prefs().getStringSharedPreference(Constants.Pref.MOBILE_NUMBER, ""));
        assertEquals("", prefs().getStringSharedPreference(Constants.Pref.AUTH_TOKEN, ""));
        assertFalse(prefs().getBooleanSharedPreference(Constants.Pref.USER_LOGGED_IN, false));
        Intent next = shadowOf(shown).getNextStartedActivity();
        assertEquals("com.norretix.masterpainter.views.activities.SplashActivity", next.getComponent().getClassName());
        // CLEAR_TASK makes the splash screen start a fresh task, so back cannot return to the
        // logged-out screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aRefreshTheAuthServerFailsShowsAServerErrorAndLogsTheUserOut() {
        logIn(PAINTER, BRAND, CONTENT_KEY, "en");
        server.expireTokens(PAINTER);
        // Failing the auth path makes the refresh end in a server error rather than a refusal.
        server.down("/auth/v1/");
        WebViewActivity shown = launch(WebViewActivity.class, WebViewActivity::initIntentFAQ);

        AtomicReference<ApiResponse> reply = customerCall();
        waitUntil(() -> reply.get() != null && shown.isFinishing());

        assertEquals("server error", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBooleanSharedPreference(Constants.Pref.USER_LOGGED_IN, false));
    }
}
