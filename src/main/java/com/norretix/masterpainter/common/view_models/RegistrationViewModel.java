/*
 * Handles painter sign-up: it loads the city list, validates a referral code, and adds a customer
 * built from form values plus the stored mobile number. Each call makes a new LiveData, assigns it
 * to its field before starting the request, and returns it; the listener posts the raw ApiResponse
 * on success, failure or error. addCustomer assembles a RootCustomer that wraps one Customer
 * carrying both custom fields and extended fields.
 */
package com.norretix.masterpainter.common.view_models;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norretix.common.crmModel.commonModel.CustomFields;
import com.norretix.common.crmModel.commonModel.Customer;
import com.norretix.common.crmModel.commonModel.ExtendedFields;
import com.norretix.common.crmModel.commonModel.Field;
import com.norretix.common.crmModel.commonModel.Root;
import com.norretix.common.crmModel.commonModel.RootCustomer;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.models.RegistrationModel;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RegistrationViewModel extends ViewModel {

    private RegistrationModel registrationModel;
    private MutableLiveData<ApiResponse> customerData;
    private MutableLiveData<ApiResponse> referralData;
    private MutableLiveData<ApiResponse> citiesLiveData;

    public RegistrationViewModel() {
        registrationModel = new RegistrationModel();

    }

    public MutableLiveData<ApiResponse> getCitiesLiveData() {
        // The app key defaults to null, which the check below relies on.
        String starterAppKey = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.STARTTER_APP_KEY, null);
        citiesLiveData = new MutableLiveData<>();
        // With no stored app key, the request is skipped and the returned LiveData never receives
        // a value, so its observers are never called.
        if (starterAppKey != null) {
            registrationModel.getCitiesData(new ApiResponseListener() {
                @Override
                public void onSuccess(ApiResponse response) {
                    citiesLiveData.postValue(response);
                }

                @Override
                public void onFailure(ApiResponse response) {
                    citiesLiveData.postValue(response);
                }

                @Override
                public void onError(ApiResponse response) {
                    citiesLiveData.postValue(response);
                }
            }, starterAppKey);
        }

        return citiesLiveData;
    }


    public MutableLiveData<ApiResponse> addCustomer(String painterName, String painterCity,
                                                    String streetAddress, String imageId, String referralCode) {
        // %S makes the formatter upper-case the code in the log and print a null code as "NULL".
        Timber.i("addCustomer referralCode = %S", referralCode);
        customerData = new MutableLiveData<>();
        // Null default: an unset number is set on the customer as null.
        String mobileNumber = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.MOBILE_NUMBER, null);

        // Custom fields end up in the order roadname, referral_code when given, city, imageid; for
        // example, with an empty code they are roadname, city, imageid, and the extended fields
        // hold only city.
        ArrayList<Field> fields = new ArrayList<>();
        ArrayList<Field> extendedField = new ArrayList<>();

        Field field = new Field();
        field.setName("roadname");
        field.setValue(streetAddress);
        fields.add(field);

        // TextUtils.isEmpty treats null and "" alike, so either one leaves out the referral field.
        if (!TextUtils.isEmpty(referralCode)) {
            Field referralCodefield = new Field();
            referralCodefield.setName("referral_code");
            referralCodefield.setValue(referralCode);
            fields.add(referralCodefield);
        }


        // A new Field each time, because the previous object is already in the list and changing
        // it would overwrite the entry stored there.
        field = new Field();
        field.setName("city");
        field.setValue(painterCity);
        fields.add(field);

        // city goes into both lists, each time as its own object, so the two entries share no
        // state.
        field = new Field();

        field.setName("city");
        field.setValue(painterCity);
        extendedField.add(field);

        field = new Field();
        field.setName("imageid");
        field.setValue(imageId);
        fields.add(field);

        ExtendedFields extendedFields = new ExtendedFields();
        extendedFields.setField(extendedField);

        CustomFields customFields = new CustomFields();
        customFields.setField(fields);

        Customer customer = new Customer();
        customer.setCustomFields(customFields);
        customer.setExtendedFields(extendedFields);
        customer.setMobile(mobileNumber);
        customer.setFirstname(painterName);

        // The same code is also sent as the referral_code custom field; both are set only when it
        // is non-empty.
        if (!TextUtils.isEmpty(referralCode)) {
            customer.setReferral_code(referralCode);
        }


        List<Customer> customers = new ArrayList<>();
        customers.add(customer);

        Root root = new Root();
        root.setCustomer(customers);

        RootCustomer rootCustomer = new RootCustomer();
        rootCustomer.setRoot(root);

        // Must run after customerData is assigned above, because the listener posts through that
        // field.
        registrationModel.addCustomerCall(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                customerData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                customerData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                customerData.postValue(response);
            }
        }, rootCustomer);

        return customerData;
    }

    public MutableLiveData<ApiResponse> validateReferral(String referralCode) {
        // referralCode is sent as given, with no emptiness check, unlike the checks in
        // addCustomer.
        referralData = new MutableLiveData<>();
        registrationModel.getReferralCodeValidation(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                referralData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                referralData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                referralData.postValue(response);
            }
        }, referralCode);

        return referralData;
    }

}
