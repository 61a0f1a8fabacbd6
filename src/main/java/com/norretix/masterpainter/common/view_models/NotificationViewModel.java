/*
 * Builds a fixed inbox query for the stored mobile number and fetches it through
 * NotificationModel. Each call returns a new LiveData, which receives the reply on success,
 * failure or error alike.
 */
package com.norretix.masterpainter.common.view_models;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.network.ApiResponseListener;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.models.NotificationModel;

import java.util.HashMap;

public class NotificationViewModel extends ViewModel {

    private NotificationModel notificationModel;

    private MutableLiveData<ApiResponse> notificationData;

    /**
     * Sent as the "limit" entry; it is a string because the request map holds only string values.
     */
    private String limit = "50";

    public NotificationViewModel(){
        notificationModel = new NotificationModel();
    }

    public MutableLiveData<ApiResponse> getNotificationData() {

        // Assigned before the request starts because the listener posts through this field; a
        // LiveData from an earlier call gets nothing after it is replaced.
        notificationData = new MutableLiveData<>();

        HashMap<String, String> notificationRequest = new HashMap<String, String>();

        notificationRequest.put("identifierType", "cuid");
        // Null when no mobile number is stored, and HashMap keeps the null as the identifierValue
        // entry.
        notificationRequest.put("identifierValue", AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.MOBILE_NUMBER, null));
        notificationRequest.put("accountId", "YOUR_ACCOUNT_ID");
        notificationRequest.put("commChannelType", "android");
        notificationRequest.put("format", "json");
        notificationRequest.put("limit", limit);

        notificationModel.getInboxApiCall(new ApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                notificationData.postValue(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                notificationData.postValue(response);
            }

            @Override
            public void onError(ApiResponse response) {

                notificationData.postValue(response);
            }
        }, notificationRequest);

        // Returned before any reply arrives; observers are called only once a listener posts.
        return notificationData;
    }

}
