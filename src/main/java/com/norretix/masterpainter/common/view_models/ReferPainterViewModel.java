/*
 * Drives the refer-a-painter screen: it fetches referral details, fetches referral content, posts
 * a new referral, and checks a mobile number against a country prefix and a regular expression.
 * Each public getter first installs a new LiveData in its field and then calls a private helper
 * whose listener posts to that field, so the field must be set before the helper runs. The
 * referral post sends a nested request built from the caller's name, mobile and campaign token and
 * stamped with the current local time. Stored preferences supply the auth token, brand, device id,
 * mobile number, language and app key.
 */
package com.norretix.masterpainter.common.view_models;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norretix.common.crmModel.referral_model.request.CustomerItem;
import com.norretix.common.crmModel.referral_model.request.PostReferralReq;
import com.norretix.common.crmModel.referral_model.request.ReferralItem;
import com.norretix.common.crmModel.referral_model.request.ReferralRequest;
import com.norretix.common.crmModel.referral_model.request.ReferralType;
import com.norretix.common.crmModel.referral_model.request.Referrals;
import com.norretix.common.crmModel.referral_model.request.Root;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.models.RefferPainterModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class ReferPainterViewModel extends ViewModel {

    /**
     * Filled by the listener in getReferralPostDetails.
     */
    private MutableLiveData<ApiResponse> getReferralData;
    private MutableLiveData<ApiResponse> getReferContent;
    private RefferPainterModel refferPainterModel;
    private MutableLiveData<ApiResponse> postReferralData;

    public ReferPainterViewModel() {
        refferPainterModel = new RefferPainterModel();
    }

    public MutableLiveData<ApiResponse> getGetReferralData() {
        // Set before the helper runs because the helper's listener posts through this field;
        // reversing the two lines would leave a reply to post into null or into the previous
        // LiveData.
        getReferralData = new MutableLiveData<>();
        getReferralPostDetails();
        return getReferralData;
    }

    public MutableLiveData<ApiResponse> getGetReferralContent() {
        // Same order rule: getReferContentData's listener posts to getReferContent.
        getReferContent = new MutableLiveData<>();
        getReferContentData();
        return getReferContent;
    }

    public MutableLiveData<ApiResponse> sendGetReferralData(String name, String mobile,String campaignToken) {
        // Assigned before the request is built and posted, since postReferralDetails's listener
        // writes to this field.
        postReferralData = new MutableLiveData<>();
        ReferralRequest request = getObjectData(name, mobile,campaignToken);
        postReferralDetails(request);
        return postReferralData;
    }

    /**
     * Nests the body as ReferralRequest, then Root, then a single CustomerItem holding Referrals
     * (campaign token and a "MOBILE" ReferralType), which holds a single ReferralItem, so each
     * post carries exactly one customer and one referral.
     */
    private ReferralRequest getObjectData(String name, String mobile,String campaignToken) {

        ReferralItem referralItem = new ReferralItem();
        referralItem.setIdentifier(mobile);
        referralItem.setName(name);
        // The id is the fixed string "1", because the list holds only this one item.
        referralItem.setId("1");
        referralItem.setInvitedOn(getDateFormat());

        ArrayList<ReferralItem> referralsItems = new ArrayList<>();
        referralsItems.add(referralItem);

        ReferralType referralType = new ReferralType();
        referralType.setReferral(referralsItems);
        referralType.setType("MOBILE");

        Referrals referrals = new Referrals();
        referrals.setReferralType(referralType);
        referrals.setCampaignToken(campaignToken);

        CustomerItem customerItem = new CustomerItem();
        customerItem.setMobile(mobile);
        customerItem.setReferrals(referrals);

        ArrayList<CustomerItem> customerItems = new ArrayList<>();
        customerItems.add(customerItem);

        Root root = new Root();
        root.setCustomer(customerItems);

        ReferralRequest referralRequest = new ReferralRequest();
        referralRequest.setRoot(root);


        return referralRequest;

    }

    /**
     * Local time with no zone offset, e.g. "2000-01-31T14:05:09"; Locale.US keeps the digits
     * ASCII whatever the device locale, so the server can parse it.
     */
    private String getDateFormat() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        return dateFormat.format(new Date().getTime());
    }

    private void getReferralDetails() {
        refferPainterModel.getRefferDetails(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                getReferralData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                getReferralData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                getReferralData.postValue(response);
            }
        });
    }

    private void getReferralPostDetails() {
        refferPainterModel.getRefferalDetails(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                getReferralData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                getReferralData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                getReferralData.postValue(response);
            }
        }, getPostReq());
    }

    /**
     * Each preference read defaults to "", so missing values are sent as empty strings, not null;
     * they reach the constructor in the order token, brand, device id, mobile.
     */
    private PostReferralReq getPostReq() {
        String authToken = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.AUTH_TOKEN, "");
        String brand = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.BRAND, "");
        String deviceId = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.DEVICE_ID, "");
        String mobileNumber = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.MOBILE_NUMBER, "");
        return new PostReferralReq(authToken, brand, deviceId, mobileNumber);
    }

    /**
     * Depends on sendGetReferralData having set postReferralData first; the request object is
     * passed through unchanged.
     */
    private void postReferralDetails(ReferralRequest referral) {
        refferPainterModel.postRefferDetails(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                postReferralData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                postReferralData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                postReferralData.postValue(response);
            }
        }, referral);
    }

    private void getReferContentData() {

        // The language defaults to "" while the app key defaults to null, so an unset key reaches
        // getReferContent as null.
        String language = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "");


        String starterAppKey = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.STARTTER_APP_KEY, null);

        refferPainterModel.getReferContent(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                // Each path logs which callback fired, then posts the response unchanged.
                Timber.i("onSuccess");
                getReferContent.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                Timber.i("onFailure");
                getReferContent.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                Timber.i("onError");
                getReferContent.postValue(response);
            }
        }, language, starterAppKey);
    }

    /**
     * Returns true only when the number, stripped of spaces and plus signs, starts with
     * countryPrefix and the remainder contains a case-insensitive match of pattern; null or empty
     * input, or a missing prefix, gives false. Example: "+44 7700 900123" with prefix "44" becomes
     * "447700900123", then "7700900123", which is then searched with pattern.
     */
    public boolean validateMobileNumber(String mobileNumber, String countryPrefix, String pattern) {

        if (!TextUtils.isEmpty(mobileNumber)) {
            mobileNumber = mobileNumber.replace(" ", "");
            mobileNumber = mobileNumber.replace("+", "");
            if (mobileNumber.startsWith(countryPrefix)) {
                // replaceFirst reads countryPrefix as a regular expression; for a plain digit
                // prefix, the startsWith check above means the first match removed is the copy at
                // the front.
                mobileNumber = mobileNumber.replaceFirst(countryPrefix, "");
                Pattern compiledPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
                Matcher matcher = compiledPattern.matcher(mobileNumber);
                Timber.i("Check data = %s", matcher);
                // find accepts a match anywhere in the remainder, so the whole number is checked
                // only when pattern is anchored with ^ and $.
                return matcher.find();
            }
        }

        return false;
    }

}
