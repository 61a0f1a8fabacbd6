/*
 * Shows the login screen, where the create-account and login text views both open the same
 * mobile-number entry screen. Pressing back first stores null under the selected-language
 * preference and then runs the normal back handling.
 */
package com.norretix.masterpainter.views.activities;

import android.widget.TextView;

import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseActivity;

public class LoginActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        TextView mCreateAnAccountTv = findViewById(R.id.create_an_account_tv);
        TextView loginTv = findViewById(R.id.login_tv);
        mCreateAnAccountTv.setOnClickListener(view -> launchAddMobileNumberScreen());
        loginTv.setOnClickListener(view -> launchAddMobileNumberScreen());
    }

    private void launchAddMobileNumberScreen() {
        AddMobileNumberActivity.initIntent(this);
    }

    @Override
    public void onBackPressed() {
        // This runs before super.onBackPressed, so the stored language choice is already cleared
        // when the screen closes.
        AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.SELECTED_LANGUAGE, null);
        super.onBackPressed();
    }
}
