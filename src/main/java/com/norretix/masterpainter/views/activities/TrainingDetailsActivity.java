/*
 * Shows one training course: its name, an HTML description in a WebView, the city with a formatted
 * date, and a banner image. On first open, the item comes from a sticky
 * OnLaunchTrainingDetailsEvent. The handler then stores it in the intent under DETAIL, and init
 * reads it back when the screen is recreated.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norretix.common.crmModel.responseModel.TraininglinkItem;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.events.OnLaunchTrainingDetailsEvent;
import com.norretix.masterpainter.common.utils.Utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class TrainingDetailsActivity extends BaseActivity {

    Toolbar trainingDetailToolbar;

    TextView trainingName;

    TextView trainingDate;

    WebView trainingDesc;

    ImageView trainingImg;
    /**
     * Intent extra key, written by the event handler and read in init.
     */
    private static final String DETAIL = "detail";

    @Override
    protected int getContentView() {
        return R.layout.activity_training_details;
    }


    public static void initIntent(Context context) {
        Intent intent = new Intent(context, TrainingDetailsActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void init() {
        initViews();
        // A recreated screen (rotation, language) shows the course its intent kept.
        if (getIntent().hasExtra(DETAIL))
            populateData((TraininglinkItem) getIntent().getSerializableExtra(DETAIL));
    }

    private void initViews() {
        trainingDetailToolbar = findViewById(R.id.training_details_toolbar);
        trainingName = findViewById(R.id.training_details_tv);
        trainingDate = findViewById(R.id.training_details_date);
        trainingDesc = findViewById(R.id.training_details_desc);
        trainingImg = findViewById(R.id.training_iv);
        setSupportActionBar(trainingDetailToolbar);
        getSupportActionBar().setTitle("");
        // The locale is applied before the language code is checked again to choose the back icon.
        setLocale(AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en"));
        if (AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en").equals("ar")) {
            trainingDetailToolbar.setNavigationIcon(getRotateDrawable(180));
        } else {

            trainingDetailToolbar.setNavigationIcon(R.drawable.ic_back_icon);
        }

        trainingDetailToolbar.setNavigationOnClickListener(view -> TrainingDetailsActivity.this.finish());

    }

    private void populateData(TraininglinkItem details) {

        trainingName.setText(details.getCoursename());
        // The description is rendered as HTML decoded as UTF-8, with no base URL rather than as a
        // data URL, so "%", "#" and Arabic text stay as written.
        trainingDesc.loadDataWithBaseURL(null, details.getCoursedescription(), "text/html; charset=utf-8", "utf-8", null);

        // Any failure while building the date text, such as an unparseable value, falls back to
        // showing the city alone.
        try {
            String dateCity = details.getCity() + " | " + convertDateString(details.getCreatedAt());
            trainingDate.setText(dateCity);
        } catch (Exception e) {

            Timber.w(e, "Date exception = %s", e);
            trainingDate.setText(details.getCity());
        }

        // default_image is used both as the placeholder and as the image on load failure.
        Utilities.loadImageUsingPicasso(TrainingDetailsActivity.this, trainingImg, details.getDetailsbanner(), R.drawable.default_image, R.drawable.default_image);

    }

    private String convertDateString(String toConvert) throws ParseException {
        Timber.i("convertDateString");
        // The trailing Z is quoted, so it is matched as a literal, and the text is parsed in the
        // device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        Date date = sdf.parse(toConvert);
        return updateDateLabel(date);
    }

    private String updateDateLabel(Date date) {
        Timber.i("updateDateLabel");
        // Gives a two-digit day and a short month name in the device locale.
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM", Locale.getDefault());
        return formatter.format(date);
    }


    /**
     * Sticky delivery on the main thread lets this run as soon as the screen subscribes and update
     * views directly. The item is kept in the intent, which a recreated screen gets again;
     * removing the event afterwards stops a later opening from showing this item again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLaunchTrainingDetailsEvent(OnLaunchTrainingDetailsEvent onLaunchTrainingDetailsEvent) {
        Timber.i("onLaunchTrainingDetailsEvent");
        populateData(onLaunchTrainingDetailsEvent.detail);
        getIntent().putExtra(DETAIL, onLaunchTrainingDetailsEvent.detail);
        EventBus.getDefault().removeStickyEvent(onLaunchTrainingDetailsEvent);
    }
}
