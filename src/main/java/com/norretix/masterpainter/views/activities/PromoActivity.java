/*
 * Shows a promotional image whose URL comes from the "PROMOTION" intent extra, with a close button
 * that finishes the screen. Each time the views are set up it records IS_APP_PROMO_SHOW as true in
 * the shared preferences, and initIntent is the launcher that writes the extra this screen reads.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.utils.Utilities;

import timber.log.Timber;

public class PromoActivity extends BaseActivity {

    ImageView imageView;
    ImageButton closeBtn;

    @Override
    protected int getContentView() {
        Timber.i("getContentView");
        return R.layout.activity_promo;
    }

    @Override
    protected void init() {
        Timber.i("init");
        initViews();
    }

    private void initViews() {
        imageView = findViewById(R.id.promo_img);
        closeBtn = findViewById(R.id.promo_close_btn);

        closeBtn.setOnClickListener(view -> finish());

        String appPromoImgUrl = null;

        // With no extras the URL stays null, no load is started and the view keeps the image the
        // layout gives it.
        if (getIntent().getExtras() != null) {
            appPromoImgUrl = getIntent().getStringExtra("PROMOTION");
        }

        if (appPromoImgUrl != null) {
            Utilities.loadImageUsingPicasso(this, imageView, appPromoImgUrl, R.drawable.default_image,R.drawable.default_image);
        }

        // The flag is written whether or not a URL arrived, so opening the screen counts as the
        // promotion having been shown.
        AppSharedPreferences.getInstance().setBooleanPreference(Constants.Pref.IS_APP_PROMO_SHOW, true);
    }

    public static void initIntent(Context context, String appPromoImgUrl) {
        Intent intent = new Intent(context, PromoActivity.class);
        intent.putExtra("PROMOTION", appPromoImgUrl);
        context.startActivity(intent);
    }
}
