/*
 * Lets the user pick a country and enter a mobile number, then requests a login and hands off to
 * OTP validation. On init it fetches the country list through the view model, and its observer
 * fills a spinner with active countries only. Picking a spinner entry sets selectedCountry and
 * writes that country's settings into shared preferences. Continue prefixes the country code to
 * the typed number, validates it, and sends a login request. On a 200 status it posts a sticky
 * event with OTP parameters and starts ValidateOTPActivity.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.norretix.common.Util;
import com.norretix.common.Utils;
import com.norretix.common.crmModel.commonModel.Countries;
import com.norretix.common.crmModel.commonModel.DataItem;
import com.norretix.common.crmModel.requestModel.LoginApiParameter;
import com.norretix.common.crmModel.requestModel.OtpApiParameter;
import com.norretix.common.crmModel.responseModel.LoginResponse;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.adapters.CustomArrayAdapter;
import com.norretix.masterpainter.common.application.NorretixApp;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.events.OnLaunchValidateOTPEvent;
import com.norretix.masterpainter.common.utils.Utilities;
import com.norretix.masterpainter.common.view_models.AddMobileNumberViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class AddMobileNumberActivity extends BaseActivity {
    Spinner countryFlagSpinner;
    TextView countryRegexCodeTv, continueBtnTv;
    ImageView selectedCountryFlag;
    AddMobileNumberViewHolder addMobileNumberViewHolder;
    /**
     * Null until the spinner reports a selection; the continue listener refuses to proceed while
     * it is null, which guards validateMobileNumber and collectDataForApi.
     */
    DataItem selectedCountry;
    EditText mobileNumberEt;
    Toolbar toolbar;

    public static void initIntent(Context context) {
        context.startActivity(new Intent(context, AddMobileNumberActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_mobile_number;
    }

    @Override
    protected void init() {
        Timber.i("init");
        // ViewModelProviders.of(this) scopes the view model to this activity, so it outlives
        // configuration changes of the same screen.
        addMobileNumberViewHolder = ViewModelProviders.of(this).get(AddMobileNumberViewHolder.class);
        initViews();
        // The progress dialog shown here is dismissed in the countries observer. When offline only
        // a toast appears, the spinner stays empty, and continue then shows the select-country
        // toast.
        if (Utils.isNetworkAvailable(this)) {
            progressDialog.show();
            getCountriesData();
        } else
            showToast(getString(R.string.no_connectivity_exception_msg));
    }

    private void initViews() {
        Timber.i("initViews");
        countryFlagSpinner = findViewById(R.id.country_flag_spinner);
        countryRegexCodeTv = findViewById(R.id.mobile_country_regex_tv);
        continueBtnTv = findViewById(R.id.continue_tv);
        selectedCountryFlag = findViewById(R.id.selected_country_flag);
        mobileNumberEt = findViewById(R.id.mobile_number_et);
        toolbar = findViewById(R.id.add_mobile_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);

        toolbar.setTitle("");
        // For the "ar" language code the navigation icon comes from getRotateDrawable(180f)
        // instead of the plain back icon.
        if (AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en").equals("ar")) {
            toolbar.setNavigationIcon(getRotateDrawable(180f));
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_back_icon);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears SELECTED_LANGUAGE before finishing, the same step onBackPressed takes, so
                // both ways out leave the preference in the same state.
                AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.SELECTED_LANGUAGE, null);
                Util.hideKeyboard(AddMobileNumberActivity.this);
                finish();
            }
        });
        // For Arabic the typed number is aligned to the end of the field, otherwise to the start.
        if (AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en").equalsIgnoreCase("ar")) {
            mobileNumberEt.setGravity(Gravity.END);
        } else {
            mobileNumberEt.setGravity(Gravity.START);
        }
        mobileNumberEt.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus)
                Util.showKeyboard(this);
        });
        // The spinner is made invisible once filled, so the flag image and the drop-down arrow
        // open it through performClick. The keyboard is hidden first so it does not cover the
        // list.
        selectedCountryFlag.setOnClickListener(v -> {
            Util.hideKeyboard(this);
            countryFlagSpinner.performClick();
        });
        findViewById(R.id.spinner_drop_down_iv).setOnClickListener(v -> {
            Util.hideKeyboard(this);
            countryFlagSpinner.performClick();
        });

        // Checks run in order: a country must be selected, then a network must be available,
        // before any validation or request.
        continueBtnTv.setOnClickListener(v -> {
            Util.hideKeyboard(this);
            if (selectedCountry != null) {
                if (Utils.isNetworkAvailable(this))
                    validateMobileNumber();
                else
                    showToast(getString(R.string.no_connectivity_exception_msg));
            } else
                showToast(getString(R.string.splash_select_country));
        });

    }

    private void getCountriesData() {
        Timber.i("getCountriesData");
        addMobileNumberViewHolder.getCountriesMutableLiveData().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                Timber.i("onChanged");
                progressDialog.dismiss();
                // The instanceof test also rejects a null body; anything that is not Countries
                // goes to exceptionHandler. An empty or null country list only dismisses the
                // dialog.
                if (apiResponse.getResponseBody() instanceof Countries) {
                    Timber.i("onChanged is Countries");
                    Countries countries = (Countries) apiResponse.getResponseBody();
                    if (countries != null && countries.getData() != null &&
                            countries.getData().size() > 0) {
                        // The flag shown at first comes from the first entry of the unfiltered
                        // list, with splash_logo as placeholder and error image.
                        Utilities.loadImageUsingPicasso(AddMobileNumberActivity.this, selectedCountryFlag, countries.getData().get(0).getCountryflag(), R.drawable.splash_logo, R.drawable.splash_logo);
                        setUpSpinnerAdapter(countries.getData());
                        // INVISIBLE rather than GONE keeps the spinner in the layout, so
                        // performClick can still open its drop-down.
                        countryFlagSpinner.setVisibility(View.INVISIBLE);
                    }
                } else {
                    exceptionHandler(apiResponse.getResponseError());
                }
            }
        });
    }


    /**
     * Inactive countries are dropped, and the adapter is built from the same activeCountries list,
     * so position i in onItemSelected indexes activeCountries directly. A Spinner normally reports
     * its initial position 0 once an adapter is set, so the first active country becomes selected
     * without a tap.
     */
    private void setUpSpinnerAdapter(List<DataItem> data) {
        List<DataItem> activeCountries = new ArrayList<>();
        for (DataItem d : data) {
            if (d.isIsactive()) activeCountries.add(d);
        }
        CustomArrayAdapter adapter = new CustomArrayAdapter(this, R.layout.item_country_flag, activeCountries);
        countryFlagSpinner.setAdapter(adapter);
        countryFlagSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Timber.i("selected Item = %s", activeCountries.get(i).getDisplayname());
                // Each selection overwrites the stored country settings, so the last chosen
                // country wins.
                selectedCountry = activeCountries.get(i);
                countryRegexCodeTv.setText(activeCountries.get(i).getCountrycode());
                AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.STARTTER_APP_KEY, selectedCountry.getSttarterappkey());
                AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.CURRENCYCODE, selectedCountry.getCurrencycode());
                AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.PHONE_REGEX, selectedCountry.getPhoneregex());
                AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.COUNTRY_CODE, selectedCountry.getCountrycode());
                // orgid is stored as text through String.valueOf.
                AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.ORG_ID, String.valueOf(selectedCountry.getOrgid()));
                AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.CAMPAIGN_TOKEN, selectedCountry.getRefferaltoken());
                // The default location's X is stored as latitude and Y as longitude;
                // getDefaultlocation() must be non-null here.
                AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.DEF_LATITUDE, selectedCountry.getDefaultlocation().getX());
                AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.DEF_LONGITUDE, selectedCountry.getDefaultlocation().getY());
                AppSharedPreferences.getInstance().setBooleanPreference(Constants.Pref.REFFERAL_ENABELED, selectedCountry.isRefferalenable());
                AppSharedPreferences.getInstance().setBooleanPreference(Constants.Pref.PROMISED_POINTS, selectedCountry.isPromisedpoints());
                AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.MAP_RADIUS, selectedCountry.getMapRadius());
                Timber.i("latitude = %s", selectedCountry.getDefaultlocation().getX());
                Timber.i("longitude = %s", selectedCountry.getDefaultlocation().getY());
                Utilities.loadImageUsingPicasso(AddMobileNumberActivity.this, selectedCountryFlag, selectedCountry.getCountryflag(), R.drawable.splash_logo, R.drawable.splash_logo);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Needs selectedCountry to be set. The key is sent as null, the device id is the
     * Settings.Secure ANDROID_ID, and the brand comes from the selected country.
     */
    private LoginApiParameter collectDataForApi(String mobileNumber) {
        LoginApiParameter loginApiParameter = new LoginApiParameter();
        loginApiParameter.setMobile(mobileNumber);
        loginApiParameter.setKey(null);
        loginApiParameter.setDeviceId(Settings.Secure.getString(NorretixApp.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID));
        loginApiParameter.setBrand(selectedCountry.getBrandname());
        return loginApiParameter;
    }

    private void validateMobileNumber() {
        // Only the typed part is trimmed. For example, code "+44" and input " 7700900123 " give
        // "+447700900123".
        String mobNum = selectedCountry.getCountrycode() + mobileNumberEt.getText().toString().trim();
        // The view model checks the full number against the selected country; a failure shows the
        // invalid-number toast and sends no request.
        if (addMobileNumberViewHolder.validateMobileNumber(mobNum, selectedCountry)) {
            showProgressDialog();
            LoginApiParameter loginApiParameter = collectDataForApi(mobNum);
            // The observer delivers the login result to mobileNumberResponse together with the
            // same request parameters, which are reused for the OTP step.
            addMobileNumberViewHolder.getMobileNumLiveData(loginApiParameter).observe(this, new Observer<ApiResponse>() {
                @Override
                public void onChanged(ApiResponse apiResponse) {
                    dismissProgressDialog();
                    mobileNumberResponse(apiResponse, loginApiParameter);
                }
            });
        } else {
            dismissProgressDialog();
            showToast(getString(R.string.toast_invalid_mobile_number));
        }
    }

    /**
     * Success needs a LoginResponse body and a status code of 200. The OTP parameters copy mobile,
     * brand and device id from the request and take the session id from the response's user.
     */
    private void mobileNumberResponse(ApiResponse apiResponse, LoginApiParameter loginApiParameter) {
        Timber.i("mobileNumberResponse");
        if (apiResponse.getResponseBody() instanceof LoginResponse) {
            LoginResponse loginResponse = (LoginResponse) apiResponse.getResponseBody();
            if (loginResponse.getStatus().getCode().intValue() == 200) {
                Timber.i("mobileNumberResponse success response");
                OtpApiParameter otpParams = new OtpApiParameter();
                otpParams.setMobile(loginApiParameter.getMobile());
                otpParams.setBrand(loginApiParameter.getBrand());
                otpParams.setDeviceId(loginApiParameter.getDeviceId());
                otpParams.setSessionId(loginResponse.getUser().getSessionId());
                // Posted sticky before the activity starts, so the event is still held for a
                // subscriber that registers after ValidateOTPActivity is created.
                EventBus.getDefault().postSticky(new OnLaunchValidateOTPEvent(otpParams));
                ValidateOTPActivity.initIntent(this);
            } else {
                // A LoginResponse with any status other than 200 goes to errorHandler with that
                // status object.
                errorHandler(loginResponse.getStatus());
            }
        } else {
            exceptionHandler(apiResponse.getResponseError());
        }
    }

    @Override
    public void onBackPressed() {
        // Clears SELECTED_LANGUAGE before the default back handling, matching the toolbar
        // navigation listener.
        AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.SELECTED_LANGUAGE, null);
        super.onBackPressed();
    }
}
