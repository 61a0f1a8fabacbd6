/*
 * Runs the registration form for an uploaded image id, collecting a name, an address, a city and
 * an optional referral code. init reads the image id first, then builds the views and requests the
 * cities, which fill the spinner. Continue runs validateData and then saveCustomerData. If a
 * referral code was typed, it is checked through the view model before addCustomer runs. A
 * successful response is stored in AppSharedPreferences, and the flow moves on to the success or
 * video screen.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.norretix.common.crmModel.referral_model.response.ReferralValidationResponse;
import com.norretix.common.crmModel.responseModel.Cities;
import com.norretix.common.crmModel.responseModel.CitiesData;
import com.norretix.common.crmModel.responseModel.CustomerResponse;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.adapters.CustomArrayAdapter;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.view_models.RegistrationViewModel;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RegistrationActivity extends BaseActivity {

    /**
     * Index 0 holds a null placeholder, so each spinner position maps straight to the same list
     * index.
     */
    private List<CitiesData> citiesDataList;
    /**
     * Stays null until the user picks a real city. validateData refuses to continue while it is
     * null, and addCustomer dereferences it.
     */
    private CitiesData selectedCity = null;
    private RegistrationViewModel registrationViewModel;

    /**
     * Read from the launching intent; while it is null the continue button does nothing at all.
     */
    private String imageId = null;


    private Toolbar toolbar;

    EditText nameEt;

    EditText addressEt;

    EditText referralEt;

    TextView tcTv;

    TextView continueTv;

    Spinner citiesSpinner;

    LinearLayout referralView;


    /**
     * The extra key comes from a string resource, and init reads the image id back with that same
     * key.
     */
    public static void initIntent(Context context, String imgId) {
        Intent intent = new Intent(context, RegistrationActivity.class);
        intent.putExtra(context.getResources().getString(R.string.uploaded_image_d), imgId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_registration;
    }

    @Override
    protected void init() {
        registrationViewModel = ViewModelProviders.of(this).get(RegistrationViewModel.class);
        if (getIntent().getExtras() != null) {
            imageId = getIntent().getStringExtra(getString(R.string.uploaded_image_d));
        }
        Timber.i("init imgId = %S", imageId);

        initView();
        getCitiesData();
    }

    private void initView() {
        toolbar = findViewById(R.id.registration_toolbar);
        nameEt = findViewById(R.id.registration_name_et);
        addressEt = findViewById(R.id.registration_address_et);
        referralEt = findViewById(R.id.registration_referral_et);
        tcTv = findViewById(R.id.registration_t_c);
        continueTv = findViewById(R.id.regst_continue_tv);
        citiesSpinner = findViewById(R.id.regst_city_spinner);
        referralView = findViewById(R.id.referral_view);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        // Arabic gets the back icon rotated 180 degrees, so the arrow points the other way for
        // right-to-left layouts.
        if (AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en").equals("ar")) {
            toolbar.setNavigationIcon(getRotateDrawable(180));
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_back_icon);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegistrationActivity.this.finish();
            }
        });

        // The referral row shows only when the stored flag is true; an empty code later skips the
        // referral check entirely.
        if (AppSharedPreferences.getInstance().getBooleanSharedPreference(Constants.Pref.REFFERAL_ENABELED, false)) {
            referralView.setVisibility(View.VISIBLE);
        } else {
            referralView.setVisibility(View.GONE);
        }

        // Both conditions must hold; validateData shows a toast for the first missing field and
        // blocks the save.
        continueTv.setOnClickListener(view -> {

            if (imageId != null) {
                if (validateData()) {
                    saveCustomerData();
                }
            }
        });
    }

    /**
     * The values are read and trimmed before any network call. The progress dialog opened here is
     * dismissed by whichever callback ends the flow.
     */
    private void saveCustomerData() {

        String name = nameEt.getText().toString().trim();
        String address = addressEt.getText().toString().trim();
        String referralCode = referralEt.getText().toString().trim();
        showProgressDialog();
        if (!TextUtils.isEmpty(referralCode)) {

            // Observed with this activity's lifecycle; when the response body is not a
            // ReferralValidationResponse, a generic error toast is shown.
            registrationViewModel.validateReferral(referralCode).observe(this, new Observer<ApiResponse>() {
                @Override
                public void onChanged(ApiResponse apiResponse) {

                    dismissProgressDialog();

                    if (apiResponse.getResponseBody() instanceof ReferralValidationResponse) {

                        if ((((ReferralValidationResponse) apiResponse
                                .getResponseBody()).getValid())) {

                            // A valid code hands off to addCustomer, which keeps the flow going
                            // without a new progress dialog.
                            addCustomer(name, address, referralCode);
                        } else {

                            showToast(getString(R.string.invalid_referral));
                        }

                    } else {
                        showToast(getString(R.string.toast_something_went_wrong));
                    }
                }
            });

        } else {

            // With no code, the empty string is passed straight through as the referral.
            addCustomer(name, address, referralCode);
        }

    }

    private void addCustomer(String name, String address, String referralCode) {

        // The city is sent as the selected item's display value, which relies on validateData
        // having passed.
        registrationViewModel.addCustomer(name, selectedCity.getDisplayvalue(), address, imageId, referralCode).observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {

                RegistrationActivity.this.dismissProgressDialog();
                // A CustomerResponse whose status is not successful only shows a toast. Any other
                // body goes to exceptionHandler with the response error.
                if(apiResponse.getResponseBody() instanceof CustomerResponse)
                {
                    CustomerResponse customerResponse = (CustomerResponse)apiResponse.getResponseBody();

                    if(customerResponse.getStatus().getSuccess())
                    {
                        Timber.i("customer data success");
                        parseGetCustomersResponse(customerResponse);
                    }
                    else {

                        showToast(getString(R.string.toast_something_went_wrong));
                    }
                }
                else {

                    RegistrationActivity.this.dismissProgressDialog();
                    exceptionHandler(apiResponse.getResponseError());
                }
            }
        });
    }

    /**
     * Only the first customer in the response is used. If the list is empty nothing happens, and
     * the form stays open.
     */
    private void parseGetCustomersResponse(CustomerResponse customerResponse) {


        Timber.i("parseGetCustomersResponse");
        if (customerResponse.getCustomers().getCustomer().size() > 0) {
            Timber.i("parseGetCustomersResponse ok done");
            AppSharedPreferences.getInstance().setCustomerProfile(customerResponse.getCustomers().getCustomer().get(0));
            // The external id and logged-in flag saved here are what SplashActivity.launch later
            // checks to choose between HomeActivity and WatchVideoActivity.
            AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.USER_EXTERNAL_ID, customerResponse.getCustomers().getCustomer().get(0).getExternalId());
            AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.USER_NAME, customerResponse.getCustomers().getCustomer().get(0).getEmail());
            AppSharedPreferences.getInstance().setBooleanPreference(Constants.Pref.USER_LOGGED_IN, true);

            // When an external id is present, RegistrationSuccessActivity starts with flags that
            // clear the task. Otherwise WatchVideoActivity opens.
            if(customerResponse.getCustomers().getCustomer().get(0).getExternalId()!=null)
            {
                RegistrationSuccessActivity.initIntent(RegistrationActivity.this);
            }
            else
            {
                WatchVideoActivity.initIntent(this);
            }


            finish();
        }


    }


    /**
     * If no city list arrives, the spinner is never filled, so selectedCity stays null and
     * validation blocks saving.
     */
    private void getCitiesData() {
        registrationViewModel.getCitiesLiveData().observe(this, apiResponse -> {

            if (apiResponse.getResponseBody() instanceof Cities) {
                Cities cities = (Cities) apiResponse.getResponseBody();

                if (cities.getData() != null && cities.getData().size() > 0) {

                    // Each response builds a fresh list, so the placeholder at index 0 appears
                    // only once.
                    citiesDataList = new ArrayList<>();
                    citiesDataList.clear();

                    // leading null entry is the spinner's "no selection" placeholder
                    citiesDataList.add(0, null);
                    citiesDataList.addAll(cities.getData());
                    setUpCitiesSpinner();
                } else {
                    showToast(getString(R.string.toast_something_went_wrong));
                }
            } else {
                exceptionHandler(apiResponse.getResponseError());
            }
        });
    }

    /**
     * The adapter gets the list with its leading null, so it has to be able to draw an empty entry
     * at position 0.
     */
    private void setUpCitiesSpinner()
    {
        CustomArrayAdapter customArrayAdapter = new CustomArrayAdapter(citiesDataList, this, R.layout.item_cities_spinner);

        citiesSpinner.setAdapter(customArrayAdapter);
        citiesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the placeholder and clears the selection. For example, position 3
                // picks citiesDataList.get(3), which is the third city from the server.
                if (position != 0) {
                    selectedCity = citiesDataList.get(position);
                    Timber.i("selected city = %S", selectedCity.getDisplayvalue());
                } else {

                    selectedCity = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Checks run in order and only the first failure gets a toast. For example, with an empty name
     * and no city, only the enter_name message appears.
     */
    private boolean validateData() {
        boolean dataStatus = false;

        if (nameEt.getText().toString().trim().isEmpty()) {
            showToast(getResources().getString(R.string.enter_name));
        } else if (addressEt.getText().toString().trim().isEmpty()) {
            showToast(getResources().getString(R.string.enter_address));
        } else if (this.selectedCity == null) {
            showToast(getResources().getString(R.string.select_province));
        } else {

            dataStatus = true;
        }

        return dataStatus;
    }


}
