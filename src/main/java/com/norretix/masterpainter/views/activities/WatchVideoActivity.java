/*
 * Runs a customer lookup through CommonViewModel as soon as the screen opens. When the first
 * returned customer has an external id, it saves that id to preferences and replaces itself with
 * HomeActivity. Until then, the screen's button fetches contact info and opens the first entry's
 * YouTube video in whatever app handles a view intent. For both requests, a response whose body
 * has another type goes to exceptionHandler.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.norretix.common.crmModel.commonModel.Customer;
import com.norretix.common.crmModel.responseModel.CustomerResponse;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.response.contact_info.ContactInfo;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.view_models.CommonViewModel;

import timber.log.Timber;

public class WatchVideoActivity extends BaseActivity {
    private CommonViewModel commonViewModel;

    TextView watchVideoBtn;

    @Override
    protected int getContentView() {
        return R.layout.activity_thank_you;
    }

    @Override
    protected void init() {
        // The view model is obtained before getCustomerData, which observes it straight away.
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        getCustomerData();
        initViews();
    }

    private void initViews(){
        watchVideoBtn = findViewById(R.id.watch_video_tv);
        watchVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getContactData();
            }
        });
    }

    private void getCustomerData() {
        commonViewModel.getCustomer().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                // A successful response with no customers, or with a first customer that has no
                // external id, changes nothing and leaves the user on this screen.
                if (apiResponse.getResponseBody() instanceof CustomerResponse) {
                    CustomerResponse customerResponse = (CustomerResponse) apiResponse.getResponseBody();
                    if (customerResponse != null
                            && customerResponse.getStatus().getSuccess()
                            && customerResponse.getCustomers() != null
                            && customerResponse.getCustomers().getCustomer().size() > 0) {
                        Customer customer = customerResponse.getCustomers().getCustomer().get(0);
                        if (customer.getExternalId() != null) {
                            AppSharedPreferences.getInstance().setStringPreference(
                                    Constants.Pref.USER_EXTERNAL_ID, customer.getExternalId());
                            HomeActivity.initIntent(WatchVideoActivity.this);
                            finish();
                        }
                    }
                }  else {
                    exceptionHandler(apiResponse.getResponseError());
                }
            }
        });
    }

    /**
     * Called on each tap of the watch video button; each call observes the LiveData that
     * getContactInfoData returns.
     */
    private void getContactData() {
        commonViewModel.getContactInfoData().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                if (apiResponse.getResponseBody() instanceof ContactInfo) {
                    ContactInfo contactInfo = (ContactInfo) apiResponse.getResponseBody();
                    if (contactInfo.getData() != null && contactInfo.getData().size() > 0) {
                        // Only the first entry's link is used, appended as-is after the YouTube
                        // embed path, so a value "abc" yields a URL ending in "/embed/abc".
                        String url = "https://www.youtube.com/embed/"+contactInfo.getData().get(0).getVideoyoutubelink();
                        Timber.i("url = %S",url);
                        Uri uri = Uri.parse(url);
                        // ACTION_VIEW lets the system pick a browser or video app for the URL.
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else {
                        showToast(getString(R.string.toast_something_went_wrong));
                    }

                } else {
                    exceptionHandler(apiResponse.getResponseError());
                }
            }
        });
    }


    public static void initIntent(Context context) {
        Intent intent = new Intent(context, WatchVideoActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the task first, so this screen becomes its
        // only activity and back has no earlier screen to return to.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
