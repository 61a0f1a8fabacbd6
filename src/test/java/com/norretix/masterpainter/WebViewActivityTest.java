/*
 * Checks WebViewActivity's FAQ and legal pages against the content for a key set straight into the
 * preferences, without a login. The FAQ lists the entries of the chosen language as h4 headings
 * under the FAQ toolbar title, and the legal page shows the English legal text. A key with no data
 * shows a different toast for each page. Content loads later, so pageOf and the toast checks poll
 * before reading.
 */
package com.norretix.masterpainter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.views.activities.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WebViewActivityTest extends StandInTest {

    private static String pageOf(WebViewActivity activity) {
        WebView webView = activity.findViewById(R.id.webView_content);
        // The page is loaded after the content arrives, so this polls until the WebView has had
        // data.
        waitUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void faqShowsTheEntriesOfTheChosenLanguage() {
        // The content key and language are written directly instead of through logIn.
        prefs().setStringPreference(Constants.Pref.STARTTER_APP_KEY, CONTENT_KEY);
        prefs().setStringPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "ar");

        WebViewActivity activity = launch(WebViewActivity.class, WebViewActivity::initIntentFAQ);

        String page = pageOf(activity);
        // Passing the page as the message puts the whole HTML in any failure.
        assertTrue(page, page.contains("<h4>كيف أكسب النقاط؟</h4>"));
        assertTrue(page, page.contains("<h4>كيف أستبدل النقاط؟</h4>"));
        assertEquals(activity.getString(R.string.faq), ((android.widget.TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void legalShowsTheContactInfosLegalText() {
        prefs().setStringPreference(Constants.Pref.STARTTER_APP_KEY, CONTENT_KEY);
        prefs().setStringPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en");

        WebViewActivity activity = launch(WebViewActivity.class, WebViewActivity::initIntentLegal);

        String page = pageOf(activity);
        assertTrue(page, page.contains("Points have no cash value."));
    }

    @Test
    public void aContentKeyWithNoDataShowsTheCodesToast() {
        prefs().setStringPreference(Constants.Pref.STARTTER_APP_KEY, "no_such_content");

        launch(WebViewActivity.class, WebViewActivity::initIntentLegal);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app().getString(R.string.no_data_available), ShadowToast.getTextOfLatestToast());

        // Without the reset the legal page's toast would still be the latest, and the wait below
        // would return at once.
        ShadowToast.reset();
        launch(WebViewActivity.class, WebViewActivity::initIntentFAQ);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // With the same missing content, the FAQ reports a different message than the legal page.
        assertEquals(app().getString(R.string.toast_failureString), ShadowToast.getTextOfLatestToast());
    }
}
