/*
 * Shows one reward's title, point cost, HTML description and first image, and lets the customer
 * redeem it. The reward arrives through a sticky OnLaunchRedeemDetailsEvent, whose handler also
 * saves it in the intent as JSON so init can restore it on a recreated screen. The redeem button
 * checks the stored customer's fraud status, then asks RedeemViewModel.byRewardVouchers for a
 * voucher. A returned code opens RedeemVoucherActivity and closes this screen.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.norretix.common.crmModel.commonModel.Customer;
import com.norretix.common.crmModel.responseModel.ResponseItem;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.response.Vouchers;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.events.OnLaunchRedeemDetailsEvent;
import com.norretix.masterpainter.common.utils.Utilities;
import com.norretix.masterpainter.common.view_models.RedeemViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class RedeemDetailsActivity extends BaseActivity {

    private Toolbar redeemDetailsToolbar;
    private TextView redeemTitle;
    private TextView redeemPoints;
    private WebView redeemDescription;
    private TextView redeemNowBtn;
    ImageView redeemIv;

    /**
     * The reward on screen is null until the sticky event or the REDEEM extra supplies it, and it
     * is read by the redeem button and the voucher launch.
     */
    private ResponseItem redeem;
    /**
     * Intent extra key under which the reward is kept as JSON; the event handler writes it and
     * init reads it back.
     */
    private static final String REDEEM = "redeem";
    private RedeemViewModel redeemViewModel;

    /**
     * MARKED-if the customer is marked customer,
     * INTERNAL-if the customer is marked as internal
     * CONFIRMED-If the customer is confirmed customer
     */
    public static final String MARKED = "MARKED";
    public static final String INTERNAL = "INTERNAL";
    public static final String CONFIRMED = "CONFIRMED";
    /**
     * The profile is read once in init from the shared preferences, and the redeem button checks
     * the fraud status of this copy, so a profile saved later is not seen by this instance.
     */
    private Customer customer;

    @Override
    protected void init() {
        redeemViewModel = ViewModelProviders.of(this).get(RedeemViewModel.class);
        customer = AppSharedPreferences.getInstance().getCustomerProfile();
        initViews();
        // A recreated screen (rotation, language) shows the reward its intent kept.
        redeem = new Gson().fromJson(getIntent().getStringExtra(REDEEM), ResponseItem.class);
        if (redeem != null)
            populateData(redeem);
    }

    private void initViews() {
        redeemDetailsToolbar = findViewById(R.id.redeem_detail_toolbar);
        redeemTitle = findViewById(R.id.redeem_name);
        redeemPoints = findViewById(R.id.redeem_details_points);
        redeemDescription = findViewById(R.id.redeem_desc);
        redeemNowBtn = findViewById(R.id.redeem_now_tv);
        redeemIv = findViewById(R.id.redeem_detail_iv);

        setSupportActionBar(redeemDetailsToolbar);
        getSupportActionBar().setTitle("");
        String currentLanguage = AppSharedPreferences.getInstance()
                .getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en");

        // For Arabic the back arrow is a drawable rotated 180 degrees so it points the other way,
        // and other languages use the plain back icon.
        if (currentLanguage.equals("ar"))
            redeemDetailsToolbar.setNavigationIcon(getRotateDrawable(180));
        else
            redeemDetailsToolbar.setNavigationIcon(R.drawable.ic_back_icon);

        redeemDetailsToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        redeemNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // No customer, no fraud details or an empty status all count as unflagged and
                // redeem straight away. Otherwise the status decides, ignoring case: INTERNAL
                // gives the internal-customer toast, and MARKED or CONFIRMED gives the fraud
                // toast, so for example "confirmed" blocks the request. Any other value redeems as
                // well.
                if (customer == null ||
                        customer.getFraudDetails() == null ||
                        TextUtils.isEmpty(customer.getFraudDetails().getStatus())) {

                    // redeem stays null until the sticky event (or a recreated screen's intent)
                    // gives it, so a tap before then does nothing.
                    if (redeem != null) {
                        showProgressDialog();
                        redeemRewards(redeem.getExperienceID());
                    }

                } else if (customer.getFraudDetails().getStatus().equalsIgnoreCase(INTERNAL)) {
                    showToast(getResources().getString(R.string.internal_customer));

                } else if (customer.getFraudDetails().getStatus().equalsIgnoreCase(MARKED) ||
                        customer.getFraudDetails().getStatus().equalsIgnoreCase(CONFIRMED)) {
                    showToast(getResources().getString(R.string.fraud_customer));

                } else {
                    if (redeem != null) {
                        showProgressDialog();
                        redeemRewards(redeem.getExperienceID());
                    }
                }


            }
        });
    }

    private void redeemRewards(int experienceItemId) {

        redeemViewModel.byRewardVouchers(experienceItemId).observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                // The dialog is dismissed first so every outcome, success or error, clears the one
                // shown before the request.
                dismissProgressDialog();
                // A Vouchers body has three outcomes. With a voucher code,
                // HomeActivity.isCustomerUpdated is set and the voucher screen opens. Without a
                // code, the server's response text is shown as a toast. With no exp part,
                // errorHandler gets null. Any other body goes to exceptionHandler.
                if (apiResponse.getResponseBody() instanceof Vouchers) {
                    Vouchers responseBody = (Vouchers) apiResponse.getResponseBody();

                    if (responseBody != null && responseBody.getExp() != null) {
                        if (responseBody.getExp().getVoucherCode() != null) {
                            HomeActivity.isCustomerUpdated = true;
                            onLaunchRedeemVoucherActivity(responseBody.getExp().getVoucherCode(),
                                    responseBody.getExp().getResponse());
                        } else
                            showToast(responseBody.getExp().getResponse());
                    } else
                        errorHandler(null);

                } else {
                    exceptionHandler(apiResponse.getResponseError());
                }
            }
        });
    }

    /**
     * Passes the reward's first image, or null if it has none, then finishes so that leaving the
     * voucher screen does not return to the reward just redeemed.
     */
    private void onLaunchRedeemVoucherActivity(String voucherCode, String response) {
        Timber.i("onLaunchRedeemVoucherActivity");
        RedeemVoucherActivity.initIntent(RedeemDetailsActivity.this, voucherCode,
                response, redeem.getImages() != null && redeem.getImages().size() > 0 ?
                        redeem.getImages().get(0) : null);
        finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_redeem_details;
    }

    /**
     * Starts the screen with no extras, so it shows a reward only once an
     * OnLaunchRedeemDetailsEvent has been posted sticky for it.
     */
    public static void initIntent(Context context) {
        context.startActivity(new Intent(context, RedeemDetailsActivity.class));
    }

    private void populateData(ResponseItem item) {
        redeemTitle.setText(item.getTitle());
        String currentLanguage = AppSharedPreferences.getInstance()
                .getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en");
        // setLocale is applied with the stored language, defaulting to "en", before the points
        // label and button text are fetched with getString.
        setLocale(currentLanguage);
        // The value and the points string are joined with one space, so a value of 500 becomes
        // "500 " followed by the points label.
        redeemPoints.setText(String.format("%s %s", item.getBrandPointRedeemValue(), getString(R.string.points)));
        redeemNowBtn.setText(getString(R.string.redeem_details_redeem_now));

        String mimeType = "text/html; charset=utf-8";
        String encoding = "utf-8";
        // The description is rendered as HTML in UTF-8 rather than shown as plain text; with no
        // base URL rather than as a data URL, so "%", "#" and Arabic text stay as written.
        redeemDescription.loadDataWithBaseURL(null, item.getDescription(), mimeType, encoding, null);

        // Only the first image is loaded, and a null or empty list leaves the layout's image in
        // place.
        if (item.getImages() != null && item.getImages().size() > 0) {
            Utilities.loadImageUsingPicasso(this, redeemIv, item.getImages().get(0), R.drawable.default_image, R.drawable.default_image);
        }
    }

    /**
     * Turns HTML into plain text by parsing it with Html.fromHtml and keeping only the text, so
     * tags are dropped and entities resolved.
     */
    public static String html2text(String html) {
        return Html.fromHtml(html).toString();
    }

    /**
     * Sticky delivery hands over an event posted before this activity subscribed. MAIN runs it on
     * the UI thread because it writes to views. The item is kept in the intent, which a recreated
     * screen gets again; removing the event afterwards stops it from being delivered again to a
     * later subscriber.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLaunchRedeemDetailsEvent(OnLaunchRedeemDetailsEvent event) {
        redeem = event.redeemItem;
        // The screen is filled from the event's item, which replaces any reward already shown from
        // the intent.
        populateData(event.redeemItem);
        getIntent().putExtra(REDEEM, new Gson().toJson(redeem));
        EventBus.getDefault().removeStickyEvent(event);
    }
}
