/*
 * Fetches the product catalogue in a language chosen by the caller from a content-system host,
 * using one asynchronous request, and reports the result to a listener.
 */
package com.norretix.masterpainter.common.models;

import com.norretix.common.crmModel.responseModel.products.Products;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.network.CommonNetworkCallback;
import com.norretix.masterpainter.common.network.APIClient;

import retrofit2.Call;

public class ProductsModel {


    public ProductsModel() {
        super();
    }

    /**
     * Retrieve products details through the content system
     */
    public void getAllProducts(final ApiResponseListener apiResponseListener, String contentSystemId,String lang) {

        // This is the only call in these models that uses the one-argument getApiService.
        // contentSystemId goes into the base path before its trailing slash, so an id of 7 gives a
        // path ending in contentsystem/7/. lang is passed on with no fallback, unlike the models
        // that read the language from preferences.
        Call<Products> call = APIClient
                .getApiService("https://api.sttarter.com/contentsystem/"+contentSystemId+"/")
                .getProducts(true,lang);
        // The method returns before the request completes. The listener hears the result through
        // onSuccess, onFailure or onError.
        call.enqueue(new CommonNetworkCallback<Products>() {
            @Override
            public void onApiResponseSuccess(ApiResponse apiResponse) {
                apiResponseListener.onSuccess(apiResponse);
            }

            @Override
            public void onApiResponseFailure(ApiResponse apiResponse) {
                apiResponseListener.onFailure(apiResponse);
            }

            @Override
            public void onDeviceOrApiFailure(ApiResponse apiResponse) {
                apiResponseListener.onError(apiResponse);
            }
        });
    }
}
