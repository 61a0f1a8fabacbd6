/*
 * Lets the user invite a friend by name and phone number, and share their own referral code. The
 * country code and phone pattern are read from shared preferences when the view is built. Pressing
 * send checks that both fields are filled, joins the country code and number, and validates the
 * result through the view model. It then posts the referral with the stored campaign token and
 * clears the fields on success. The customer, and with it the referral code that is shown and
 * shared, arrives only through a sticky ReferralDataEvent, which is consumed once handled.
 */
package com.norretix.masterpainter.views.fragments.refer_painter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.norretix.common.crmModel.referral_model.post_response.ReferrPostResponse;
import com.norretix.common.crmModel.referral_model.response.Customer;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseFragment;
import com.norretix.masterpainter.common.events.ReferralDataEvent;
import com.norretix.masterpainter.common.view_models.ReferPainterViewModel;
import com.norretix.masterpainter.views.activities.ReferContentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Region to invite friends
 */

public class InviteNewFragment extends BaseFragment {
    /**
     * One shared instance, created on the first getInstance call or restored with the screen, is
     * reused until it is destroyed.
     */
    private static InviteNewFragment inviteNewFragment;
    private TextView referralCodeTv, shareTv, countryCode, sendSMSTv, howItWorksTv;
    private EditText nameEt, mobileEt;
    private Customer customer;
    private ReferPainterViewModel referPainterViewModel;

    public static InviteNewFragment getInstance() {
        if (inviteNewFragment == null)
            inviteNewFragment = new InviteNewFragment();
        return inviteNewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment restored with its screen, e.g. after a rotation, is the one shown and the one
        // that gets the referral data, so the screen keeps showing it.
        inviteNewFragment = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A destroyed fragment is not shown again: the next call builds a new one.
        if (inviteNewFragment == this) {
            inviteNewFragment = null;
        }
    }

    @Override
    protected void init() {
        // The view model is scoped to the activity, so this fragment gets the same
        // ReferPainterViewModel instance as InviteHistoryFragment.
        referPainterViewModel = ViewModelProviders.of(getActivity()).get(ReferPainterViewModel.class);
    }

    @Override
    protected View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite_new, container, false);
        // initViews reads preferences and attaches listeners. Those listeners use
        // referPainterViewModel, so init must have run before this point.
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        referralCodeTv = view.findViewById(R.id.invite_referral_code);
        shareTv = view.findViewById(R.id.invite_share_referral);
        countryCode = view.findViewById(R.id.invite_country_code);
        sendSMSTv = view.findViewById(R.id.invite_send_sms);
        nameEt = view.findViewById(R.id.invite_name_et);
        mobileEt = view.findViewById(R.id.invite_mobile_et);
        howItWorksTv = view.findViewById(R.id.how_it_work);

        onClickEvents();
    }


    private void onClickEvents() {
        // Both values are read with an empty default. An empty country code leaves the layout's
        // own prefix text in place.
        String countryCodestr = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.COUNTRY_CODE, "");
        String regex = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.PHONE_REGEX, "");
        if (countryCodestr != null && !countryCodestr.isEmpty()) {
            countryCode.setText(countryCodestr);
        }

        howItWorksTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReferContentActivity.initIntent(getActivity());
            }
        });
        shareTv.setOnClickListener(v ->  shareContent());

        sendSMSTv.setOnClickListener(v -> {
            if (validateData()) {
                // The full number is the prefix text followed by the typed digits with no
                // separator. For example, "+1" and "5550100" give "+15550100", and sendSMS sends
                // the same joined string.
                String number = countryCode.getText().toString() + mobileEt.getText().toString();
                // Validation is handed to the view model with the joined number, the prefix and
                // the stored regex. A failure shows a toast and sends nothing.
                if (referPainterViewModel.validateMobileNumber(number, countryCode.getText().toString(), regex)) {
                    showProgressBar();
                    sendSMS();
                } else {
                    showToast(getString(R.string.toast_invalid_mobile_number));
                }
            }
        });
    }

    private void sendSMS() {

        String campaignToken = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.CAMPAIGN_TOKEN, "");
        // Because the read has an empty default, a missing token still reaches the call as an
        // empty string.
        if (campaignToken != null) {
            // The name is sent as typed, without trimming. The identifier is rebuilt from the
            // current field text at the moment of sending.
            referPainterViewModel.sendGetReferralData(nameEt.getText().toString(), countryCode.getText().toString() + mobileEt.getText().toString(),
                    campaignToken).observe(this, new Observer<ApiResponse>() {
                        @Override
                        public void onChanged(ApiResponse apiResponse) {
                            dismissProgressBar();
                            if (apiResponse.getResponseBody() instanceof ReferrPostResponse) {
                                ReferrPostResponse referralPostResponse = (ReferrPostResponse) apiResponse.getResponseBody();
                                if (referralPostResponse.getStatus() != null && referralPostResponse.getStatus().getCode() == 200) {
                                    if (referralPostResponse.getCustomers() != null && referralPostResponse.getCustomers().getCustomer().size() > 0) {
                                        // Only the first customer's success flag decides the
                                        // outcome. When it equals "true", the fields are cleared
                                        // for a new invite. Any other value, or a status that is
                                        // not 200, shows nothing and keeps the entered data.
                                        if (referralPostResponse.getCustomers().getCustomer().get(0).getItemStatus().getSuccess().equals("true")) {
                                            cleatData();
                                            showToast(getString(R.string.referral_success));
                                        }
                                    } else {
                                        showToast(getString(R.string.toast_something_went_wrong));
                                    }
                                }
                            } else {
                                frgExceptionHandler(apiResponse.getResponseError());
                            }
                        }
                    });
        }
    }

    private void populateData(Customer customer) {
        Timber.i("populateData custome r = %S", customer);
        // A null customer leaves the code view as the layout set it.
        if (customer != null) {
            referralCodeTv.setText(customer.getReferralCode());
        }
    }

    private boolean validateData() {
        // The checks run in order and stop at the first blank field, so at most one toast shows.
        if (nameEt.getText().toString().trim().isEmpty()) {
            showToast(getString(R.string.enter_name));
            return false;
        }
        if (mobileEt.getText().toString().trim().isEmpty()) {
            showToast(getString(R.string.empty_mobile_number_validation));
            return false;
        }
        return true;
    }

    private void cleatData() {
        // Clears the two editable fields in place and leaves the country code prefix untouched.
        nameEt.getText().clear();
        mobileEt.getText().clear();
    }

    /**
     * Builds a plain-text share in this order: app name, store link for this package, a blank
     * line, the use-referral message, then the code. It needs customer to be set, which happens
     * only in onReferralDataEvent; before that there is no code to share.
     */
    private void shareContent() {
        if (customer == null) {
            return;
        }
        Intent sharingIntent = new Intent();
        String appName = getApplicationName() + "\n";
        String download = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + "\n\n";
        String code = "Referral Code: " + customer.getReferralCode();
        String main = getString(R.string.use_referral_code) + "\n";

        String shareBody = appName + download + main + code;

        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.setType("text/plain");
        startActivity(Intent.createChooser(sharingIntent, null));
    }

    @Subscribe(sticky = true)
    public void onReferralDataEvent(ReferralDataEvent event) {
        Timber.i("onReferralDataEvent");
        customer = event.customer;
        populateData(customer);
        EventBus.getDefault().removeStickyEvent(event);
    }
    private String getApplicationName() {
        // Returns the application label from the app's application info, resolved through the
        // package manager. It needs the fragment to be attached to a context.
        return getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()).toString();
    }
}
