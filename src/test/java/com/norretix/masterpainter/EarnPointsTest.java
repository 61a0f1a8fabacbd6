package com.norretix.masterpainter;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.client.android.Intents;
import com.norretix.common.crmModel.commonModel.StoreWIthDistance;
import com.norretix.common.helper.LocationHelper;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.adapters.InvoiceQRCustomAdapter;
import com.norretix.masterpainter.common.utils.EarnPointsSelectedData;
import com.norretix.masterpainter.views.activities.CaptureActivityPortrait;
import com.norretix.masterpainter.views.activities.EarnPointsConfirmationActivity;
import com.norretix.masterpainter.views.activities.HomeActivity;
import com.norretix.masterpainter.views.activities.QRCodeErrorActivity;
import com.norretix.masterpainter.views.fragments.EarnPointsFragment;
import com.norretix.masterpainter.views.fragments.HomeFragment;
import com.norretix.masterpainter.views.fragments.earn_points.EarnPointsAddInvoiceFragment;
import com.norretix.masterpainter.views.fragments.earn_points.EarnPointsConfirmFragment;
import com.norretix.masterpainter.views.fragments.earn_points.EarnPointsInvoiceListFragment;
import com.norretix.masterpainter.views.fragments.earn_points.EarnPointsQRListFragment;
import com.norretix.masterpainter.views.fragments.earn_points.EarnPointsScanQRFragment;
import com.norretix.masterpainter.views.fragments.earn_points.EarnPointsSelectDealer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Earning points from Home's bottom bar: dealer, invoice photos, codes, confirm.
 */
public class EarnPointsTest extends StandInTest {

    /**
     * Kept so a test can pause and resume Home around another activity.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    /**
     * The fragments are singletons reached through instance(), so each is replaced before every
     * test; otherwise one test would see the views and state left by the previous one.
     */
    @Before
    public void newScreens() throws Exception {
        newSingletons(HomeFragment.class, EarnPointsFragment.class, EarnPointsSelectDealer.class,
                EarnPointsAddInvoiceFragment.class, EarnPointsInvoiceListFragment.class, EarnPointsScanQRFragment.class,
                EarnPointsQRListFragment.class, EarnPointsConfirmFragment.class, LocationHelper.class);
        // The selected dealer, invoices and codes live in a shared EarnPointsSelectedData
        // instance, so removing it starts each claim empty.
        EarnPointsSelectedData.removeInstance();
        // A flag left true by an earlier test would change what Home does on start.
        HomeActivity.isCustomerUpdated = false;
        // FileProvider keeps each authority's roots, which lie in an earlier test's files directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, hence setAccessible and get(null).
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Omar in Karama, Dubai, location on, opens Earn points from Home's bottom bar. */
    private void openEarnPoints() {
        // Sets up the session, the region's default centre and map radius, and a granted GPS fix
        // so that the dealer search has a known position to sort from.
        logIn(PAINTER, BRAND, CONTENT_KEY, "en");
        // What choosing the UAE stores: its default location and map radius.
        prefs().setStringPreference(Constants.Pref.DEF_LATITUDE, "25.2048");
        prefs().setStringPreference(Constants.Pref.DEF_LONGITUDE, "55.2708");
        prefs().setStringPreference(Constants.Pref.MAP_RADIUS, "10000");
        shadowOf(app()).grantPermissions(ACCESS_FINE_LOCATION);
        LocationManager locations = app().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location karama = new Location(LocationManager.GPS_PROVIDER);
        karama.setLatitude(25.229);
        karama.setLongitude(55.299);
        karama.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, karama);

        // A one-element array gives the anonymous class a slot it can write while the local stays
        // effectively final.
        Intent[] started = new Intent[1];
        // initIntent is handed a context that records the intent rather than launching anything,
        // so Robolectric can build Home from exactly that intent. started[0] is read on the next
        // line, so initIntent must have called startActivity by then.
        HomeActivity.initIntent(new ContextWrapper(app()) {
            @Override
            public void startActivity(Intent intent) {
                started[0] = intent;
            }
        });
        controller = Robolectric.buildActivity(HomeActivity.class, started[0]).setup();
        home = controller.get();
        // Home places its first fragment asynchronously, so the bottom bar is switched only once
        // the container holds one.
        waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.home_container) != null);
        ((BottomNavigationView) home.findViewById(R.id.home_bottom_nav)).setSelectedItemId(R.id.bottom_nav_earn_points);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200)); // the pager's delayed move to page 0
        // Any intents started while opening are dropped, so a later getNextStartedActivity returns
        // only what the test's own taps start.
        shadowOf(home).clearNextStartedActivities();
    }

    /**
     * Returns the pager's current index, which maps to the steps listed at the top of the file.
     */
    private static int page() {
        return ((ViewPager) view(EarnPointsFragment.instance(), R.id.earn_points_container)).getCurrentItem();
    }

    private static View view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static RecyclerView list(Fragment fragment) {
        RecyclerView list = (RecyclerView) view(fragment, R.id.invoice_rv);
        // Measuring and laying out at a fixed 1000 by 5000 size makes the list bind its rows, so
        // getChildAt can reach every entry these tests add.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    /** A row's view; row 0 is the add-more tile. */
    private static View row(Fragment fragment, int position, int id) {
        // Code and invoice rows follow at positions 1 and up.
        return list(fragment).getChildAt(position).findViewById(id);
    }

    private static List<String> codesListed() {
        List<String> codes = new ArrayList<>();
        RecyclerView list = list(EarnPointsQRListFragment.instance());
        // Starts at 1 to skip the add-more tile at row 0.
        for (int i = 1; i < list.getChildCount(); i++) {
            codes.add(text(list.getChildAt(i).findViewById(R.id.item_qr_code_tv)));
        }
        return codes;
    }

    private static List<String> invoicesListed() {
        InvoiceQRCustomAdapter adapter = (InvoiceQRCustomAdapter) list(EarnPointsInvoiceListFragment.instance()).getAdapter();
        // Copying the adapter's map values leaves the adapter untouched. remove(null) drops a null
        // entry from the copy so only invoice ids are counted.
        List<String> ids = new ArrayList<>(adapter.invoiceData.values());
        ids.remove(null);
        return ids;
    }

    /**
     * Idling after the click lets posted work, such as page changes, finish before the caller
     * asserts.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void click(Fragment fragment, int id) {
        tap(view(fragment, id));
    }

    /** The nearest store is the first marker; tapping it and confirming its dialog moves on. */
    private String pickNearestDealer() {
        GoogleMap map = ((SupportMapFragment) EarnPointsSelectDealer.instance().getChildFragmentManager()
                .findFragmentById(R.id.map)).getMap();
        // Markers appear only after the stores have been fetched, so the first marker is read only
        // once some exist.
        waitUntil(() -> !map.getMarkers().isEmpty());
        map.clickMarker(map.getMarkers().get(0));
        Dialog dealer = ShadowDialog.getLatestDialog();
        String name = text(dealer.findViewById(R.id.dealer_name_tv));
        tap(dealer.findViewById(R.id.dealer_select));
        // Confirming the dealer moves the pager from page 0 to the add-invoice page.
        assertEquals(1, page());
        return name;
    }

    /** The device's camera answers with a JPEG written where the app's file provider points it. */
    private void takePhoto(Intent camera, int colour) throws Exception {
        // Shoots the photo and then taps Add, which uploads it and lists it on page 2.
        photo(camera, colour);
        click(EarnPointsAddInvoiceFragment.instance(), R.id.add_invoice_tv);
        waitUntil(() -> page() == 2);
    }

    private void photo(Intent camera, int colour) throws Exception {
        assertNotNull("the camera opens", camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(colour);
        // The app names the output location in EXTRA_OUTPUT. The file is placed in the app's
        // external files directory under the URI's last segment, and the next assertion confirms
        // the file provider maps that file back to the same URI before anything is written.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(app().getExternalFilesDir(null), output.getLastPathSegment());
        assertEquals(output, FileProvider.getUriForFile(app(), output.getAuthority(), file));
        try (OutputStream out = new FileOutputStream(file)) {
            // A small 40 by 30 bitmap of one colour, compressed as JPEG at quality 90, is enough
            // to give each photo distinct content.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with null data is what a camera returns when it has written to EXTRA_OUTPUT.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        EarnPointsAddInvoiceFragment page = EarnPointsAddInvoiceFragment.instance();
        waitUntil(() -> view(page, R.id.imge_progress).getVisibility() == View.GONE); // compressed
    }

    /** Permissions granted, the nearest dealer picked and one invoice listed: the code page. */
    private void toTheCodePage() throws Exception {
        // Granting up front means the camera icon opens the chooser directly instead of asking for
        // permissions.
        shadowOf(app()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE);
        openEarnPoints();
        pickNearestDealer();
        addInvoicePhoto(Color.RED);
        click(EarnPointsInvoiceListFragment.instance(), R.id.continue_tv);
    }

    /** On the add-invoice page: camera icon, "Camera" in the chooser, photo, Add. */
    private void addInvoicePhoto(int colour) throws Exception {
        click(EarnPointsAddInvoiceFragment.instance(), R.id.camera_iv);
        // The chooser dialog offers a camera entry; picking it starts the image-capture intent
        // read on the next line.
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_tv).performClick();
        takePhoto(shadowOf(home).getNextStartedActivity(), colour);
    }

    /** The add button of the scan page is blocked for five seconds after each tap. */
    private void tapAddCode() {
        // Idling first, not after, clears any block left by an earlier tap, including one from a
        // scan or typed code just before.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(EarnPointsScanQRFragment.instance(), R.id.add_qr_tv);
    }

    private void typeCode(String code) {
        ((TextView) view(EarnPointsScanQRFragment.instance(), R.id.scan_qr_et)).setText(code);
        // The field is checked when Add is tapped, so whatever text was set is what gets
        // validated.
        tapAddCode();
    }

    /** zxing's scanner answers with the code's text and the image file it saved. */
    private void scanCode(String code) throws Exception {
        scan(code);
        // Unlike typeCode, the code reaches the field through the scanner result before Add is
        // tapped.
        tapAddCode();
    }

    private void scan(String code) throws Exception {
        EarnPointsScanQRFragment scanPage = EarnPointsScanQRFragment.instance();
        click(scanPage, R.id.scan_iv);
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureActivityPortrait.class.getName(), scan.getComponent().getClassName());
        // The scanner's result carries the saved image's path, so a real temporary file is created
        // to back it.
        File image = File.createTempFile("barcodeimage", ".jpg", app().getCacheDir());
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent(Intents.Scan.ACTION)
                .putExtra(Intents.Scan.RESULT, code).putExtra(Intents.Scan.RESULT_BARCODE_IMAGE_PATH, image.getPath()));
        // The fragment's private isChecked flag is read through reflection, because the acceptance
        // shows in no view.
        Field checked = EarnPointsScanQRFragment.class.getDeclaredField("isChecked");
        checked.setAccessible(true);
        waitUntil(() -> {
            try {
                return checked.getBoolean(scanPage); // the stand-in accepted the code
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    private void addCode(String code) {
        // Waiting for page 4 means the code was accepted and listed; a refused code would leave
        // the pager on page 3.
        typeCode(code);
        waitUntil(() -> page() == 4);
    }

    private static void addMore(Fragment list) {
        // Tapping the add-more tile returns to the page that adds an entry: page 1 from the
        // invoice list, page 3 from the code list.
        tap(row(list, 0, R.id.add_more_parent));
    }

    private static long balance() {
        // Read from the server's record rather than from the screen, so the assertions check what
        // was actually credited.
        return server.customer(PAINTER).get("loyalty_points").getAsLong();
    }

    private Intent nextStarted() {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null value is
        // kept in the array instead of being read a second time.
        waitUntil(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void aClaimAtTheNearestDealerAwardsTheCodesPointsAtThePaintersLevel() throws Exception {
        // Balances are compared as a difference from this starting value, so the seeded amount
        // does not matter.
        long before = balance();
        openEarnPoints();

        // The stores within 10 km of Karama, nearest first, in the search box and as markers.
        AutoCompleteTextView search = (AutoCompleteTextView) view(EarnPointsSelectDealer.instance(), R.id.earn_search_dealer);
        // The search box gets its adapter only after the stores load, and it lists them nearest
        // first.
        waitUntil(() -> search.getAdapter() != null);
        List<String> stores = new ArrayList<>();
        for (int i = 0; i < search.getAdapter().getCount(); i++) {
            stores.add(((StoreWIthDistance) search.getAdapter().getItem(i)).getStoreName());
        }
        assertEquals(List.of("Karama Hardware", "Al Quoz Paints"), stores);
        assertEquals("Karama Hardware", pickNearestDealer());

        // A new user's first photo: the camera permission is asked, and the grant opens the camera.
        click(EarnPointsAddInvoiceFragment.instance(), R.id.camera_iv);
        // The first tap on the camera icon asks for both permissions; the order in which they are
        // asked is checked on the next line.
        PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(List.of(CAMERA, READ_EXTERNAL_STORAGE), List.of(asked.requestedPermissions));
        shadowOf(home).clearNextStartedActivities(); // the system's permission dialog
        shadowOf(app()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE);
        // Robolectric does not call back on its own, so the grant is delivered by hand with the
        // request's own code, as the system would.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        takePhoto(shadowOf(home).getNextStartedActivity(), Color.RED);
        // The second through the add-more tile and the chooser; both photos are on the upload server.
        addMore(EarnPointsInvoiceListFragment.instance());
        assertEquals(1, page());
        addInvoicePhoto(Color.BLUE);
        // Both the first photo and the one added through the tile are listed, and each listed id
        // must name a file the upload server holds.
        assertEquals(2, invoicesListed().size());
        for (String invoice : invoicesListed()) {
            assertNotNull(invoice, server.upload(invoice));
        }
        click(EarnPointsInvoiceListFragment.instance(), R.id.continue_tv);

        // One code scanned, one typed: Silk Emulsion 4L and Weather Shield 4L.
        scanCode("AE1000001");
        // A scanned code, once Add is tapped, leads to the code list on page 4.
        waitUntil(() -> page() == 4);
        addMore(EarnPointsQRListFragment.instance());
        assertEquals(3, page());
        addCode("AE1000003");
        assertEquals(List.of("AE1000001", "AE1000003"), codesListed());
        click(EarnPointsQRListFragment.instance(), R.id.continue_tv);

        // Continue on the code list leads to the confirm page, which shows the dealer and the
        // counts of invoices and codes.
        assertEquals(5, page());
        EarnPointsConfirmFragment confirm = EarnPointsConfirmFragment.instance();
        assertEquals("Karama Hardware", text(view(confirm, R.id.confirm_store_et)));
        assertEquals("2", text(view(confirm, R.id.confirm_invoice_et)));
        assertEquals("2", text(view(confirm, R.id.confirm_qr_code_et)));
        click(confirm, R.id.confirm_submit_tv);
        Intent shown = nextStarted();
        assertEquals(EarnPointsConfirmationActivity.class.getName(), shown.getComponent().getClassName());
        // Home is paused while the confirmation screen runs and resumed after its close button, as
        // when one activity covers another.
        controller.pause();

        // Bronze: 50 + 80 points.
        EarnPointsConfirmationActivity done = Robolectric.buildActivity(EarnPointsConfirmationActivity.class, shown)
                .setup().get();
        assertEquals("130", text(done.findViewById(R.id.earn_points_tv)));
        assertEquals(before + 130, balance());
        // After the award, the pager is back on the dealer page, ready for a new claim.
        assertEquals(0, page());

        // Back on Home, the drawer header and the home page show the new balance.
        done.findViewById(R.id.earn_close_btn).performClick();
        controller.resume();
        // The header shows the balance followed by a space and a label, so only the number and the
        // space are matched.
        waitUntil(() -> text(home.findViewById(R.id.nav_points_tv)).startsWith((before + 130) + " "));
        ((BottomNavigationView) home.findViewById(R.id.home_bottom_nav)).setSelectedItemId(R.id.bottom_nav_home);
        waitUntil(() -> HomeFragment.instance().getView() != null);
        // The home page shows the bare number.
        waitUntil(() -> text(view(HomeFragment.instance(), R.id.home_points)).equals(String.valueOf(before + 130)));
    }

    @Test
    public void anInvoiceOrCodeDeletedFromItsListLeavesTheClaim() throws Exception {
        long before = balance();
        shadowOf(app()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE);
        openEarnPoints();
        pickNearestDealer();
        addInvoicePhoto(Color.RED);
        addMore(EarnPointsInvoiceListFragment.instance());
        addInvoicePhoto(Color.BLUE);
        click(EarnPointsInvoiceListFragment.instance(), R.id.continue_tv);
        addCode("AE1000001");
        addMore(EarnPointsQRListFragment.instance());
        addCode("AE1000004");
        click(EarnPointsQRListFragment.instance(), R.id.continue_tv);
        assertEquals(5, page());

        // Back through the step header, one invoice and one code go.
        click(EarnPointsFragment.instance(), R.id.earn_points_invoice_tv);
        assertEquals(2, page());
        // Row 2 is the second invoice, because row 0 is the add-more tile.
        tap(row(EarnPointsInvoiceListFragment.instance(), 2, R.id.item_invoice_close));
        assertEquals(1, invoicesListed().size());
        // Deleting from the list must also delete from the shared claim data, or the claim would
        // still carry the invoice.
        assertEquals(invoicesListed(), new ArrayList<>(EarnPointsSelectedData.getInstance().invoices.values()));
        click(EarnPointsFragment.instance(), R.id.earn_points_qr_tv);
        assertEquals(4, page());
        // Code rows are offset by the tile: for example, with the list holding the two codes in
        // the order added, the first code is at index 0 of codesListed and so at row 1.
        tap(row(EarnPointsQRListFragment.instance(), 1 + codesListed().indexOf("AE1000001"), R.id.item_qr_close));
        assertEquals(List.of("AE1000004"), codesListed());
        assertEquals(List.of("AE1000004"), new ArrayList<>(EarnPointsSelectedData.getInstance().qrCodes.values()));

        // The claim is of what is left: Weather Shield 18L, 300 points at Bronze.
        click(EarnPointsFragment.instance(), R.id.earn_points_confirm_tv);
        assertEquals(5, page());
        EarnPointsConfirmFragment confirm = EarnPointsConfirmFragment.instance();
        assertEquals("1", text(view(confirm, R.id.confirm_invoice_et)));
        assertEquals("1", text(view(confirm, R.id.confirm_qr_code_et)));
        click(confirm, R.id.confirm_submit_tv);
        // The award reaches the confirmation screen as the AWARD_POINTS extra.
        assertEquals("300", nextStarted().getStringExtra("AWARD_POINTS"));
        assertEquals(before + 300, balance());
    }

    @Test
    public void aClaimNeedsAnInvoiceAndValidCodesEachOnce() throws Exception {
        long before = balance();
        shadowOf(app()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE);
        openEarnPoints();
        pickNearestDealer();

        // No invoice: neither Add without a photo nor Continue with an emptied list moves on.
        click(EarnPointsAddInvoiceFragment.instance(), R.id.add_invoice_tv);
        assertEquals(home.getString(R.string.add_photograh), ShadowToast.getTextOfLatestToast());
        assertEquals(1, page());
        addInvoicePhoto(Color.RED);
        // Deleting the only invoice empties the list, so Continue must refuse with a toast and
        // stay on page 2.
        tap(row(EarnPointsInvoiceListFragment.instance(), 1, R.id.item_invoice_close));
        click(EarnPointsInvoiceListFragment.instance(), R.id.continue_tv);
        assertEquals(home.getString(R.string.please_add_invoice_list), ShadowToast.getTextOfLatestToast());
        assertEquals(2, page());
        addMore(EarnPointsInvoiceListFragment.instance());
        addInvoicePhoto(Color.BLUE);
        click(EarnPointsInvoiceListFragment.instance(), R.id.continue_tv);
        assertEquals(3, page());

        // A code used already: the error screen with the helpline.
        typeCode("AE1000007");
        Intent shown = nextStarted();
        assertEquals(QRCodeErrorActivity.class.getName(), shown.getComponent().getClassName());
        QRCodeErrorActivity error = Robolectric.buildActivity(QRCodeErrorActivity.class, shown).setup().get();
        // The helpline number arrives after the screen is built, so the test waits for it.
        waitUntil(() -> text(error.findViewById(R.id.helpline_no_tv)).equals("971800123456"));
        assertEquals(3, page());

        // The same code twice: the second is refused before asking the server.
        addCode("AE1000001");
        addMore(EarnPointsQRListFragment.instance());
        typeCode("AE1000001");
        assertEquals(home.getString(R.string.product_is_added), ShadowToast.getTextOfLatestToast());
        assertEquals(3, page());

        // No code: Continue with an emptied list does not move on.
        typeCode("");
        assertEquals(4, page());
        // Deleting the only code, then Continue, is refused with a toast, and no claim was made,
        // so the balance is unchanged.
        tap(row(EarnPointsQRListFragment.instance(), 1, R.id.item_qr_close));
        click(EarnPointsQRListFragment.instance(), R.id.continue_tv);
        assertEquals(home.getString(R.string.please_add_QR_code), ShadowToast.getTextOfLatestToast());
        assertEquals(4, page());
        assertEquals(before, balance());
    }

    @Test
    public void thePhotoNeedsTheCameraAndAFailedUploadKeepsIt() throws Exception {
        // Only storage is granted, to check that the camera permission is still asked.
        shadowOf(app()).grantPermissions(READ_EXTERNAL_STORAGE);
        openEarnPoints();
        pickNearestDealer();

        // Storage granted, the camera not: the camera permission is asked first.
        EarnPointsAddInvoiceFragment page = EarnPointsAddInvoiceFragment.instance();
        click(page, R.id.camera_iv);
        PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertNotNull("the camera permission is asked", asked);
        shadowOf(home).clearNextStartedActivities();
        shadowOf(app()).grantPermissions(CAMERA);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        photo(shadowOf(home).getNextStartedActivity(), Color.RED);

        // The upload store is out of service: no invoice, the photo stays.
        server.down("/s3/upload/");
        click(page, R.id.add_invoice_tv);
        // The wait ends on either outcome, so a wrong page change fails the assertions instead of
        // timing out.
        waitUntil(() -> ShadowToast.getLatestToast() != null || page() != 1);
        assertEquals(home.getString(R.string.toast_something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(1, page());

        // Back in service, Add uploads the same photo.
        server.down(null);
        // The photo taken before the failure is still held by the page, so Add uploads it without
        // a new shot.
        click(page, R.id.add_invoice_tv);
        waitUntil(() -> page() == 2);
        assertEquals(1, invoicesListed().size());
        assertNotNull(server.upload(invoicesListed().get(0)));
    }

    @Test
    public void aScannedCodeIsListedAsTheFieldShowsIt() throws Exception {
        toTheCodePage();

        // Accepted, then the scanner opened again and cancelled: Add lists the accepted code.
        scan("AE1000001");
        click(EarnPointsScanQRFragment.instance(), R.id.scan_iv);
        // A cancelled scan must not clear the code already accepted in the field.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        tapAddCode();
        waitUntil(() -> page() == 4);
        assertEquals(List.of("AE1000001"), codesListed());

        // Scanned, then edited: Add checks and lists the edited code.
        addMore(EarnPointsQRListFragment.instance());
        // The scanned code is accepted and then overwritten by typing, so what is listed must be
        // the typed one.
        scan("AE1000003");
        addCode("AE1000004");
        assertEquals(List.of("AE1000001", "AE1000004"), codesListed());
    }

    @Test
    public void aScrolledCodeListShowsNoAddMoreTileOverACode() throws Exception {
        toTheCodePage();
        addCode("AE1000001");
        for (String code : List.of("AE1000002", "AE1000003", "AE1000004", "AE1000005", "AE1000006")) {
            addMore(EarnPointsQRListFragment.instance());
            addCode(code);
        }

        // Less than a row in view: scrolling down row by row and back binds the rows' views anew.
        RecyclerView list = list(EarnPointsQRListFragment.instance());
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100);
        // Scrolling down twice and back twice makes rows be rebound at different positions,
        // including the tile's position 0.
        for (int dy : new int[]{150, 150, -150, -150}) {
            list.scrollBy(0, dy);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // A code row's view is reused, so any row showing a code must have its tile part
                // hidden.
                if (row.findViewById(R.id.item_parent).getVisibility() == View.VISIBLE) {
                    assertEquals(View.GONE, row.findViewById(R.id.add_more_parent).getVisibility());
                }
            }
        }
    }

    @Test
    public void earnPointsOpensInEnglishWhenNoLanguageIsStored() {
        openEarnPoints();
        // Clearing the language after opening, then leaving and returning, makes the fragment read
        // the missing value when it is shown again.
        prefs().setStringPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, null);
        BottomNavigationView bottom = home.findViewById(R.id.home_bottom_nav);
        bottom.setSelectedItemId(R.id.bottom_nav_home);
        shadowOf(getMainLooper()).idle();
        bottom.setSelectedItemId(R.id.bottom_nav_earn_points);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        // With no stored language, the default header is shown and the Arabic one hidden.
        assertEquals(View.VISIBLE, view(EarnPointsFragment.instance(), R.id.earn_header_def).getVisibility());
        assertEquals(View.GONE, view(EarnPointsFragment.instance(), R.id.earn_header_arabic).getVisibility());
        assertEquals(0, page());
    }
}
