/*
 * Shows a voucher's localized title, its description and terms as HTML in two WebViews, and its
 * first image, with a redeem button that passes the voucher on to VoucherBarcodeActivity. The
 * voucher comes from a sticky OnLaunchVoucherDetailsEvent or, on a recreated screen, from the
 * "voucher" intent extra. Either way it is stored in the voucher field, which the redeem handler
 * reads, and given to populateData. The redeem handler posts a sticky OnLaunchVoucherBarcodeEvent
 * before starting the barcode screen, then finishes this one.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.response.VoucherItem;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.events.OnLaunchVoucherBarcodeEvent;
import com.norretix.masterpainter.common.events.OnLaunchVoucherDetailsEvent;
import com.norretix.masterpainter.common.utils.Utilities;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class VoucherDetailsActivity extends BaseActivity {

    TextView voucherTitle, redeemNow;
    WebView voucherDesc, voucherTerms;
    ImageView voucherImg;
    Toolbar voucherDetailToolbar;
    /**
     * Null until a voucher arrives; while it is null the redeem button does nothing.
     */
    private VoucherItem voucher;
    private static final String VOUCHER = "voucher";

    @Override
    protected int getContentView() {
        return R.layout.activity_voucher_detail;
    }

    @Override
    protected void init() {
        initViews();
        // A recreated screen (rotation, language) shows the voucher its intent kept.
        voucher = new Gson().fromJson(getIntent().getStringExtra(VOUCHER), VoucherItem.class);
        // On a first launch there is no extra, so getStringExtra returns null and Gson maps that
        // to null, and the screen waits for the sticky event instead.
        if (voucher != null)
            populateData(voucher);
    }


    /**
     * Starts the screen with no extras; callers must post a sticky OnLaunchVoucherDetailsEvent for
     * it to show anything.
     */
    public static void initIntent(Context context) {
        context.startActivity(new Intent(context, VoucherDetailsActivity.class));
    }

    private void initViews() {
        voucherTitle = findViewById(R.id.voucher_title);
        voucherDesc = findViewById(R.id.voucher_description);
        voucherTerms = findViewById(R.id.voucher_terms);
        voucherImg = findViewById(R.id.voucher_detail_iv);
        voucherDetailToolbar = findViewById(R.id.voucher_detail_toolbar);
        redeemNow = findViewById(R.id.redeem_now_tv);

        setSupportActionBar(voucherDetailToolbar);
        getSupportActionBar().setTitle("");

        // An exact "ar" (with "en" as the stored default) gets the getRotateDrawable(180) icon;
        // any other code gets the plain back icon.
        if (AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en").equals("ar")) {
            voucherDetailToolbar.setNavigationIcon(getRotateDrawable(180.0F));
        } else {
            voucherDetailToolbar.setNavigationIcon(R.drawable.ic_back_icon);
        }


        voucherDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The sticky post comes before startActivity, so the event is already waiting on the bus
        // when the barcode screen subscribes; finishing here means back from the barcode screen
        // does not return to these details.
        redeemNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (voucher != null) {
                    EventBus.getDefault().postSticky(new OnLaunchVoucherBarcodeEvent(voucher));
                    VoucherBarcodeActivity.initIntent(VoucherDetailsActivity.this);
                    finish();
                }
            }
        });
    }

    /**
     * A matching experienceInfo entry fills the title, description and terms from that entry; no
     * match, or an empty list, leads to the voucher's own fields. An empty list takes the else
     * branch and then, because isAdded is still false, the fallback as well. Example: saved "ar"
     * with entries "en" then "ar" shows the second entry's three texts.
     */
    private void populateData(VoucherItem voucher) {

        // Read with a null default, so with no saved language no entry matches and the voucher's
        // own fields are shown.
        String selectedLang = AppSharedPreferences.getInstance()
                .getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, null);

        Timber.i("selectedLang = %S",selectedLang);
        boolean isAdded = false;
        if (voucher.getExperienceInfo().size() > 0) {
            for (int i = 0; i < voucher.getExperienceInfo().size(); i++) {
                if (selectedLang != null &&
                        selectedLang.equals(voucher.getExperienceInfo().get(i).getLangCode())) {
                    voucherTitle.setText(voucher.getExperienceInfo().get(i).getTitle());
                    // Description and terms are HTML strings rendered as UTF-8 in the WebViews, with
                    // no base URL rather than as data URLs, so "%", "#" and Arabic stay as written.
                    voucherDesc.loadDataWithBaseURL(null, voucher.getExperienceInfo().get(i).getDescription(), "text/html; charset=utf-8", "utf-8", null);
                    voucherTerms.loadDataWithBaseURL(null, voucher.getExperienceInfo().get(i).getTerms(), "text/html; charset=utf-8", "utf-8", null);
                    isAdded = true;
                    break;
                }
            }
        } else {
            Timber.i("else  data");
            // setLocale gets the saved code, or "en" when none is saved, before the default
            // content is written.
            setLocale(AppSharedPreferences.getInstance().getStringSharedPreference(
                    Constants.Pref.SELECTED_LANGUAGE_CODE, "en"));

            voucherTitle.setText(voucher.getTitle());
            voucherDesc.loadDataWithBaseURL(null, voucher.getDescription(), "text/html; charset=utf-8", "utf-8", null);
            voucherTerms.loadDataWithBaseURL(null, voucher.getTerms(), "text/html; charset=utf-8", "utf-8", null);
        }
        // No localized entry for the selected language: fall back to the default content
        if (!isAdded) {
            Timber.i("isNot added = %S", isAdded);

            setLocale(AppSharedPreferences.getInstance().getStringSharedPreference(
                    Constants.Pref.SELECTED_LANGUAGE_CODE, "en"));

            voucherTitle.setText(voucher.getTitle());
            voucherDesc.loadDataWithBaseURL(null, voucher.getDescription(), "text/html; charset=utf-8", "utf-8", null);
            voucherTerms.loadDataWithBaseURL(null, voucher.getTerms(), "text/html; charset=utf-8", "utf-8", null);
        }
        // Only the first image is shown; a null or empty list leaves the image view as laid out.
        if (voucher.getImages() != null && voucher.getImages().size() > 0) {
            Timber.i("voucher image = %S",voucher.getImages());
            Utilities.loadImageUsingPicasso(this, voucherImg, voucher.getImages().get(0), R.drawable.default_image, R.drawable.default_image);

        }
    }

    /**
     * The voucher is stored before populateData so the redeem button can use it, and kept in the
     * intent, which a recreated screen gets again. The sticky event is then cleared so it is not
     * delivered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLaunchVoucherDetails(OnLaunchVoucherDetailsEvent onLaunchVoucherDetailsEvent) {
        Timber.i("onLaunchVoucherDetails");
        voucher = onLaunchVoucherDetailsEvent.voucherItem;
        populateData(onLaunchVoucherDetailsEvent.voucherItem);
        getIntent().putExtra(VOUCHER, new Gson().toJson(voucher));
        EventBus.getDefault().removeStickyEvent(onLaunchVoucherDetailsEvent);
    }
}
