/*
 * Checks the voucher details and barcode screens in Arabic. A voucher is fetched through the app's
 * own VouchersViewModel and handed to VoucherDetailsActivity as a sticky event. The test then
 * checks the Arabic title, description and terms and follows the redeem button to
 * VoucherBarcodeActivity. There it decodes the drawn image with ZXing to prove it is a Code 39
 * barcode of the voucher code.
 */
package com.norretix.masterpainter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.response.VoucherItem;
import com.norretix.common.model.response.Vouchers;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.events.OnLaunchVoucherDetailsEvent;
import com.norretix.masterpainter.common.view_models.VouchersViewModel;
import com.norretix.masterpainter.views.activities.VoucherBarcodeActivity;
import com.norretix.masterpainter.views.activities.VoucherDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

public class VoucherScreensTest extends StandInTest {

    /** The painter's voucher with this code, as the app's own view model fetches it. */
    private static VoucherItem fetchVoucher(String code) {
        // A one-element array lets the observer lambda store the reply, since a local it writes
        // must be effectively final.
        ApiResponse[] reply = new ApiResponse[1];
        // observeForever needs no lifecycle owner; the observer is never removed.
        new VouchersViewModel().getVouchersList().observeForever(r -> reply[0] = r);
        waitUntil(() -> reply[0] != null);
        // The first voucher whose code matches is returned; a missing code fails the test below.
        for (VoucherItem v : ((Vouchers) reply[0].getResponseBody()).getExp().getVoucher()) {
            if (code.equals(v.getVoucherCode())) return v;
        }
        throw new AssertionError("no voucher " + code);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Unlike pageOf in the web view test it does not wait, so the page must already be loaded when
     * it is called.
     */
    private static String page(Activity a, int id) {
        return shadowOf((WebView) a.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aVoucherShowsItsTextInTheChosenLanguageAndItsCodeAsABarcode() throws Exception {
        logIn(PAINTER, BRAND, CONTENT_KEY, "ar");
        // The login's language code and this stored language name are both set, so the screen can
        // pick the Arabic text whichever it reads.
        prefs().setStringPreference(Constants.Pref.SELECTED_LANGUAGE, "Arabic");
        // Posting sticky keeps the event for the activity, which registers only after this line; a
        // plain post would reach no one.
        EventBus.getDefault().postSticky(new OnLaunchVoucherDetailsEvent(fetchVoucher("SEEDV0002B")));

        VoucherDetailsActivity details = launch(VoucherDetailsActivity.class, VoucherDetailsActivity::initIntent);
        assertEquals("بطاقة وقود 100 درهم", text(details, R.id.voucher_title));
        assertTrue(page(details, R.id.voucher_description).contains("بطاقة وقود مسبقة الدفع"));
        assertTrue(page(details, R.id.voucher_terms).contains("صالح في المنافذ المشاركة"));

        details.findViewById(R.id.redeem_now_tv).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(VoucherBarcodeActivity.class.getName(), next.getComponent().getClassName());
        // setup runs the activity through create, start and resume, so the barcode is drawn before
        // it is read.
        VoucherBarcodeActivity barcode = Robolectric.buildActivity(VoucherBarcodeActivity.class, next).setup().get();
        assertEquals("بطاقة وقود 100 درهم", text(barcode, R.id.voucher_detail_name));
        assertEquals("SEEDV0002B", text(barcode, R.id.voucher_detail_barcode));

        Bitmap drawn = ((BitmapDrawable) ((ImageView) barcode.findViewById(R.id.voucher_barcode_iv)).getDrawable()).getBitmap();
        // The bitmap's ARGB pixels are copied row by row, with the row stride equal to the width.
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        // MultiFormatReader tries every format it knows and throws NotFoundException when it finds
        // no barcode, which is why the test declares Exception.
        Result read = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(drawn.getWidth(), drawn.getHeight(), pixels))));
        // The format is checked separately because the reader would also accept other barcode
        // formats.
        assertEquals(BarcodeFormat.CODE_39, read.getBarcodeFormat());
        assertEquals("SEEDV0002B", read.getText());
    }
}
