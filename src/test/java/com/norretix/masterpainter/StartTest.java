/*
 * Runs first start from the manifest's launch intent through the real screens: the language list,
 * LoginActivity, the number screen, and ValidateOTPActivity fed the OTP read from the server, then
 * either the welcome intro and Home or the approval screen. The static helpers chain these steps
 * and RegistrationTest reuses them. follow consumes the intent a screen started and builds it, so
 * each step has to run in order on the screen that started the next one. Setup drops the
 * HomeFragment singleton and a static Home flag and saves the default Locale, because choosing
 * Arabic changes it for the whole process.
 */
package com.norretix.masterpainter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.network.APIClient;
import com.norretix.masterpainter.views.activities.AddMobileNumberActivity;
import com.norretix.masterpainter.views.activities.HomeActivity;
import com.norretix.masterpainter.views.activities.LoginActivity;
import com.norretix.masterpainter.views.activities.SplashActivity;
import com.norretix.masterpainter.views.activities.ValidateOTPActivity;
import com.norretix.masterpainter.views.activities.WatchVideoActivity;
import com.norretix.masterpainter.views.activities.WelcomeIntroActivity;
import com.norretix.masterpainter.views.fragments.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stub.StubServer;

/**
 * The start, run from the manifest's launcher as a new user would: language, mobile number, OTP
 * printed by the stand-in, then the welcome intro and Home, or the approval screen.
 */
public class StartTest extends StandInTest {

    /**
     * A number the seeded server holds as registered but not yet approved.
     */
    private static final String AWAITING_APPROVAL = "971502223344";

    /**
     * Saved before each test and restored after it, since picking Arabic sets the JVM default
     * Locale that later tests would inherit.
     */
    private Locale locale;

    @Before
    public void newHome() throws Exception {
        newSingletons(HomeFragment.class);
        HomeActivity.isCustomerUpdated = false;
        locale = Locale.getDefault();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** The manifest's launcher, started as the launcher does, past its two-second splash. */
    static ActivityController<SplashActivity> launcher() {
        // The launch intent is resolved through the package manager, so the check below fails if
        // the manifest's launcher stops being SplashActivity.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Moves the main looper's clock on two seconds so the splash's delayed step runs before
        // the caller looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    /** Opens the screen the activity started, checking which one it is. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Waits because screens often start the next one only after a network reply;
        // getNextStartedActivity then consumes the intent, so a second follow from the same screen
        // needs a second start.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup runs create, start and resume, so the screen's first requests are already sent on
        // return.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static List<TextView> languageRows(SplashActivity splash) {
        RecyclerView list = splash.findViewById(R.id.language_rv);
        // Exact 1000-pixel width and unspecified height let the list bind every language row at
        // once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, 1000);
        List<TextView> rows = new ArrayList<>();
        // Each child is cast straight to TextView, so a row layout that wraps its text would break
        // this.
        for (int i = 0; i < list.getChildCount(); i++) rows.add((TextView) list.getChildAt(i));
        return rows;
    }

    static void pick(SplashActivity splash, String language) {
        // Clicks every row with that text; with no match nothing is clicked and the next follow
        // times out.
        for (TextView row : languageRows(splash)) if (row.getText().toString().equals(language)) row.performClick();
    }

    /** First launch in English, then "Log in": the mobile number screen. */
    static AddMobileNumberActivity numberScreen() {
        ActivityController<SplashActivity> splash = launcher();
        pick(splash.get(), "English");
        LoginActivity login = follow(splash.get(), LoginActivity.class);
        // Pausing and stopping the splash matches it being covered by the login screen, as on a
        // device.
        splash.pause().stop();
        login.findViewById(R.id.login_tv).performClick();
        return follow(login, AddMobileNumberActivity.class);
    }

    /** The mobile number screen with its countries loaded. */
    static AddMobileNumberActivity mobileNumberScreen() {
        AddMobileNumberActivity screen = numberScreen();
        // The 971 code shows only once the countries have loaded from the server.
        waitUntil(() -> text(screen, R.id.mobile_country_regex_tv).equals("971"));
        return screen;
    }

    /** Logs in with a UAE number: the OTP screen once the stand-in has printed the OTP. */
    static ValidateOTPActivity otpScreen(String localNumber) {
        AddMobileNumberActivity screen = mobileNumberScreen();
        ((EditText) screen.findViewById(R.id.mobile_number_et)).setText(localNumber);
        screen.findViewById(R.id.continue_tv).performClick();
        ValidateOTPActivity otp = follow(screen, ValidateOTPActivity.class);
        // Both are needed: the OTP stored on the server and the screen's toast confirming it was
        // sent.
        waitUntil(() -> server.lastOtp("971" + localNumber) != null
                && otp.getString(R.string.otp_sent).equals(ShadowToast.getTextOfLatestToast()));
        return otp;
    }

    static void typeOtp(ValidateOTPActivity otp, String code) {
        // One digit per box; a shorter code leaves the last boxes empty, so five digits leave the
        // sixth blank.
        int[] boxes = {R.id.otp_one, R.id.otp_two, R.id.otp_three, R.id.otp_four, R.id.otp_five, R.id.otp_six};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) otp.findViewById(boxes[i])).setText(i < code.length() ? code.substring(i, i + 1) : "");
        }
        otp.findViewById(R.id.otp_continue_tv).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstLaunchAsksForTheLanguageAndBackAsksAgain() {
        ActivityController<SplashActivity> splash = launcher();
        // A first start shows the language list instead of moving on.
        assertEquals(View.VISIBLE, splash.get().findViewById(R.id.language_rv).getVisibility());
        List<String> names = new ArrayList<>();
        for (TextView row : languageRows(splash.get())) names.add(row.getText().toString());
        assertEquals(List.of("English", "Arabic"), names);

        pick(splash.get(), "English");
        assertEquals("English", prefs().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE, null));
        assertEquals("en", prefs().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, null));
        LoginActivity login = follow(splash.get(), LoginActivity.class);
        splash.pause().stop();

        // Back from the login screen forgets the language: the next start asks again.
        login.onBackPressed();
        assertNull(prefs().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE, null));
        ActivityController<SplashActivity> again = launcher();
        assertEquals(View.VISIBLE, again.get().findViewById(R.id.language_rv).getVisibility());
        assertNull(shadowOf(again.get()).peekNextStartedActivity());

        pick(again.get(), "Arabic");
        assertEquals("ar", prefs().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, null));
        // Picking Arabic switches the process Locale and the right-to-left layout direction, and
        // the login screen reads its text from the Arabic resources.
        assertEquals("ar", Locale.getDefault().getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, again.get().getResources().getConfiguration().getLayoutDirection());
        assertEquals("تسجيل الدخول", text(follow(again.get(), LoginActivity.class), R.id.login_tv));
    }

    @Test
    public void registeredPainterLogsInWithThePrintedOtpAndPagesThroughTheIntroToHome() {
        AddMobileNumberActivity screen = mobileNumberScreen();
        // Only the two active countries of the content are offered.
        assertEquals(2, ((Spinner) screen.findViewById(R.id.country_flag_spinner)).getAdapter().getCount());
        ((EditText) screen.findViewById(R.id.mobile_number_et)).setText("501234567");
        screen.findViewById(R.id.continue_tv).performClick();
        ValidateOTPActivity otp = follow(screen, ValidateOTPActivity.class);
        waitUntil(() -> server.lastOtp(PAINTER) != null);

        typeOtp(otp, server.lastOtp(PAINTER));
        WelcomeIntroActivity intro = follow(otp, WelcomeIntroActivity.class);
        // The OTP screen finishes once verified, and the campaign token and external id from the
        // reply are kept in preferences.
        assertTrue(otp.isFinishing());
        assertEquals("UAE-REF-2026", prefs().getStringSharedPreference(Constants.Pref.CAMPAIGN_TOKEN, null));
        assertEquals("EXT1001", prefs().getStringSharedPreference(Constants.Pref.USER_EXTERNAL_ID, null));

        ViewPager pager = intro.findViewById(R.id.welcome_viewPager);
        // The go-home button stays invisible on pages 0 to 2; after the loop the pager rests on
        // page 3, where it can be clicked.
        for (int page = 1; page < 4; page++) {
            assertEquals(View.INVISIBLE, intro.findViewById(R.id.go_home_tv).getVisibility());
            pager.setCurrentItem(page);
        }
        assertEquals(intro.getString(R.string.welcomeRewardsSubtitleKey), text(intro, R.id.welcome_intro_text));
        intro.findViewById(R.id.go_home_tv).performClick();
        HomeActivity home = follow(intro, HomeActivity.class);
        waitUntil(() -> text(home, R.id.nav_customer_name).equals("Omar"));

        // The next start skips the language and the login.
        ActivityController<SplashActivity> again = launcher();
        // With the session stored, the splash goes straight to Home and finishes itself.
        follow(again.get(), HomeActivity.class);
        assertTrue(again.get().isFinishing());
    }

    @Test
    public void painterAwaitingApprovalLandsOnTheApprovalScreenUntilApproved() {
        ValidateOTPActivity otp = otpScreen("502223344");
        typeOtp(otp, server.lastOtp(AWAITING_APPROVAL));
        WatchVideoActivity waiting = follow(otp, WatchVideoActivity.class);

        // Watching the video hands a fixed address to whatever handles ACTION_VIEW.
        waiting.findViewById(R.id.watch_video_tv).performClick();
        waitUntil(() -> shadowOf(waiting).peekNextStartedActivity() != null);
        Intent video = shadowOf(waiting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/embed/pntIntro001", video.getDataString());

        // Once approved, the next start passes the approval screen on to Home.
        server.approve(AWAITING_APPROVAL);
        WatchVideoActivity approved = follow(launcher().get(), WatchVideoActivity.class);
        follow(approved, HomeActivity.class);
        assertEquals(server.customer(AWAITING_APPROVAL).get("external_id").getAsString(),
                prefs().getStringSharedPreference(Constants.Pref.USER_EXTERNAL_ID, null));
    }

    @Test
    public void theNumberScreenNeedsACountryAndANumberOfItsPattern() {
        // Offline the countries never load, so no country is chosen.
        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> splash = launcher();
        pick(splash.get(), "English");
        LoginActivity login = follow(splash.get(), LoginActivity.class);
        splash.pause().stop();
        login.findViewById(R.id.login_tv).performClick();
        AddMobileNumberActivity offline = follow(login, AddMobileNumberActivity.class);
        // Opening the number screen offline toasts the connectivity message, and Continue then
        // asks for a country, since none was loaded.
        assertEquals(offline.getString(R.string.no_connectivity_exception_msg), ShadowToast.getTextOfLatestToast());
        offline.findViewById(R.id.continue_tv).performClick();
        assertEquals(offline.getString(R.string.splash_select_country), ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(online);

        // A UAE number is 5 and eight more digits.
        AddMobileNumberActivity screen = mobileNumberScreen();
        ((EditText) screen.findViewById(R.id.mobile_number_et)).setText("401234567");
        screen.findViewById(R.id.continue_tv).performClick();
        assertEquals(screen.getString(R.string.toast_invalid_mobile_number), ShadowToast.getTextOfLatestToast());
        waitUntil(() -> true);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aRecreatedOtpScreenStillVerifiesTheCodeAlreadySent() {
        AddMobileNumberActivity screen = mobileNumberScreen();
        ((EditText) screen.findViewById(R.id.mobile_number_et)).setText("501234567");
        screen.findViewById(R.id.continue_tv).performClick();
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // Built by hand rather than through follow to keep the controller, which recreate needs.
        ActivityController<ValidateOTPActivity> otp = Robolectric.buildActivity(ValidateOTPActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        waitUntil(() -> server.lastOtp(PAINTER) != null
                && otp.get().getString(R.string.otp_sent).equals(ShadowToast.getTextOfLatestToast()));
        String sent = server.lastOtp(PAINTER);

        otp.recreate(); // e.g. turned, or the language changed
        typeOtp(otp.get(), sent);
        follow(otp.get(), WelcomeIntroActivity.class);
        // Same OTP after recreation, so the new screen did not request another code.
        assertEquals(sent, server.lastOtp(PAINTER));
    }

    /** A six-digit code other than the OTP the stand-in holds now. */
    private static String wrongOtp() {
        // Picks whichever of two fixed codes differs from the current OTP, so the attempt is
        // always wrong.
        return server.lastOtp(PAINTER).equals("000000") ? "111111" : "000000";
    }

    @Test
    public void theOtpScreenChecksTheCodeAndHoldsSendAgainBackForItsCountdown() {
        ValidateOTPActivity otp = otpScreen("501234567");
        String first = server.lastOtp(PAINTER);

        // Five digits are rejected on the screen without a request; a full wrong code gets the
        // server's count of tries left.
        typeOtp(otp, first.substring(0, 5));
        assertEquals(otp.getString(R.string.enter_valid_otp), ShadowToast.getTextOfLatestToast());
        typeOtp(otp, wrongOtp());
        waitUntil(() -> "wrong OTP, 2 tries left".equals(ShadowToast.getTextOfLatestToast()));

        // "Send again" waits for the countdown, then asks for a new OTP.
        waitUntil(() -> text(otp, R.id.otp_timer_text).startsWith("00:"));
        int toasts = ShadowToast.shownToastCount();
        otp.findViewById(R.id.send_again_tv).performClick();
        waitUntil(() -> true);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(first, server.lastOtp(PAINTER));
        assertEquals(View.INVISIBLE, otp.findViewById(R.id.send_again_tv).getVisibility());
        // 33 seconds of looper time is enough for the countdown to end and the button to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(33));
        assertEquals(View.VISIBLE, otp.findViewById(R.id.send_again_tv).getVisibility());
        otp.findViewById(R.id.send_again_tv).performClick();
        // After the countdown, send again gets a new OTP, toasts, and clears the boxes.
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(otp.getString(R.string.otp_sent), ShadowToast.getTextOfLatestToast());
        assertNotEquals(first, server.lastOtp(PAINTER));
        assertTrue(text(otp, R.id.otp_one).isEmpty());
        // The new code's countdown shows again, and "send again" waits for its end.
        assertEquals(View.VISIBLE, otp.findViewById(R.id.otp_timer_text).getVisibility());
        assertEquals(View.INVISIBLE, otp.findViewById(R.id.send_again_tv).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(33));
        assertEquals(View.VISIBLE, otp.findViewById(R.id.send_again_tv).getVisibility());

        // Three wrong codes use the session up: the screen closes.
        typeOtp(otp, wrongOtp());
        waitUntil(() -> "wrong OTP, 2 tries left".equals(ShadowToast.getTextOfLatestToast()));
        typeOtp(otp, wrongOtp());
        waitUntil(() -> "wrong OTP, 1 try left".equals(ShadowToast.getTextOfLatestToast()));
        typeOtp(otp, wrongOtp());
        waitUntil(otp::isFinishing);
        assertFalse(prefs().getBooleanSharedPreference(Constants.Pref.USER_LOGGED_IN, false));
    }

    @Test
    public void withNoActiveCountryTheNumberScreenAsksForOne() throws Exception {
        // The content system lists its countries, none of them active.
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs", "seed.json"))).getAsJsonObject();
        for (JsonElement country : seed.getAsJsonArray("countries")) country.getAsJsonObject().addProperty("isactive", false);
        Path inactive = Files.createTempFile("seed", ".json");
        Files.writeString(inactive, seed.toString());
        // The seed is read when the server starts, so it is restarted with the property set, which
        // is then cleared so later tests get the default seed; the host is pointed at the new
        // port, and the base class's teardown stops this server.
        server.stop();
        System.setProperty("stub.seed", inactive.toString());
        server = StubServer.start(0);
        System.clearProperty("stub.seed");
        System.setProperty(APIClient.HOST_PROPERTY, server.baseUrl());

        AddMobileNumberActivity screen = numberScreen();
        // Waits for the loading dialog to close so the click below lands after the empty country
        // reply.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        screen.findViewById(R.id.continue_tv).performClick();
        assertEquals(screen.getString(R.string.splash_select_country), ShadowToast.getTextOfLatestToast());
    }
}
