/*
 * Drives a number the server does not know through sign-up on the real screens under Robolectric:
 * OTP login through StartTest's helpers, the ID photo screen fed a camera result by writing a JPEG
 * behind the FileProvider uri, the upload, then the form, success screen, intro and Home. The
 * helpers takePhoto, fill, cities and inviteHistory are shared by the four tests, and each relies
 * on waitUntil to pump the main looper while replies arrive. Setup wipes fragment singletons, a
 * static Home flag and FileProvider's static cache, all of which outlive Robolectric's per-test
 * application. The checks then read back what the server stored: the customer and the uploaded
 * bytes.
 */
package com.norretix.masterpainter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.views.activities.CaptureIDActivity;
import com.norretix.masterpainter.views.activities.HomeActivity;
import com.norretix.masterpainter.views.activities.ReferPainterActivity;
import com.norretix.masterpainter.views.activities.RegistrationActivity;
import com.norretix.masterpainter.views.activities.RegistrationSuccessActivity;
import com.norretix.masterpainter.views.activities.ValidateOTPActivity;
import com.norretix.masterpainter.views.activities.WelcomeIntroActivity;
import com.norretix.masterpainter.views.fragments.HomeFragment;
import com.norretix.masterpainter.views.fragments.refer_painter.InviteHistoryFragment;
import com.norretix.masterpainter.views.fragments.refer_painter.InviteNewFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A number the stand-in does not know registers: ID photo, then the form with a city and a
 * seeded painter's referral code.
 */
public class RegistrationTest extends StandInTest {

    /** Invited by the seeded painter, not registered yet. */
    private static final String NEW_PAINTER = "971509998877";

    /**
     * FileProvider keeps each authority's roots in a static cache: drop the one a previous test's
     * application (another files directory) left there.
     */
    @Before
    public void freshScreens() throws Exception {
        // Each of these classes holds an instance of itself in a static field; nulling those
        // fields makes the screens build new fragments tied to this test's application.
        newSingletons(HomeFragment.class, InviteNewFragment.class, InviteHistoryFragment.class);
        // A static flag that would otherwise carry the previous test's value into Home.
        HomeActivity.isCustomerUpdated = false;
        // sCache is a private static field of FileProvider reached by reflection; if it is
        // renamed, getDeclaredField throws and every test in this class fails in setup. Clearing
        // it makes the provider read its roots again from this test's external files directory, so
        // the uri checked in takePhoto resolves to the file the test writes.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Takes the ID photo with the device's camera: a real JPEG where the app's uri points, with
     * the EXIF orientation the camera gave it.
     */
    private static void takePhoto(CaptureIDActivity capture, int orientation) throws Exception {
        // With CAMERA already granted, the camera icon goes straight to the chooser dialog instead
        // of asking for permission; the last test covers the asking path.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        capture.findViewById(R.id.camera_iv).performClick();
        // getNextStartedActivity consumes the capture intent, so the tests' later peeks see only
        // the screen that comes after the photo.
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_tv).performClick();
        Intent camera = shadowOf(capture).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // 320 by 200 is landscape on purpose: with ORIENTATION_ROTATE_90 the third test expects
        // the upload to decode as 200 wide and 320 high.
        Bitmap picture = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 78, 140));
        // The provider's one root is the app's external files directory ("external_files").
        assertEquals("com.norretix.masterpainter.provider", photo.getAuthority());
        // Pins the uri to external_files/photo.jpg so the file written below is the very one the
        // app reads; a change in the provider paths fails here instead of later as a missing
        // photo.
        assertEquals(List.of("external_files", "photo.jpg"), photo.getPathSegments());
        File file = new File(capture.getExternalFilesDir(null), "photo.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality-90 JPEG, so the stored bytes begin with FF D8, the JPEG start-of-image
            // marker.
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The orientation tag is added after compressing because Bitmap.compress writes no EXIF;
        // saveAttributes rewrites the file in place.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        // RESULT_OK with null data: the app has to load the photo from the uri it handed the
        // camera, as with EXTRA_OUTPUT.
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, null);
        // The progress view goes GONE once the app has dealt with the photo; returning earlier
        // would let Continue run before any image is held.
        waitUntil(() -> capture.findViewById(R.id.imge_progress).getVisibility() == View.GONE);
    }

    /**
     * One submit attempt: sets all four fields and clicks Continue. Index 0 of the city spinner is
     * the no-choice entry (the second test gets select_province with it), and index 1 is the city
     * stored as Dubai in the first test.
     */
    private static void fill(RegistrationActivity form, String name, String address, int city, String referral) {
        ((EditText) form.findViewById(R.id.registration_name_et)).setText(name);
        ((EditText) form.findViewById(R.id.registration_address_et)).setText(address);
        ((Spinner) form.findViewById(R.id.regst_city_spinner)).setSelection(city);
        ((EditText) form.findViewById(R.id.registration_referral_et)).setText(referral);
        // Idles the looper once so the spinner's selection reaches the screen before the click;
        // resetting toasts then means the caller sees only this attempt's toast, or null.
        waitUntil(() -> true);
        ShadowToast.reset();
        form.findViewById(R.id.regst_continue_tv).performClick();
    }

    /**
     * The spinner gets its adapter only once the cities arrive from the server, and a selection
     * made before that has nothing to select.
     */
    private static RegistrationActivity cities(RegistrationActivity form) {
        Spinner cities = form.findViewById(R.id.regst_city_spinner);
        waitUntil(() -> cities.getAdapter() != null);
        return form;
    }

    /**
     * Returns the texts of the history tab's rows in list order, invitee titles and section
     * headers mixed, so a caller can tell which header a row falls under by comparing indexes.
     */
    private static List<String> inviteHistory(ReferPainterActivity refer) {
        TabLayout tabs = refer.findViewById(R.id.refer_tab);
        waitUntil(() -> tabs.getTabCount() == 2); // the tabs come with the referral data
        // Select the second tab, then idle so the pager attaches the history fragment before the
        // list is searched.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        waitUntil(() -> {
            RecyclerView list = refer.findViewById(R.id.invite_history_rv);
            if (list == null) return false;
            // Robolectric runs no layout pass, so each poll measures and lays out the list by hand
            // to make it bind rows; this is repeated because rows appear only after the reply.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 3000);
            // Cleared on each poll so the result holds only the last binding.
            rows.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                View title = list.getChildAt(i).findViewById(R.id.item_invitee_title);
                // A row with no invitee title is a header, so its header text is taken instead.
                rows.add(((TextView) (title != null ? title : list.getChildAt(i).findViewById(R.id.invite_header_tv)))
                        .getText().toString());
            }
            // Done once any row is bound; a list that stays empty keeps polling until waitUntil's
            // 15-second limit fails the test.
            return !rows.isEmpty();
        });
        return rows;
    }

    @Test
    public void newPainterRegistersWithAnIdPhotoAndAReferralCodeFromTheLauncher() throws Exception {
        // The local number without the 971 prefix; otpScreen returns only after the server holds
        // an OTP and the sent toast has shown.
        ValidateOTPActivity otp = StartTest.otpScreen("509998877");
        StartTest.typeOtp(otp, server.lastOtp(NEW_PAINTER));
        // An unknown number leaves the OTP screen for the ID capture screen, not the welcome
        // intro.
        CaptureIDActivity capture = StartTest.follow(otp, CaptureIDActivity.class);

        takePhoto(capture, ExifInterface.ORIENTATION_NORMAL);
        capture.findViewById(R.id.continue_tv).performClick();
        // Peek, not get, so the started intent stays in place for follow to open the form.
        waitUntil(() -> shadowOf(capture).peekNextStartedActivity() != null);
        // The uploaded image's name travels to the form as an extra keyed by a string resource;
        // the server hands back its bytes by that name.
        String image = shadowOf(capture).peekNextStartedActivity().getStringExtra(capture.getString(R.string.uploaded_image_d));
        byte[] uploaded = server.upload(image);
        assertTrue(image.endsWith(".png"));
        // The name ends in .png while the stored bytes begin with FF D8, the JPEG start-of-image
        // marker.
        assertEquals(0xFF, uploaded[0] & 0xFF);
        assertEquals(0xD8, uploaded[1] & 0xFF);

        RegistrationActivity form = cities(StartTest.follow(capture, RegistrationActivity.class));
        // Here the referral field shows without setting the referral preference by hand, unlike in
        // the second test.
        assertEquals(View.VISIBLE, form.findViewById(R.id.referral_view).getVisibility());
        fill(form, "Khalid", "Al Wasl Road 12", 1, "omarh101");
        RegistrationSuccessActivity success = StartTest.follow(form, RegistrationSuccessActivity.class);
        success.findViewById(R.id.get_start_tv).performClick();
        WelcomeIntroActivity intro = StartTest.follow(success, WelcomeIntroActivity.class);
        ((ViewPager) intro.findViewById(R.id.welcome_viewPager)).setCurrentItem(3);
        intro.findViewById(R.id.go_home_tv).performClick();
        HomeActivity home = StartTest.follow(intro, HomeActivity.class);
        // Home's drawer shows the name only after the customer is fetched, so this waits for the
        // reply.
        waitUntil(() -> StartTest.text(home, R.id.nav_customer_name).equals("Khalid"));

        // The stand-in holds the customer with the form's fields, listed by name, and the referral.
        JsonObject customer = server.customer(NEW_PAINTER);
        assertNotNull(customer.get("external_id").getAsString());
        // The referral code is stored in upper case, while its custom field below keeps the case
        // typed on the form.
        assertEquals("OMARH101", customer.get("referral_code").getAsString());
        List<String> fields = new ArrayList<>();
        // The pairs are collected in the array's order, so the expected list fixes the server's
        // order as well as the values.
        for (JsonElement f : customer.getAsJsonObject("custom_fields").getAsJsonArray("field")) {
            fields.add(f.getAsJsonObject().get("name").getAsString() + "=" + f.getAsJsonObject().get("value").getAsString());
        }
        assertEquals(List.of("city=Dubai", "imageid=" + image, "referral_code=omarh101", "roadname=Al Wasl Road 12"), fields);

        // The inviter's history now shows the new painter as active.
        logIn(PAINTER, BRAND, CONTENT_KEY, "en");
        // The session comes from stored preferences rather than the UI; launch captures the intent
        // initIntent would start and builds that screen.
        ReferPainterActivity refer = launch(ReferPainterActivity.class, ReferPainterActivity::initIntent);
        List<String> rows = inviteHistory(refer);
        // Exactly one row for the new painter, placed after the active header so it is listed as
        // active; the row list is the failure message.
        assertEquals(rows.toString(), 1, Collections.frequency(rows, "Khalid : 971509998877"));
        assertTrue(rows.toString(), rows.indexOf("Khalid : 971509998877") > rows.indexOf(refer.getString(R.string.referral_active)));
    }

    @Test
    public void theIdPhotoAndTheFormAreChecked() {
        logIn(NEW_PAINTER, BRAND, CONTENT_KEY, "en");
        // Forces the referral field on so the last attempt reaches the server-side referral check.
        prefs().setBooleanPreference(Constants.Pref.REFFERAL_ENABELED, true);
        CaptureIDActivity capture = launch(CaptureIDActivity.class, CaptureIDActivity::initIntent);
        // Continue with no photo taken stops with a toast and starts nothing.
        capture.findViewById(R.id.continue_tv).performClick();
        assertEquals(capture.getString(R.string.add_photograh), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(capture).getNextStartedActivity());

        // The form is opened directly with an image name, skipping the photo step.
        RegistrationActivity form = cities(launch(RegistrationActivity.class,
                c -> RegistrationActivity.initIntent(c, "0123456789abcdef.png")));
        // A name of a single space is refused as empty, so the name is checked after trimming.
        fill(form, " ", "Al Wasl Road 12", 1, "");
        assertEquals(form.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast());
        fill(form, "Khalid", "", 1, "");
        assertEquals(form.getString(R.string.enter_address), ShadowToast.getTextOfLatestToast());
        fill(form, "Khalid", "Al Wasl Road 12", 0, "");
        assertEquals(form.getString(R.string.select_province), ShadowToast.getTextOfLatestToast());
        // An unknown code needs a round trip to the server, so this waits for the toast; the
        // checks above toast during the click.
        fill(form, "Khalid", "Al Wasl Road 12", 1, "NOBODY99");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(form.getString(R.string.invalid_referral), ShadowToast.getTextOfLatestToast());

        // None of the attempts left the form or created a customer on the server.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertNull(server.customer(NEW_PAINTER));
    }

    @Test
    public void aPortraitPhotoOpensRegistrationOnlyOnceStoredAndIsStoredTurned() throws Exception {
        logIn(NEW_PAINTER, BRAND, CONTENT_KEY, "en");
        CaptureIDActivity capture = launch(CaptureIDActivity.class, CaptureIDActivity::initIntent);
        // The camera reports a photo turned 90 degrees.
        takePhoto(capture, ExifInterface.ORIENTATION_ROTATE_90);
        // The upload store out of service: no registration with an image it never got.
        server.down("/s3/upload/");
        capture.findViewById(R.id.continue_tv).performClick();
        // Any toast counts here; only the missing next screen is asserted.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(capture).getNextStartedActivity());

        server.down(null);
        capture.findViewById(R.id.continue_tv).performClick();
        waitUntil(() -> shadowOf(capture).peekNextStartedActivity() != null);

        byte[] uploaded = server.upload(shadowOf(capture).getNextStartedActivity()
                .getStringExtra(capture.getString(R.string.uploaded_image_d)));
        Bitmap sent = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // The 320 by 200 photo arrives 200 wide and 320 high, so the app applies the EXIF rotation
        // before uploading.
        assertEquals(List.of(200, 320), List.of(sent.getWidth(), sent.getHeight()));
    }

    @Test
    public void theCameraIsAskedForWhenOnlyStorageIsGrantedAndAPhotoThatCannotBeReadIsNotUploaded() {
        logIn(NEW_PAINTER, BRAND, CONTENT_KEY, "en");
        CaptureIDActivity capture = launch(CaptureIDActivity.class, CaptureIDActivity::initIntent);
        // Only storage is granted, so the camera icon asks for permission, and CAMERA has to come
        // first in the request.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        capture.findViewById(R.id.camera_iv).performClick();
        String[] asked = shadowOf(capture).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        // Clears anything started so far, so the next get returns the capture intent.
        shadowOf(capture).clearNextStartedActivities();

        // Granted, the camera opens; it comes back without having written the photo.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric shows no system dialog, so the result is handed back directly with request
        // code 100 and marked granted.
        capture.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent camera = shadowOf(capture).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Nothing was written to photo.jpg in this test's directory, so loading fails, the
        // progress view still hides, and Continue still asks for a photo.
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil(() -> capture.findViewById(R.id.imge_progress).getVisibility() == View.GONE);
        capture.findViewById(R.id.continue_tv).performClick();
        assertEquals(capture.getString(R.string.add_photograh), ShadowToast.getTextOfLatestToast());
        // Idles once more before asserting, so an upload-driven start queued on the looper would
        // show up.
        waitUntil(() -> true);
        assertNull(shadowOf(capture).getNextStartedActivity());
    }
}
