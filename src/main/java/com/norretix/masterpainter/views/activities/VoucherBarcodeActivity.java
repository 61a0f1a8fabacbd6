/*
 * Shows one voucher's redemption screen: its localized name, cost in points, code as text and as a
 * Code 39 barcode image, first image and formatted expiry date. The voucher arrives either as a
 * sticky OnLaunchVoucherBarcodeEvent, handled on the main thread, or as JSON in the intent's
 * "voucher" extra when the screen is recreated. Both paths feed populateData, which calls
 * loadVoucherBarCode and convertDateString in turn. initViews runs first in init, so the views are
 * bound before the intent path fills them.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.gson.Gson;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.response.VoucherItem;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.events.OnLaunchVoucherBarcodeEvent;
import com.norretix.masterpainter.common.utils.Utilities;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class VoucherBarcodeActivity extends BaseActivity {

    /**
     * Bound once in initViews and written only by populateData and loadVoucherBarCode.
     */
    TextView voucherName, voucherPoints, voucherCode, voucherValidity;
    ImageView voucherImg, voucherCodeImg;
    Toolbar voucherDetailToolbar;
    /**
     * Intent extra key that holds the voucher as Gson JSON; VoucherDetailsActivity declares the
     * same key string for its own intent.
     */
    private static final String VOUCHER = "voucher";

    @Override
    protected int getContentView() {
        return R.layout.activity_voucher_barcode;
    }

    @Override
    protected void init() {
        initViews();
        // A recreated screen (rotation, language) shows the voucher its intent kept.
        if (getIntent().hasExtra(VOUCHER))
            populateData(new Gson().fromJson(getIntent().getStringExtra(VOUCHER), VoucherItem.class));
    }

    private void initViews() {
        voucherName = findViewById(R.id.voucher_detail_name);
        voucherPoints = findViewById(R.id.voucher_detail_points);
        voucherCode = findViewById(R.id.voucher_detail_barcode);
        voucherValidity = findViewById(R.id.voucher_detail_validity);
        voucherImg = findViewById(R.id.voucher_detail_iv);
        voucherCodeImg = findViewById(R.id.voucher_barcode_iv);
        voucherDetailToolbar = findViewById(R.id.voucher_detail_toolbar);
        setSupportActionBar(voucherDetailToolbar);
        // The action bar title is blanked, so the toolbar shows no title text.
        getSupportActionBar().setTitle("");
        // The stored language code defaults to "en" when none is saved; only an exact "ar" gets
        // the drawable from getRotateDrawable(180), and every other code gets the plain back icon.
        if (AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en").equals("ar")) {
            voucherDetailToolbar.setNavigationIcon(getRotateDrawable(180.0F));
        } else {
            voucherDetailToolbar.setNavigationIcon(R.drawable.ic_back_icon);
        }

        voucherDetailToolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * Takes the name from the experienceInfo entry whose langCode equals the saved language,
     * otherwise from the voucher's own title. Example: saved "ar" with entries "en" then "ar"
     * stops at index 1 and uses that entry's title; saved "fr" matches neither, so the fallback
     * writes getTitle().
     */
    private void populateData(VoucherItem voucherItem) {

        // Unlike the toolbar check in initViews, this read has no "en" default.
        String selectedLang = AppSharedPreferences.getInstance()
                .getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, null);
        boolean isAdded = false;
        // A null selected language never matches and ends in the title fallback below.
        if (voucherItem.getExperienceInfo().size() > 0) {
            for (int i = 0; i < voucherItem.getExperienceInfo().size(); i++) {
                if (selectedLang != null &&
                        selectedLang.equals(voucherItem.getExperienceInfo().get(i).getLangCode())) {
                    voucherName.setText(voucherItem.getExperienceInfo().get(i).getTitle());
                    isAdded = true;
                    break;
                }
            }
        } else {
            voucherName.setText(voucherItem.getTitle());
        }

        // No localized entry for the selected language: fall back to the default title
        if (!isAdded) {
            // %S upper-cases its argument, so this logs "isNot added = FALSE".
            Timber.i("isNot added = %S", isAdded);
            voucherName.setText(voucherItem.getTitle());
        }

        // The cost and the localized points word are joined by one space, e.g. a cost of 500 gives
        // "500 " followed by that string.
        voucherPoints.setText(voucherItem.getVoucherCost()+" "+getString(R.string.points));
        voucherCode.setText(voucherItem.getVoucherCode());
        // Only the first image is loaded; a null or empty list leaves the image view as the layout
        // sets it.
        if(voucherItem.getImages() != null && voucherItem.getImages().size() > 0) {
            Utilities.loadImageUsingPicasso(this, voucherImg, voucherItem.getImages().get(0), R.drawable.default_image, R.drawable.default_image);

        }
        // The barcode encodes the same voucherCode string that the text view above shows.
        loadVoucherBarCode(voucherItem.getVoucherCode());

        // Any exception here, such as an expiry date that is not in yyyy-MM-dd form, is swallowed
        // and the validity view keeps its layout text.
        try{
            String validity = getString(R.string.voucher_valid_until)+ " "+ convertDateString(voucherItem.getExpiryDate());
            voucherValidity.setText(validity);
        }catch (Exception ignored){}
    }

    /**
     * If encoding failed, generateBarCode returns null and the image view is given no bitmap.
     */
    private void loadVoucherBarCode(String voucherCode) {
        Timber.i("loadVoucherBarCode");
        Bitmap mBitmap = generateBarCode(voucherCode);
        voucherCodeImg.setImageBitmap(mBitmap);
    }

    /**
     * Renders the code as a CODE_39 barcode bitmap, 450 by 200 pixels, through BarcodeEncoder; a
     * WriterException is printed and null is returned.
     */
    private Bitmap generateBarCode(String voucherCode){
        Timber.i("generateBarCode");
        Bitmap mBitmap = null;

        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            mBitmap = barcodeEncoder.encodeBitmap(voucherCode, BarcodeFormat.CODE_39, 450, 200);

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return mBitmap;
    }


    /**
     * Sticky, so an event posted before this activity started is still delivered. The voucher is
     * kept in the intent, which a recreated screen gets again, and the event is removed after use
     * so a later instance does not show the same voucher again. Runs on the main thread
     * because it writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLaunchVoucherBarcodeEvent(OnLaunchVoucherBarcodeEvent event) {
        Timber.i("onLaunchVoucherBarcodeEvent");
        populateData(event.voucherItem);
        getIntent().putExtra(VOUCHER, new Gson().toJson(event.voucherItem));
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Starts the screen with no extras, so a sticky OnLaunchVoucherBarcodeEvent must already be
     * posted, as VoucherDetailsActivity's redeem button does.
     */
    public static void initIntent(Context context) {
        context.startActivity(new Intent(context, VoucherBarcodeActivity.class));
    }

    /**
     * Parses a yyyy-MM-dd string and hands the Date to updateDateLabel; a string that does not
     * start in that form throws ParseException into populateData's catch.
     */
    private String convertDateString(String dateString) throws ParseException {
        Timber.i("convertDateString");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        Date expiryDate = sdf.parse(dateString);
        return updateDateLabel(expiryDate);
    }

    /**
     * Formats as abbreviated month, two-digit day, a comma with no space after it, then the
     * four-digit year; month names follow the device's default locale.
     */
    private String updateDateLabel(Date expiryDate) {
        Timber.i("updateDateLabel");
        SimpleDateFormat formatter = new SimpleDateFormat(
                "MMM dd,yyyy", Locale.getDefault());
        return formatter.format(expiryDate);

    }
}
