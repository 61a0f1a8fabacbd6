/*
 * Error screen that fills in a helpline number from the contact info that CommonViewModel
 * supplies, and closes when its close icon is tapped. The view model is fetched before the views,
 * and the observer is attached only after the text view is found, because the observer writes into
 * it.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.response.contact_info.ContactInfo;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.view_models.CommonViewModel;

public class QRCodeErrorActivity extends BaseActivity {

    TextView helplineNo;
    ImageView closeIv;

    private CommonViewModel commonViewModel;

    @Override
    protected void init() {
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        helplineNo = findViewById(R.id.helpline_no_tv);
        closeIv = findViewById(R.id.qr_close_iv);

        getHelplineNo();

        closeIv.setOnClickListener(view -> {
            finish();
        });
    }

    private void getHelplineNo() {
        // The observer is tied to this activity's lifecycle, so it receives values only while the
        // screen is active and is dropped when the screen is destroyed.
        commonViewModel.getContactInfoData().observe(QRCodeErrorActivity.this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                // A null body also fails the instanceof test, so any answer without ContactInfo
                // goes to exceptionHandler.
                if (apiResponse.getResponseBody() instanceof ContactInfo) {
                    ContactInfo responseBody = (ContactInfo) apiResponse.getResponseBody();
                    // Only the first entry's number is shown, and a null or empty list leaves the
                    // text as the layout set it.
                    if (responseBody.getData() != null && responseBody.getData().size() > 0) {
                        helplineNo.setText(responseBody.getData().get(0).getHelplinenumber());
                    }
                } else {
                    exceptionHandler(apiResponse.getResponseError());
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_qr_code_error;
    }

    public static void initIntent(Context context) {
        context.startActivity(new Intent(context, QRCodeErrorActivity.class));
    }

}
