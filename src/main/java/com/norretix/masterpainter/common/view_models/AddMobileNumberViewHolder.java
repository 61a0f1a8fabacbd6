/*
 * Supports the add-mobile-number step by fetching the country list and sending a LoginApiParameter
 * for validation. It also checks a typed number locally against a country's code and phone
 * pattern. The network callbacks read their LiveData fields when the response arrives, so each
 * getter must set its field before the request starts.
 */
package com.norretix.masterpainter.common.view_models;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norretix.common.crmModel.commonModel.DataItem;
import com.norretix.common.crmModel.requestModel.LoginApiParameter;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.masterpainter.common.models.AddMobileNumberModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class AddMobileNumberViewHolder extends ViewModel {

    private AddMobileNumberModel addMobileNumberModel = new AddMobileNumberModel();

    private MutableLiveData<ApiResponse> countriesMutableLiveData;

    private MutableLiveData<ApiResponse> mobileNumLiveData;

    public MutableLiveData<ApiResponse> getCountriesMutableLiveData() {

        Timber.i("getCountriesMutableLiveData");
        countriesMutableLiveData = new MutableLiveData<>();
        addMobileNumberModel.getCountriesData(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                // The field is read at callback time, so a second call before the first answer
                // replaces it and both answers go to the newer LiveData.
                countriesMutableLiveData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                countriesMutableLiveData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                countriesMutableLiveData.postValue(response);
            }
        });

        return countriesMutableLiveData;
    }

    public MutableLiveData<ApiResponse> getMobileNumLiveData(LoginApiParameter loginApiParameter) {

        mobileNumLiveData = new MutableLiveData<>();
        // The field is set before the request starts so that the callbacks find it.
        getMobileNumResponse(loginApiParameter);

        return mobileNumLiveData;
    }

    /**
     * Posts to mobileNumLiveData as it stands when the answer arrives; if this runs before
     * getMobileNumLiveData has ever set that field, the field is still null.
     */
    public void getMobileNumResponse(LoginApiParameter loginApiParameter) {

        addMobileNumberModel.validateMobileNum(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                mobileNumLiveData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                mobileNumLiveData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                mobileNumLiveData.postValue(response);
            }
        }, loginApiParameter);
    }

    /**
     * Returns true only when the number is non-empty, still starts with the country code after
     * spaces and plus signs are removed, and the rest gives a find() hit on the country's pattern.
     * Example: "+91 98765 43210" with code "91" becomes "919876543210", then "9876543210", which
     * is matched against phoneregex. dataItem is read only for a non-empty number.
     */
    public boolean validateMobileNumber(String mobileNumber, DataItem dataItem) {
        if (!TextUtils.isEmpty(mobileNumber)) {
            String countryCode = dataItem.getCountrycode();

            mobileNumber = mobileNumber.replace(" ", "").replace("+", "");
            if (mobileNumber.startsWith(countryCode)) {
                // replaceFirst treats the country code as a regex and removes its first match,
                // which for a plain digit code is the prefix just checked.
                mobileNumber = mobileNumber.replaceFirst(countryCode, "");
                String phoneregex = dataItem.getPhoneregex();
                Timber.i("getPhone regex = %S", phoneregex);
                Pattern pattern = Pattern.compile(phoneregex, Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(mobileNumber);
                Timber.i("Check data = %s", matcher);
                // find() is true when any part of the remaining digits matches, unlike matches(),
                // which needs the whole string to match.
                return matcher.find();
            }
        }
        return false;
    }


    public void generateOtp() {
    }
}
