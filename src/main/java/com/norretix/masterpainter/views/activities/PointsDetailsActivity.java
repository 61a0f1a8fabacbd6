/*
 * Shows one points transaction: its issued points, its billing time and its line items in a list.
 * The item normally arrives in a sticky LaunchPointDetailsEvent handled on the main thread. The
 * handler stores the item in the intent as JSON so that init can rebuild the same screen after
 * recreation. Both paths end in populateData, which depends on initViews having set up the views
 * and adapter.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norretix.common.crmModel.commonModel.TransactionItem;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.adapters.TransactionLineItemAdapter;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.events.LaunchPointDetailsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PointsDetailsActivity extends BaseActivity {

    TextView itemName;
    TextView dateTime;
    Toolbar toolbar;
    RecyclerView transactionRv;
    private TransactionLineItemAdapter adapter;
    /**
     * Intent extra key under which the item is kept as a Gson JSON string.
     */
    private static final String ITEM = "item";

    @Override
    protected int getContentView() {
        return R.layout.activity_points_details;
    }

    @Override
    protected void init() {

        initViews();
        // A recreated screen (rotation, language) shows the item its intent kept.
        if (getIntent().hasExtra(ITEM))
            populateData(new Gson().fromJson(getIntent().getStringExtra(ITEM), TransactionItem.class));
    }

    private void initViews() {

        itemName = findViewById(R.id.item_points_tv);
        dateTime = findViewById(R.id.item_points_date);

        toolbar = findViewById(R.id.points_details_toolbar);
        transactionRv = findViewById(R.id.transaction_rv);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        String locale = AppSharedPreferences.getInstance().
                getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en");
        if (locale.equals("ar")) {
            toolbar.setNavigationIcon(getRotateDrawable(180f));
            // In Arabic, the forward drawable is also placed on the left side of the item name.
            itemName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_forword_dr, 0, 0, 0);
        } else
            toolbar.setNavigationIcon(R.drawable.ic_back_icon);

        toolbar.setNavigationOnClickListener(v -> finish());

        adapter = new TransactionLineItemAdapter();
        transactionRv.setAdapter(adapter);
    }

    /**
     * Starts the screen without any item, so the item must already be posted as a sticky event, as
     * launchPointsDetails in the history screen does.
     */
    public static void initIntent(Context context) {
        Intent intent = new Intent(context, PointsDetailsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sticky, so an event posted before this screen started is still delivered once it subscribes.
     * The item is kept in the intent, which a recreated screen gets again; removing the event
     * stops a later subscription from receiving the same item again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLaunchPointDetailsEvent(LaunchPointDetailsEvent event) {

        TransactionItem item = event.item;
        // The item is serialized with Gson so that init can read it back with fromJson under the
        // same key.
        getIntent().putExtra(ITEM, new Gson().toJson(item));
        EventBus.getDefault().removeStickyEvent(event);
        populateData(item);
    }

    private void populateData(TransactionItem item) {

        // Shows the issued points, a space and the localized points word; for example, 150 issued
        // shows as 150 followed by that string.
        itemName.setText((item.getPoints().getIssued())+" "+getString(R.string.points));
        // The false flag asks for time plus date. If the billing time does not parse, the
        // exception is caught and the date view keeps whatever text it had.
        try {
            dateTime.setText(PointsHistoryActivity.convertDateString(item.getBillingTime(), false));
        } catch (Exception ex) {
        }

        // Clearing first makes each call replace the adapter's rows instead of appending to them.
        adapter.transactionLineItem.clear();
        adapter.transactionLineItem.addAll(item.getLineItems().getLineItem());
        adapter.notifyDataSetChanged();
    }

}
