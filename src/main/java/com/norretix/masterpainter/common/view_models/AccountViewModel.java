/*
 * Backs the account screens with three network requests: the city list, logout and a customer
 * update. Each result comes back through an AccountModel callback and is handed on in a LiveData
 * the caller observes. The city request and the customer update read values from
 * AppSharedPreferences (the starter app key and the mobile number) instead of taking them as
 * arguments. updateCustomer builds the nested body that AccountModel sends: a RootCustomer,
 * wrapping a Root, holding a one-element customer list.
 */
package com.norretix.masterpainter.common.view_models;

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
import com.norretix.masterpainter.common.models.AccountModel;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel for the account screens: city list, logout and customer update. Each call stores a new
 * LiveData, and its callbacks post to that call's own LiveData, so a late response from an earlier
 * call still reaches the LiveData that call returned.
 */
public class AccountViewModel extends ViewModel {

    /**
     * One model instance serves all three requests for the life of this ViewModel.
     */
    private AccountModel accountModel = new AccountModel();
    /**
     * These three fields only keep the latest LiveData of each kind; the callbacks never read them
     * and post to their own final locals instead.
     */
    private MutableLiveData<ApiResponse> customerLiveData;
    private MutableLiveData<ApiResponse> citiesLiveData;
    private MutableLiveData<ApiResponse> logoutLiveData;


    public MutableLiveData<ApiResponse> getCitiesDataLiveData() {
        String starterAppKey = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.STARTTER_APP_KEY, null);
        // The chained assignment points the field and the final local at the same new LiveData,
        // and the anonymous listener captures the local.
        final MutableLiveData<ApiResponse> citiesLiveData = this.citiesLiveData = new MutableLiveData<>();
        // With no stored key no request is sent, so the returned LiveData stays without a value
        // and observers get nothing in that case.
        if (starterAppKey!=null) {

            accountModel.getCitiesData(new ApiResponseListener() {
                @Override
                public void onSuccess(ApiResponse response) {
                    // Success, failure and error are all posted unchanged, so observers tell them
                    // apart from the ApiResponse itself; postValue delivers the value on the main
                    // thread whatever thread runs the callback.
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

    public MutableLiveData<ApiResponse> logoutUser() {
        final MutableLiveData<ApiResponse> logoutLiveData = this.logoutLiveData = new MutableLiveData<>();
        accountModel.logoutUser(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                logoutLiveData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                logoutLiveData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                logoutLiveData.postValue(response);
            }
        });
        return logoutLiveData;
    }

    public MutableLiveData<ApiResponse> updateCustomer(String name, String city, String airZone, String dob, String idName) {

        final MutableLiveData<ApiResponse> customerLiveData = this.customerLiveData = new MutableLiveData<>();
        // The mobile number comes from preferences, not from the arguments, and is null when none
        // is saved; that null is then set on the customer as is.
        String mobileNumber = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.MOBILE_NUMBER, null);

        ArrayList<Field> customFiledList = new ArrayList<>();
        ArrayList<Field> extendedFiledList = new ArrayList<>();

        // The airZone argument travels under the field name roadname.
        Field roadname = new Field();
        roadname.setName("roadname");
        roadname.setValue(airZone);
        customFiledList.add(roadname);

        Field cityname = new Field();
        cityname.setName("city");
        cityname.setValue(city);
        customFiledList.add(cityname);
        // The same city Field object goes into both lists, so it appears in custom and extended
        // fields alike, and a later change to it would show in both.
        extendedFiledList.add(cityname);

        Field imageid = new Field();
        imageid.setName("imageid");
        imageid.setValue(idName);
        customFiledList.add(imageid);

        // dob goes only to the extended fields and imageid only to the custom fields. Example
        // result: custom holds roadname, city and imageid; extended holds city and dob.
        Field dateOfBirth = new Field();
        dateOfBirth.setName("dob");
        dateOfBirth.setValue(dob);
        extendedFiledList.add(dateOfBirth);



        CustomFields customFields = new CustomFields();
        customFields.setField(customFiledList);

        ExtendedFields extendedFields = new ExtendedFields();
        extendedFields.setField(extendedFiledList);


        // Only the first name, the mobile number and the two field groups are set; the customer
        // sits in a one-element list because Root takes a list.
        Customer customer = new Customer();
        customer.setCustomFields(customFields);
        customer.setExtendedFields(extendedFields);
        customer.setMobile(mobileNumber);
        customer.setFirstname(name);

        List<Customer> customers = new ArrayList<>();
        customers.add(customer);

        Root root = new Root();
        root.setCustomer(customers);

        // rootCustomer is the top-level body handed to updateCustomerCall.
        RootCustomer rootCustomer = new RootCustomer();

        rootCustomer.setRoot(root);



        accountModel.updateCustomerCall(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                customerLiveData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                customerLiveData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                customerLiveData.postValue(response);
            }
        }, rootCustomer);

        return customerLiveData;
    }
}
