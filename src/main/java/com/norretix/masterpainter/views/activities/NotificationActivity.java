/*
 * Lists inbox notifications. init gets the view model, and initViews wires the toolbar and
 * adapter, shows the progress dialog and starts observing the view model's notification data. Each
 * emitted response dismisses the dialog. A non-empty InboxResponse entity list then replaces the
 * adapter's rows, and any other body shows its response error as a toast.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.crmModel.responseModel.InboxResponse;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.adapters.NotificationsAdapter;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.view_models.NotificationViewModel;

public class NotificationActivity extends BaseActivity {

    Toolbar notificationToolbar;
    RecyclerView notificationRV;

    private NotificationViewModel notificationViewModel;
    private NotificationsAdapter nAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_notifications;
    }

    @Override
    protected void init() {

        // ViewModelProviders.of(this) ties the view model to this activity, so the same instance
        // and its data come back after a configuration change.
        notificationViewModel = ViewModelProviders.of(this).get(NotificationViewModel.class);
        initViews();
    }

    private void initViews() {

        notificationToolbar = findViewById(R.id.notification_toolbar);
        notificationRV = findViewById(R.id.notification_rv);

        nAdapter = new NotificationsAdapter();
        notificationRV.setAdapter(nAdapter);

        setSupportActionBar(notificationToolbar);
        getSupportActionBar().setTitle("");

        String locale = AppSharedPreferences.getInstance().
                getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en");
        // Only the exact code "ar" gets the back icon rotated 180 degrees, mirroring it for
        // right-to-left layout. Any other code, including the "en" default, uses the plain icon.
        if (locale.equals("ar"))
            notificationToolbar.setNavigationIcon(getRotateDrawable(180f));
        else
            notificationToolbar.setNavigationIcon(R.drawable.ic_back_icon);
        notificationToolbar.setNavigationOnClickListener(v -> finish());
        // The dialog is shown before observing begins and is dismissed in the observer on every
        // emitted response, whatever its type.
        progressDialog.show();
        getNotifications();
    }

    private void getNotifications() {

        notificationViewModel.getNotificationData().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {

                progressDialog.dismiss();
                Object responsebody = apiResponse.getResponseBody();

                if (responsebody instanceof InboxResponse) {

                    InboxResponse response = (InboxResponse) responsebody;
                    // A null or empty entity list leaves the rows already in the adapter
                    // unchanged.
                    if (response.getEntity() != null && response.getEntity().size() > 0) {
                        // The adapter's own list is cleared and refilled in place, so each
                        // non-empty response replaces the rows rather than appending to them.
                        nAdapter.list.clear();
                        nAdapter.list.addAll(response.getEntity());
                        nAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Any body other than an InboxResponse is treated as a failure, and its error
                    // message is toasted.
                    showToast(apiResponse.getResponseError().getMessage());
                }
            }
        });
    }

    public static void initIntent(Context context) {

        Intent intent = new Intent(context, NotificationActivity.class);
        context.startActivity(intent);
    }
}
