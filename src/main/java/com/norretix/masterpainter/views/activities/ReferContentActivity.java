/*
 * Shows three referral steps whose texts come from ReferPainterViewModel's referral content. A
 * progress dialog is shown before the request and dismissed when the observer gets any result. The
 * toolbar's back arrow and the return text both finish the screen.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.response.refer_content.DataItem;
import com.norretix.common.model.response.refer_content.ReferContent;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.view_models.ReferPainterViewModel;

import java.util.List;

import timber.log.Timber;

public class ReferContentActivity extends BaseActivity {

    private TextView step1Cnt;
    private TextView step2Cnt;
    private TextView step3Cnt;
    private TextView returnTv;
    private Toolbar toolbar;

    private ReferPainterViewModel referPainterViewModel;

    @Override
    protected int getContentView() {
        return R.layout.activity_refer_content;
    }

    @Override
    protected void init() {
        referPainterViewModel = ViewModelProviders.of(this).get(ReferPainterViewModel.class);
        initViews();
    }

    private void initViews() {
        step1Cnt = findViewById(R.id.step1_tv);
        step2Cnt = findViewById(R.id.step2_tv);
        step3Cnt = findViewById(R.id.step3_tv);
        returnTv = findViewById(R.id.refer_return_tv);
        toolbar = findViewById(R.id.refer_content_toolbar);

        // The toolbar becomes the action bar here, which lets getSupportActionBar below return it
        // so the title and navigation setup run.
        setSupportActionBar(toolbar);

        showProgressDialog();
        getContent();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");

            if (AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en")
                    .equals("ar")) {
                // For Arabic the back arrow is a drawable rotated 180 degrees, and every other
                // language uses the plain back icon.
                toolbar.setNavigationIcon(getRotateDrawable(180));
            } else {
                toolbar.setNavigationIcon(R.drawable.ic_back_icon);
            }

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        returnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getContent() {
        Timber.i("getContent");
        referPainterViewModel.getGetReferralContent().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                dismissProgressDialog();
                // A null body also fails instanceof and goes to exceptionHandler with the response
                // error.
                if (apiResponse.getResponseBody() instanceof ReferContent) {
                    ReferContent referResponse = (ReferContent) apiResponse.getResponseBody();
                    // Only status 200 is acted on. Data with at least one item fills the steps, an
                    // empty or null list gives the generic error toast, and any other status
                    // leaves the steps as laid out.
                    if (referResponse.getStatus() == 200) {
                        if (referResponse.getData() != null && referResponse.getData().size() > 0) {
                            setData(referResponse.getData());
                        } else {
                            showToast(getString(R.string.toast_something_went_wrong));
                        }
                    }
                } else {
                    exceptionHandler(apiResponse.getResponseError());
                }
            }
        });
    }

    /**
     * Needs a non-empty list, which getContent checks. Only the first item is read, and its three
     * step texts go to the three views in order.
     */
    private void setData(List<DataItem> data) {
        Timber.i("setData step1 = %s", data.get(0).getStep1());
        step1Cnt.setText(data.get(0).getStep1());
        step2Cnt.setText(data.get(0).getStep2());
        step3Cnt.setText(data.get(0).getStep3());
    }

    /**
     * Starts the screen with no extras, so everything shown is fetched after it opens.
     */
    public static void initIntent(Context context) {
        context.startActivity(new Intent(context, ReferContentActivity.class));
    }
}
