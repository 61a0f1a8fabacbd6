/*
 * Serves the home screen's three requests (customer, updates and promo) through one HomeModel and
 * hands each reply to observers as LiveData. Each getter starts its request at once and returns
 * the LiveData that the reply will be posted to, so calling a getter again sends a new request.
 * Every listener path (success, failure or error) posts the raw ApiResponse unchanged, which
 * leaves observers to tell the outcomes apart. postValue may be called from any thread; if several
 * values are posted before the main thread runs, observers see only the last one.
 */
package com.norretix.masterpainter.common.view_models;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.models.HomeModel;

public class HomeViewModel extends ViewModel {

    /**
     * Created once with the instance and reused, so repeat calls to getCustomerResponse post into
     * the same LiveData and existing observers see each new reply.
     */
    private MutableLiveData<ApiResponse> customerLiveData = new MutableLiveData<>();
    private HomeModel homeModel;
    /**
     * Also created once and shared across calls, so observers attached after an earlier call keep
     * receiving later update replies.
     */
    private MutableLiveData<ApiResponse> updatesLiveData = new MutableLiveData<>();
    /**
     * Stays null until getPromoLiveData runs, which replaces it with a new LiveData on every call.
     */
    private MutableLiveData<ApiResponse> promoLiveData;

    public HomeViewModel() {

        homeModel = new HomeModel();

    }

    public MutableLiveData<ApiResponse> getCustomerResponse() {

        homeModel.getCustomerCall(new ApiResponseListener() {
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
        });

        return customerLiveData;
    }

    public MutableLiveData<ApiResponse> getUpdatesLiveData() {

        // Null when the key was never stored; the value is passed to getUpdatesData as it is.
        String starterAppKey = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.STARTTER_APP_KEY, null);

        homeModel.getUpdatesData(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                updatesLiveData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                updatesLiveData.postValue(response);

            }

            @Override
            public void onError(ApiResponse response) {
                updatesLiveData.postValue(response);
            }
        }, starterAppKey);

        return updatesLiveData;

    }


    public MutableLiveData<ApiResponse> getPromoLiveData() {
        promoLiveData = new MutableLiveData<>();

        // Read again on each call, so a key stored between calls is picked up by the next promo
        // request.
        String starterAppKey = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.STARTTER_APP_KEY, null);

        homeModel.getPromoData(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                promoLiveData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                promoLiveData.postValue(response);

            }

            @Override
            public void onError(ApiResponse response) {
                promoLiveData.postValue(response);
            }
        }, starterAppKey);

        return promoLiveData;
    }

}
