/*
 * Lists training courses fetched through TrainingViewModel, keeping only items marked active.
 * Scrolling the list collapses or expands the app bar. A tap arrives as an
 * OnAdapterItemSelectedEvent whose position indexes the adapter's filtered list. That item is
 * posted as a sticky OnLaunchTrainingDetailsEvent before TrainingDetailsActivity starts, so the
 * details screen finds it once it subscribes.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.norretix.common.crmModel.responseModel.Training;
import com.norretix.common.crmModel.responseModel.TraininglinkItem;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.adapters.TrainingAdapter;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.events.OnAdapterItemSelectedEvent;
import com.norretix.masterpainter.common.events.OnLaunchTrainingDetailsEvent;
import com.norretix.masterpainter.common.view_models.TrainingViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class TrainingActivity extends BaseActivity {

    RecyclerView trainingRv;

    Toolbar trainingToolbar;

    private AppBarLayout trainingAppBar;

    private TrainingAdapter adapter;
    private TrainingViewModel trainingViewModel;

    @Override
    protected int getContentView() {
        return R.layout.activity_training;
    }

    @Override
    protected void init() {
        trainingViewModel = ViewModelProviders.of(this).get(TrainingViewModel.class);
        initView();
    }

    private void initView() {
        adapter = new TrainingAdapter();
        trainingRv = findViewById(R.id.training_rv);
        trainingToolbar = findViewById(R.id.training_toolbar);
        trainingAppBar = findViewById(R.id.training_appBar);
        setSupportActionBar(trainingToolbar);
        getSupportActionBar().setTitle("");
        trainingRv.setAdapter(adapter);

        if (AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en").equals("ar")) {
            trainingToolbar.setNavigationIcon(getRotateDrawable(180));

        } else {

            trainingToolbar.setNavigationIcon(R.drawable.ic_back_icon);
        }

        trainingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrainingActivity.this.finish();
            }
        });

        // Shown before the request; the observer dismisses it on every response, whether it
        // succeeds or fails.
        showProgressDialog();
        getTrainingData();
        recyclerviewScroll();
    }

    private void getTrainingData() {
        trainingViewModel.getTrainingData().observe(this, apiResponse -> {
            dismissProgressDialog();

            if (apiResponse.getResponseBody() instanceof Training) {
                Training training = (Training) apiResponse.getResponseBody();

                // A null or empty list only shows a toast and leaves the adapter as it was.
                if (training != null && training.getData() != null && training.getData().size() > 0) {
                    // Inactive items are dropped. If every item is inactive, the list ends up
                    // empty and no toast is shown.
                    List<TraininglinkItem> activeTrainingList = new ArrayList<>();
                    for (TraininglinkItem traininglinkItem : training.getData()) {
                        if (traininglinkItem.isIsactive()) {
                            activeTrainingList.add(traininglinkItem);
                        }
                    }

                    // Clearing first replaces the old items instead of appending to them, so
                    // repeated responses do not duplicate entries.
                    adapter.trainingList.clear();
                    adapter.trainingList.addAll(activeTrainingList);
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(getString(R.string.toast_something_went_wrong));
                }
            } else {
                exceptionHandler(apiResponse.getResponseError());
            }
        });
    }

    private void recyclerviewScroll() {

        // collapse the app bar when scrolling down, expand it when scrolling up
        trainingRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                Timber.i("onScrollStateChanged newState = %s", newState);
                // Only logs the new state; nothing else depends on it.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Timber.i("onScrollStateChanged IDLE");
                        break;

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Timber.i("onScrollStateChanged DRAGGING");
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                Timber.i("onScrollStateChanged dy = %s", dy);

                // Only moves of more than 5 pixels downward collapse the bar, while any upward
                // move expands it. For example, dy = 3 changes nothing and dy = -1 expands it.
                if (dy > 5) {
                    trainingAppBar.setExpanded(false);
                }

                if (dy < 0) {
                    trainingAppBar.setExpanded(true);
                }


            }
        });

    }

    @Subscribe
    public void onAdapterItemSelectedEvent(OnAdapterItemSelectedEvent onAdapterItemSelectedEvent) {
        Timber.i("onAdapterItemSelectedEvent");
        // The position indexes the same filtered list the adapter shows, so it matches the tapped
        // row.
        onLaunchTrainingdetails(adapter.trainingList.get(onAdapterItemSelectedEvent.itemPosition));
    }

    private void onLaunchTrainingdetails(TraininglinkItem traininglinkItem) {
        // Posted sticky before the start, so the event already exists when the details screen
        // registers.
        EventBus.getDefault().postSticky(new OnLaunchTrainingDetailsEvent(traininglinkItem));
        TrainingDetailsActivity.initIntent(TrainingActivity.this);
    }


    public static void initIntent(Context context) {
        Intent intent = new Intent(context, TrainingActivity.class);
        context.startActivity(intent);
    }
}
