/*
 * Confirmation screen shown after registration when the customer has an external id. Its start
 * button opens WelcomeIntroActivity and then closes this screen.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseActivity;

public class RegistrationSuccessActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_registration_success;
    }

    @Override
    protected void init() {
        findViewById(R.id.get_start_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WelcomeIntroActivity.initIntent(RegistrationSuccessActivity.this);

                RegistrationSuccessActivity.this.finish();
            }
        });
    }

    public static void initIntent(Context mContext) {
        Intent intent = new Intent(mContext, RegistrationSuccessActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every earlier screen, including registration and
        // splash, so back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }
}
