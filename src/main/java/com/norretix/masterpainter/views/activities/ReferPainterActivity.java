/*
 * Loads the customer's referral data, then builds two tabs, invite new and invite history, that
 * swap InviteNewFragment or InviteHistoryFragment into refer_container. The response is kept in a
 * field, and tabs are added only once it has status 200 and a customer, so showReferFragments can
 * read that customer whenever the first tab is shown. The customer reaches the invite-new side as
 * a sticky ReferralDataEvent posted before each swap to that fragment.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.norretix.common.Util;
import com.norretix.common.crmModel.referral_model.response.ReferralResponse;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.events.ReferralDataEvent;
import com.norretix.masterpainter.common.view_models.ReferPainterViewModel;
import com.norretix.masterpainter.views.fragments.refer_painter.InviteHistoryFragment;
import com.norretix.masterpainter.views.fragments.refer_painter.InviteNewFragment;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class ReferPainterActivity extends BaseActivity {

    private ImageView backIv;
    private ImageView menuIv;
    private TabLayout tabLayout;

    private ReferPainterViewModel referPainterViewModel;
    /**
     * Set by the observer for any ReferralResponse body, error or not, and read by
     * showReferFragments for its customer.
     */
    private ReferralResponse response;

    @Override
    protected int getContentView() {
        return R.layout.activity_refer_painter;
    }

    @Override
    protected void init() {
        referPainterViewModel = ViewModelProviders.of(this).get(ReferPainterViewModel.class);
        iniViews();
    }

    private void iniViews() {
        backIv = findViewById(R.id.refer_back_iv);
        menuIv = findViewById(R.id.refer_menu_iv);
        tabLayout = findViewById(R.id.refer_tab);

        getRefferalDetails();

        if (AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE,
                "en").equals("ar")) {
            // For Arabic the back arrow is mirrored around its vertical axis so it points the
            // other way.
            backIv.setRotationY(180);
        }

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.hideKeyboard(ReferPainterActivity.this);
                finish();
            }
        });

        menuIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void getRefferalDetails() {
        showProgressDialog();
        referPainterViewModel.getGetReferralData().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                dismissProgressDialog();
                if (apiResponse.getResponseBody() instanceof ReferralResponse){

                    response = (ReferralResponse) apiResponse.getResponseBody();

                    // Status 200 with a customer builds the tabs, and 200 without a customer gives
                    // the generic toast. Any other status goes to errorHandler, and a missing
                    // response or status gives the generic toast. A body that is not a
                    // ReferralResponse, null included, goes to exceptionHandler.
                    if (response != null && response.getResponse() != null && response.getResponse().getStatus() != null &&
                            response.getResponse().getStatus().getCode() == 200) {
                        if (response.getResponse().getCustomer() != null) {
                            setUpTabs();
                            // Adding the first tab selects it before the listener is attached, so
                            // no callback fires for it, and this explicit call shows the first
                            // fragment.
                            showReferFragments(0);
                        } else {
                            showToast(getString(R.string.toast_something_went_wrong));
                        }
                    } else if(response != null && response.getResponse() != null && response.getResponse().getStatus() != null){
                        errorHandler(response.getResponse().getStatus());
                    } else {
                        showToast(getString(R.string.toast_something_went_wrong));
                    }
                }else {
                    exceptionHandler(apiResponse.getResponseError());
                }
            }
        });
    }

    private void setUpTabs() {
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.invite_new)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.invite_history)));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is invite new and any other position is invite history, matching the
                // order in which the tabs were added.
                showReferFragments(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void showReferFragments(int index) {
        Timber.i("showReferFragments pos = %s, res = %s", index, response);
        if (index == 0) {
            // The customer is posted sticky before the fragment is placed, so it stays available
            // however late a subscriber registers. Returning to this tab posts it again.
            EventBus.getDefault().postSticky(new ReferralDataEvent(response.getResponse().getCustomer()));
            // replace swaps out whatever fragment the container holds, so only one of the two is
            // shown at a time.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.refer_container, InviteNewFragment.getInstance())
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.refer_container, InviteHistoryFragment.getInstance())
                    .commit();
        }
    }

    public static void initIntent(Context context) {
        context.startActivity(new Intent(context, ReferPainterActivity.class));

    }

}
