/*
 * Wraps three RedeemModel requests: categories for the stored brand, the voucher list with no
 * argument, and vouchers by reward points for a caller-given experience id. Each method returns a
 * LiveData that receives the raw ApiResponse from whichever listener path fires, so observers must
 * tell success, failure and error apart from the response itself.
 */
package com.norretix.masterpainter.common.view_models;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.models.RedeemModel;

/**
 * Fetches redeem categories, vouchers and vouchers by reward points; each method replaces its
 * LiveData field before starting the call, and the call's replies go to that call's LiveData.
 */
public class RedeemViewModel extends ViewModel {

    private RedeemModel redeemModel;
    /**
     * Each field is overwritten on every call of its method, so it refers only to the newest
     * request's LiveData.
     */
    private MutableLiveData<ApiResponse> categoriesData;
    private MutableLiveData<ApiResponse> redeemVoucherData;

    private MutableLiveData<ApiResponse> byRewardPointsData;

    public RedeemViewModel(){
        redeemModel = new RedeemModel();
    }

    public MutableLiveData<ApiResponse> getCategories() {

        // Callbacks post to this call's own LiveData, so overlapping calls each get their reply.
        final MutableLiveData<ApiResponse> categoriesData = this.categoriesData = new MutableLiveData<>();

        // Null when no brand is stored; it is handed to getRedeemCategories as it is.
        String brand = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.BRAND, null);


        redeemModel.getRedeemCategories(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                categoriesData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                categoriesData.postValue(response);

            }

            @Override
            public void onError(ApiResponse response) {
                categoriesData.postValue(response);
            }
        }, brand);

        // Returned before any reply; observers are called only after a listener posts.
        return categoriesData;
    }

    public MutableLiveData<ApiResponse> getRedeemVouchers() {
        // The chained assignment points both the field and a final local at the same new object,
        // and the anonymous listener captures the local.
        final MutableLiveData<ApiResponse> redeemVoucherData = this.redeemVoucherData = new MutableLiveData<>();


        redeemModel.getRedeemVouchers(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                redeemVoucherData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                redeemVoucherData.postValue(response);

            }

            @Override
            public void onError(ApiResponse response) {
                redeemVoucherData.postValue(response);
            }
        });

        return redeemVoucherData;
    }

    /**
     * experienceId is forwarded as given; no range or sign check is made here.
     */
    public MutableLiveData<ApiResponse> byRewardVouchers(int experienceId) {
        // Uses the same local-and-field assignment, so a second call with another experienceId
        // does not steal this call's reply.
        final MutableLiveData<ApiResponse> byRewardPointsData = this.byRewardPointsData = new MutableLiveData<>();



        redeemModel.byRewardPoints(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                byRewardPointsData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                byRewardPointsData.postValue(response);

            }

            @Override
            public void onError(ApiResponse response) {
                byRewardPointsData.postValue(response);
            }
        }, experienceId);

        // The caller observes this object; the field only mirrors it until the next call.
        return byRewardPointsData;
    }
}
