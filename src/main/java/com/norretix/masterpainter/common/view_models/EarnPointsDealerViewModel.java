/*
 * Looks up stores of a brand around a location and hands them to the caller through one LiveData.
 * getCurrentStores uses the saved device position only when location permission is granted and the
 * saved GPS status is ON; otherwise it falls back to the saved default coordinates.
 * getDefaultStores always uses the defaults. Both build the same query map of latitude, longitude,
 * distance, brand and size and pass it to getStoreResponse.
 */
package com.norretix.masterpainter.common.view_models;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norretix.common.Util;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.models.EarnPointsDealerModel;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class EarnPointsDealerViewModel extends ViewModel {
    private EarnPointsDealerModel earnPointsDealerModel = new EarnPointsDealerModel();
    private MutableLiveData<ApiResponse> storesData;

    public MutableLiveData<ApiResponse> getCurrentStores(String brandName, FragmentActivity activity) {
        // The field is replaced before the request starts, so getStoreResponse's callbacks post
        // into this new LiveData.
        storesData = new MutableLiveData<>();
        Map<String, String> getStoreMap = new HashMap<>();
        String gpsoption = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.GPS_STATUS, "OFF");
        // Both conditions must hold: permission granted with the GPS status OFF, or unset and so
        // defaulting to "OFF", still uses the default coordinates; the status comparison ignores
        // case.
        if (Util.checkIfLocationPermissionEnabled(activity, false) && gpsoption.equalsIgnoreCase("ON")) {
            Timber.i("location On");
            // Coordinates are stored as strings and default to empty, so a position that was never
            // saved is sent as empty values.
            String latitude = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.LATITUDE, "");
            String longitude = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.LONGITUDE, "");
            getStoreMap.put("latitude", latitude);
            getStoreMap.put("longitude", longitude);
        } else {
            Timber.i("location off");
            String def_latitude = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.DEF_LATITUDE, "");
            String def_longitude = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.DEF_LONGITUDE, "");
            getStoreMap.put("latitude", def_latitude);
            getStoreMap.put("longitude", def_longitude);
        }
        // The radius falls back to "10000" when none is saved, and size is always "1000"; every
        // value in the map is a string.
        String maprange = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.MAP_RADIUS, "10000");
        getStoreMap.put("distance", maprange);
        getStoreMap.put("brand", brandName);
        getStoreMap.put("size", "1000");
        getStoreResponse(getStoreMap);
        return storesData;
    }

    public MutableLiveData<ApiResponse> getDefaultStores(String brandName, FragmentActivity activity) {
        storesData = new MutableLiveData<>();
        Map<String, String> getStoreMap = new HashMap<>();

        // This method skips the permission and GPS checks and always sends the default
        // coordinates.
        String def_latitude = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.DEF_LATITUDE, "");
        String def_longitude = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.DEF_LONGITUDE, "");
        getStoreMap.put("latitude", def_latitude);
        getStoreMap.put("longitude", def_longitude);

        String maprange = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.MAP_RADIUS, "10000");
        getStoreMap.put("distance", maprange);
        getStoreMap.put("brand", brandName);
        getStoreMap.put("size", "1000");
        getStoreResponse(getStoreMap);
        return storesData;
    }

    /**
     * Posts into storesData as it is when the response arrives, so a late response reaches
     * the LiveData of the most recent call.
     */
    private void getStoreResponse(Map<String, String> getStoreMap) {
        // All three outcomes go to storesData unchanged.
        earnPointsDealerModel.getStores(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                storesData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                storesData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {
                storesData.postValue(response);
            }
        }, getStoreMap);
    }
}
