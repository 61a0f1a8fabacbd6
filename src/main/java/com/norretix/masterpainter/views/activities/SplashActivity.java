/*
 * Launch screen that waits two seconds after each resume and then branches. With no saved language
 * it shows a language list. Otherwise it applies the saved locale code and routes with launch. A
 * pick from the list arrives as an OnLanguageSelectedEvent: the handler stores the name and its
 * code, sets the locale, then calls launch.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.adapters.LanguageAdapter;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.events.OnLanguageSelectedEvent;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class SplashActivity extends BaseActivity {

    TextView changeLanguage;
    /**
     * Runs the delayed check on the thread that built this activity; onPause clears anything still
     * pending on it.
     */
    private final Handler handler = new Handler();

    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void init() {

    }

    /**
     * Runs on every resume, so returning here repeats the two-second delay and the language check;
     * a pause drops a delay still pending. This screen stays on the stack when the user is not
     * logged in.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Read once before posting, and the lambda uses that captured value when it runs.
        String language = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE, null);
        Timber.i(getResources().getString(R.string.selctedLanguate), language);
        handler.postDelayed(() -> {

            if (language == null || language.isEmpty()) {

                setBottomDialog();

            } else {
                setLocale(AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en"));
                launch();
            }


        }, 2000);
    }


    private void setBottomDialog() {
        RecyclerView languageRv = findViewById(R.id.language_rv);
        // Names come from a string array resource. The event handler maps only "English" and
        // "Arabic" to a code.
        ArrayList<String> languageList = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.languageNames)));
        LanguageAdapter languageAdapter = new LanguageAdapter();
        languageRv.setAdapter(languageAdapter);
        languageAdapter.languageList.clear();
        languageAdapter.languageList.addAll(languageList);
        languageAdapter.notifyDataSetChanged();

        changeLanguage = findViewById(R.id.choose_lang_tv);
        changeLanguage.setVisibility(View.VISIBLE);
        languageRv.setVisibility(View.VISIBLE);

    }

    @Subscribe
    public void onLanguageSelectedEvent(OnLanguageSelectedEvent onLanguageSelectedEvent) {
        // Any other name leaves the code null, and that null is stored and passed to setLocale.
        String selctedLanguagCode = null;

        Timber.i("onLanguageSelectedEvent = %s", onLanguageSelectedEvent.language);
        AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.SELECTED_LANGUAGE, onLanguageSelectedEvent.language);
        if (onLanguageSelectedEvent.language.equals("English")) {

            selctedLanguagCode = "en";
        } else if (onLanguageSelectedEvent.language.equals("Arabic")) {
            selctedLanguagCode = "ar";
        }


        AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, selctedLanguagCode);

        // Both branches make the same call.
        if (onLanguageSelectedEvent.language.equals("Arabic")) {
            setLocale(selctedLanguagCode);

        } else {

            setLocale(selctedLanguagCode);
        }
        launch();


    }


    /**
     * Logged-in users go to HomeActivity when an external id is stored, otherwise to
     * WatchVideoActivity, and the splash finishes. Anyone else is sent to LoginActivity.
     */
    private void launch() {
        boolean isLoggedIn = AppSharedPreferences.getInstance().getBooleanSharedPreference(Constants.Pref.USER_LOGGED_IN, false);
        String externalId = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.USER_EXTERNAL_ID, "");
        Timber.i("launchAddMobileNumberScreen isLoggedIn = %S", isLoggedIn);
        if (isLoggedIn) {

            if (!TextUtils.isEmpty(externalId)) {
                HomeActivity.initIntent(SplashActivity.this);
            } else {
                WatchVideoActivity.initIntent(SplashActivity.this);
            }


            finish();

        } else {

            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

}
