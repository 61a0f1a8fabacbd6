/*
 * Shows a summary of the store, invoice count and QR code count chosen in the shared
 * EarnPointsSelectedData, and submits them to earn points. The summary is refilled on every resume
 * and on every menu-visibility change. Submit builds an EarnPointsRequest from the selection plus
 * the mobile number, brand, device id and referral code kept in shared preferences, then observes
 * the view model's response. On success the selection is removed, the confirmation screen opens
 * with the awarded points, the parent's child back stack is emptied, and the dealer-selection
 * fragment is requested over the event bus.
 */
package com.norretix.masterpainter.views.fragments.earn_points;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputLayout;
import com.norretix.common.crmModel.responseModel.redeemCodes.RedeemCodes;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.request.EarnPointsRequest;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseFragment;
import com.norretix.masterpainter.common.events.ShowEarnPointsFragmentsEvent;
import com.norretix.masterpainter.common.utils.EarnPointsSelectedData;
import com.norretix.masterpainter.common.view_models.EarnPointsConfirmViewModel;
import com.norretix.masterpainter.views.activities.EarnPointsConfirmationActivity;
import com.norretix.masterpainter.views.fragments.EarnPointsFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class EarnPointsConfirmFragment extends BaseFragment {
    TextView submitBtn;
    private static EarnPointsConfirmFragment earnPointsConfirmFragment = null;
    private EarnPointsSelectedData data;
    private EarnPointsConfirmViewModel earnPointsConfirmViewModel;
    private EditText storeName, imageCount, qrCodeCount;
    private TextInputLayout nameTl;
    private LinearLayout referralView;
    private EditText referralCode;

    /**
     * Returns the same fragment object until it is destroyed.
     */
    public static EarnPointsConfirmFragment instance() {
        if (earnPointsConfirmFragment == null) {
            earnPointsConfirmFragment = new EarnPointsConfirmFragment();
        }
        return earnPointsConfirmFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A destroyed fragment is not shown again: the next call builds a new one.
        if (earnPointsConfirmFragment == this) {
            earnPointsConfirmFragment = null;
        }
    }

    @Override
    protected void init() {
        Timber.i("init");
        if (getActivity() != null) {
            // Adjust-resize shrinks the window while the keyboard is up, so the form fields stay
            // reachable.
            getActivity().getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        earnPointsConfirmViewModel = ViewModelProviders.of(getActivity()).get(EarnPointsConfirmViewModel.class);
        // The shared selection is read once here and reused by populateData and submitEarnPoints.
        data = EarnPointsSelectedData.getInstance();
    }

    @Override
    protected View getFragmentView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        Timber.i("getFragmentView");
        View view = inflater.inflate(R.layout.fragment_earn_points_confirm, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        Timber.i("initViews");
        storeName = view.findViewById(R.id.confirm_store_et);
        imageCount = view.findViewById(R.id.confirm_invoice_et);
        qrCodeCount = view.findViewById(R.id.confirm_qr_code_et);
        submitBtn = view.findViewById(R.id.confirm_submit_tv);
        referralCode = view.findViewById(R.id.confirm_referral_code_et);
        referralView = view.findViewById(R.id.referral_view);

        storeName.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        imageCount.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        qrCodeCount.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitEarnPoints();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.i("onResume");
        // Refilling on resume makes the counts reflect invoices or codes added on other screens.
        populateData();
    }

    private void populateData() {

        Timber.i("populateData data = %S", data);
        // Each field is filled only when its part of the selection exists. For example, an
        // invoices map of three entries shows "3".
        if (data != null) {
            if (data.storeWIthDistance != null)
                storeName.setText(data.storeWIthDistance.getStoreName());
            if (data.invoices != null)
                imageCount.setText(String.valueOf(data.invoices.size()));
            if (data.qrCodes != null)
                qrCodeCount.setText(String.valueOf(data.qrCodes.size()));
        }
    }

    private void submitEarnPoints() {
        Timber.i("submitEarnPoints");
        EarnPointsRequest earnPointsRequest = new EarnPointsRequest();
        String mobileNumber = AppSharedPreferences.getInstance().
                getStringSharedPreference(Constants.Pref.MOBILE_NUMBER, null);
        String brand = AppSharedPreferences.getInstance().
                getStringSharedPreference(Constants.Pref.BRAND, null);
        String deviceId = AppSharedPreferences.getInstance()
                .getStringSharedPreference(Constants.Pref.DEVICE_ID, null);
        ArrayList<String> tempImgIds = new ArrayList<>();

        // All three must be present. If the invoices or QR code map is null, no field is set and
        // the request is still sent.
        if (data != null && data.invoices != null && data.qrCodes != null) {
            // Map values are copied in order and null values are dropped, so values id1, null, id2
            // become [id1, id2].
            List<String> values = new ArrayList<String>(data.invoices.values());

            for (int i = 0; i < values.size(); i++) {

                if (values.get(i) != null) {
                    tempImgIds.add(values.get(i));
                }
            }

            earnPointsRequest.setImageIds(tempImgIds);
            ArrayList<String> tempCode = new ArrayList<>();
            ArrayList<String> valueCodes = new ArrayList<String>(data.qrCodes.values());

            for (int i = 0; i < valueCodes.size(); i++) {

                if (valueCodes.get(i) != null) {
                    tempCode.add(valueCodes.get(i));
                }
            }
            earnPointsRequest.setCodes(tempCode);
            if (data.storeWIthDistance != null) {
                // An empty store code or org id is sent as "" rather than null.
                earnPointsRequest.setTillIun(!TextUtils.isEmpty(data.storeWIthDistance.getStoreCode()) ?
                        data.storeWIthDistance.getStoreCode() : "");
                earnPointsRequest.setOrgId(!TextUtils.isEmpty(data.storeWIthDistance.getOrgId()) ?
                        data.storeWIthDistance.getOrgId() : "");
            }
            earnPointsRequest.setBrand(brand);
            earnPointsRequest.setMobile(mobileNumber);
            earnPointsRequest.setDeviceId(deviceId);
            // The field is overwritten from preferences before it is read, so the preference value
            // is what gets sent. Only a non-blank trimmed code is added.
            referralCode.setText(AppSharedPreferences.getInstance().
                    getStringSharedPreference(Constants.Pref.REFERRAL_CODE, null));
            if (!TextUtils.isEmpty(referralCode.getText().toString().trim())) {
                earnPointsRequest.setReferralCode(referralCode.getText().toString().trim());
            }
            if (data != null && data.storeWIthDistance != null && !TextUtils.isEmpty(data.storeWIthDistance.getStoreCode())) {
                earnPointsRequest.setTillIun(data.storeWIthDistance.getStoreCode());

            }

        }

        showProgressBar();
        // The progress bar shown before the call is dismissed on every response, before the result
        // is checked.
        earnPointsConfirmViewModel.getReefemCodesData(earnPointsRequest).observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                dismissProgressBar();
                if (apiResponse.getResponseBody() instanceof RedeemCodes) {
                    RedeemCodes redeemCodes = (RedeemCodes) apiResponse.getResponseBody();
                    if (redeemCodes.getStatus().getSuccess()) {
                        // The selection is removed before navigating, so the next earn-points flow
                        // starts empty.
                        EarnPointsSelectedData.removeInstance();
                        EarnPointsConfirmationActivity.initIntent(getActivity(), redeemCodes.getData().getAwardedPoints());
                        ((EarnPointsFragment) getParentFragment()).getChildFragmentManager().popBackStack(null,
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        EventBus.getDefault().post(new ShowEarnPointsFragmentsEvent(EarnPointsSelectDealer.instance()));
                    } else {
                        // A response with a failed status goes to the base error handler. A body
                        // of any other type goes to the exception handler.
                        frgErrorHandler(redeemCodes.getStatus());
                    }
                } else {
                    frgExceptionHandler(apiResponse.getResponseError());
                }
            }
        });

    }

    /**
     * Formats the current time as year-month-day followed by 24-hour time, using the default
     * locale.
     */
    private String convertDateToString() {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return formatter.format(date);
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // Refills the summary whenever this fragment's menu visibility changes, not only on
        // resume.
        populateData();
    }
}
