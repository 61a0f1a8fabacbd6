/*
 * Runs a four-page onboarding carousel. initViews binds the views and hands off to setAdapter,
 * which fills the pager with four drawables, links the tab strip and registers a page listener.
 * The listener passes page positions to handlePageIndication, which picks the caption and
 * highlighted dot through setIndicator and shows the home button only on the last page. That
 * button opens HomeActivity and finishes this screen; initIntent starts the screen in a fresh
 * task.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.adapters.ViewPagerAdapter;
import com.norretix.masterpainter.common.base.BaseActivity;

import timber.log.Timber;

public class WelcomeIntroActivity extends BaseActivity {

    /**
     * Pager positions used by handlePageIndication; they follow the order of imgsArray in
     * setAdapter, so buy is 0 and rewards is 3.
     */
    private final int POS_0 = 0;
    private final int POS_1 = 1;
    private final int POS_2 = 2;
    private final int POS_3 = 3;

    private ViewPager viewPager;
    private TextView introText;
    private TextView homeBtn;
    private TabLayout tabLayout;
    private ImageView pgIndicator1;
    private ImageView pgIndicator2;
    private ImageView pgIndicator3;
    private ImageView pgIndicator4;

    @Override
    protected int getContentView() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void init() {
        initViews();
    }

    private void initViews() {
        homeBtn = findViewById(R.id.go_home_tv);
        viewPager = findViewById(R.id.welcome_viewPager);
        introText = findViewById(R.id.welcome_intro_text);
        tabLayout = findViewById(R.id.welcome_intro_tab);
        pgIndicator1 = findViewById(R.id.page_indication_iv_1);
        pgIndicator2 = findViewById(R.id.page_indication_iv_2);
        pgIndicator3 = findViewById(R.id.page_indication_iv_3);
        pgIndicator4 = findViewById(R.id.page_indication_iv_4);
        // setAdapter runs after every lookup because its listener writes to introText, homeBtn and
        // the indicator views.
        setAdapter();

        // Finishing after starting HomeActivity drops the intro from the back stack, so Back from
        // home does not return here.
        homeBtn.setOnClickListener(v -> {
            HomeActivity.initIntent(this);
            finish();
        });

        // Mirror the pager for the right-to-left Arabic layout
        if (AppSharedPreferences.getInstance()
                .getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en")
                .equalsIgnoreCase("ar")) {
            viewPager.setRotationY(180);
        }
    }

    private void setAdapter() {
        int[] imgsArray = {R.drawable.welcome_intro_buy, R.drawable.welcome_intro_scan, R.drawable.welcome_intro_earn, R.drawable.welcome_intro_rewards};
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this, imgsArray);

        viewPager.setClipToPadding(false);
        // A limit equal to the page count (4) keeps every page attached while swiping.
        viewPager.setOffscreenPageLimit(imgsArray.length);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager, true);
        viewPager.setClipToPadding(false);
        // Padding is in pixels; with clipping off, neighbouring pages stay visible inside it.
        viewPager.setPadding(10, 0, 20, 0);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Child 0 of the TabLayout is its strip holding one view per tab; each is asked to lay
            // out again after setupWithViewPager built the tabs.
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            tab.requestLayout();
        }


        // One-element array so the anonymous listener can change it; it stays false until the
        // first onPageSelected.
        final boolean[] isSelected = {false};

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Timber.d("onPageScrolled pos = %S, posOff = %S, posOffPi = %s"
                        , position, positionOffset, positionOffsetPixels);
                // Until a page has been selected, any scroll callback at position 0 sets the first
                // caption and dots, so the first page gets them before onPageSelected has run.
                if (!isSelected[0] && position == POS_0) {
                    introText.setText(getString(R.string.welcomeBuySubtitleKey));
                    handlePageIndication(position);
                }
            }

            @Override
            public void onPageSelected(int position) {
                Timber.d("onPageSelected position = %s", position);
                isSelected[0] = true;
                handlePageIndication(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Timber.d("onPageScrollStateChanged state = %s", state);
            }
        });
    }

    /**
     * Positions outside 0 to 3 match no case and leave the views unchanged. Example: position 3
     * shows the home button, highlights pgIndicator4 and sets the rewards caption.
     */
    private void handlePageIndication(int position) {
        switch (position) {
            case POS_0:
                homeBtn.setVisibility(View.INVISIBLE);
                setIndicator(getString(R.string.welcomeBuySubtitleKey), pgIndicator1, pgIndicator2, pgIndicator3, pgIndicator4);
                break;

            case POS_1:
                homeBtn.setVisibility(View.INVISIBLE);
                setIndicator(getString(R.string.welcomeScanSubtitleKey), pgIndicator2, pgIndicator1, pgIndicator3, pgIndicator4);
                break;

            case POS_2:
                homeBtn.setVisibility(View.INVISIBLE);
                setIndicator(getString(R.string.welcomeEarnSubtitileKey), pgIndicator3, pgIndicator1, pgIndicator2, pgIndicator4);
                break;

            case POS_3:
                homeBtn.setVisibility(View.VISIBLE);
                setIndicator(getString(R.string.welcomeRewardsSubtitleKey), pgIndicator4, pgIndicator1, pgIndicator2, pgIndicator3);
                break;
        }
    }

    /**
     * The first view gets the selected drawable and the other three the default one, so callers
     * pass the current page's dot first.
     */
    private void setIndicator(String text, ImageView selected, ImageView other1, ImageView other2, ImageView other3) {
        selected.setImageResource(R.drawable.tab_indicator_selected);
        other1.setImageResource(R.drawable.tab_indicator_default);
        other2.setImageResource(R.drawable.tab_indicator_default);
        other3.setImageResource(R.drawable.tab_indicator_default);
        introText.setText(text);
    }

    public static void initIntent(Context context) {
        Intent intent = new Intent(context, WelcomeIntroActivity.class);
        // NEW_TASK with CLEAR_TASK clears the existing task first, so this becomes the only screen
        // and Back leaves the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
