/*
 * Fetches a member's points data, recent transactions and expired points through
 * PointsHistoryModel. Each getter makes a new LiveData, stores it in its field, starts its request
 * and returns that LiveData. Every listener path posts the raw ApiResponse, so observers decide
 * between success and failure from the response itself. Mobile numbers are read with an
 * empty-string default, so a missing number is "" rather than null.
 */
package com.norretix.masterpainter.common.view_models;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norretix.common.Util;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.models.PointsHistoryModel;

import java.util.HashMap;
import java.util.Map;

public class PointsHistoryViewModel extends ViewModel {
    private PointsHistoryModel pointsHistoryModel;

    /**
     * Each LiveData field is overwritten by its getter on every call and refers only to the newest
     * request's LiveData.
     */
    private MutableLiveData<ApiResponse> pointsData;
    private MutableLiveData<ApiResponse> expiredPointsData;

    private MutableLiveData<ApiResponse> transactionData;

    public PointsHistoryViewModel() {
        pointsHistoryModel = new PointsHistoryModel();
    }

    public MutableLiveData<ApiResponse> getPointsResponse() {

        // Must be set before pointsHistoryData runs because the listener posts through this field
        // rather than through a local copy.
        pointsData = new MutableLiveData<>();

        String mobileNumber = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.MOBILE_NUMBER, "");

        // The day is always "01"; the month and year are joined in whatever form Util returns
        // them, separated by dashes.
        String startDate = "01-"+ Util.getCurrentMonth()+"-"+Util.getCurrentYear();
        String endDate = Util.calculateMonthEndDate(Util.getMonthNumber(Util.getCurrentMonth())+1, Util.getCurrentYear());
        Map<String, String> requestData = new HashMap<>();
        requestData.put("mobile", mobileNumber);
        requestData.put("start_date", startDate);
        requestData.put("end_date", endDate);

        pointsHistoryModel.pointsHistoryData(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                pointsData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                pointsData.postValue(response);

            }

            @Override
            public void onError(ApiResponse response) {
                pointsData.postValue(response);
            }
        });

        return pointsData;
    }


    public MutableLiveData<ApiResponse> getTransactionData() {

        // Set before getTransactions starts so that its listener has a LiveData to post to.
        transactionData = new MutableLiveData<>();

        String mobileNumber = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.MOBILE_NUMBER, "");

        pointsHistoryModel.getTransactions(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                transactionData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                transactionData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                transactionData.postValue(response);
            }
        }, mobileNumber, true, 10);

        return transactionData;
    }

    public MutableLiveData<ApiResponse> getExpiredPointsData() {

        // Set before getExpiredPoints starts, for the same reason as the other getters; this
        // request takes no arguments besides the listener.
        expiredPointsData = new MutableLiveData<>();

        String mobileNumber = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.MOBILE_NUMBER, "");

        pointsHistoryModel.getExpiredPoints(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                expiredPointsData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                expiredPointsData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                expiredPointsData.postValue(response);
            }
        });

        return expiredPointsData;
    }


}
