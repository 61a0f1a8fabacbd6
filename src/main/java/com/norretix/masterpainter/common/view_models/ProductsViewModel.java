/*
 * Fetches the product list through ProductsModel for the stored app key and selected language.
 * Each call returns a new LiveData that receives the reply on success, failure or error.
 */
package com.norretix.masterpainter.common.view_models;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.models.ProductsModel;

public class ProductsViewModel extends ViewModel {

    private ProductsModel productsModel;
    private MutableLiveData<ApiResponse> productsData;

    public ProductsViewModel() {
        productsModel = new ProductsModel();
    }


    public MutableLiveData<ApiResponse> getProductsData() {

        // Replaced before the request starts because the listener posts through this field; a
        // LiveData returned earlier receives nothing after this point.
        productsData = new MutableLiveData<>();
        // Both preferences default to null when unset and are passed to getAllProducts without a
        // check.
        String starterAppKey = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.STARTTER_APP_KEY, null);
        String selectedLanguage = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, null);

        productsModel.getAllProducts(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                productsData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                productsData.postValue(response);

            }

            @Override
            public void onError(ApiResponse response) {
                productsData.postValue(response);
            }
        }, starterAppKey, selectedLanguage);

        // Returned empty; the observer is called once the listener posts.
        return productsData;
    }
}
