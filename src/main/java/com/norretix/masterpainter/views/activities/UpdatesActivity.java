/*
 * Shows a list of update items passed in as a Parcelable extra and, when one is tapped, opens the
 * screen its link type names. initIntent packs the Updates object under the UPDATES key, and init
 * reads it back in getExtras before initViews hands its data list to a new UpdatesAdapter, so
 * those two calls must stay in that order. Taps arrive as an OnAdapterItemSelectedEvent on the
 * event bus. The handler looks up the tapped item by position in the adapter's list, and
 * launchReqScreen routes it by link type, in some cases posting a sticky event before it starts
 * the target screen.
 */
package com.norretix.masterpainter.views.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.crmModel.responseModel.DataItem;
import com.norretix.common.crmModel.responseModel.Updates;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.UpdatedLinkEnum;
import com.norretix.masterpainter.common.adapters.UpdatesAdapter;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.events.OnAdapterItemSelectedEvent;
import com.norretix.masterpainter.common.events.OnLaunchProductDetailsEvent;
import com.norretix.masterpainter.common.events.OnLaunchTrainingDetailsEvent;
import com.norretix.masterpainter.common.events.ShowFragmentEvent;
import com.norretix.masterpainter.views.fragments.ProductsFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class UpdatesActivity extends BaseActivity {

    public static final String UPDATES = "Updates";
    Toolbar toolbar;
    private RecyclerView updatesRv;
    private UpdatesAdapter updatesAdapter;

    /**
     * Stays this empty instance only when the intent has no extras bundle at all; with a bundle,
     * getExtras overwrites it with whatever is stored under UPDATES.
     */
    private Updates updates = new Updates();

    /**
     * The Updates object travels as a Parcelable extra under UPDATES, the same key getExtras reads
     * back.
     */
    public static void initIntent(Context context, Updates updates) {
        Intent intent = new Intent(context, UpdatesActivity.class);
        intent.putExtra(UPDATES,updates);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // getExtras has to run first because initViews builds the list from updates.getData().
        getExtras();
        initViews();
    }

    private void initViews() {
        toolbar = findViewById(R.id.updates_toolbar);
        updatesRv = findViewById(R.id.updates_rv);


        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        // For the Arabic language code the back arrow is rotated 180 degrees to suit right-to-left
        // reading; any other code, or no saved code (the default is "en"), uses the plain icon.
        if(AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE,"en").equals("ar")){
            toolbar.setNavigationIcon(getRotateDrawable(180.0f));
        }else{
            toolbar.setNavigationIcon(R.drawable.ic_back_icon);
        }

        toolbar.setNavigationOnClickListener((v) -> {
            finish();
        });

        setUpdatesAdapter(updates.getData());

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_updates;
    }

    private void getExtras(){
        if (getIntent() != null) {
            if(getIntent().getExtras() != null) {
                updates = getIntent().getExtras().getParcelable(UPDATES);
            }
        }
    }

    /**
     * Each call builds a fresh adapter and fills its own updatesDataList by clearing it and adding
     * the given items, so later item positions refer to this list.
     */
    private void setUpdatesAdapter(List<DataItem> updatesList) {
        updatesAdapter = new UpdatesAdapter(false);
        updatesAdapter.updatesDataList.clear();
        updatesAdapter.updatesDataList.addAll(updatesList);
        updatesAdapter.notifyDataSetChanged();
        updatesRv.setAdapter(updatesAdapter);
    }

    /**
     * itemPosition indexes into the adapter's updatesDataList, so it must be within that list's
     * size; a null entry there is ignored.
     */
    @Subscribe
    public void onAdapterItemSelectedEvent(OnAdapterItemSelectedEvent itemSelectedEvent) {
        DataItem updatedItem = updatesAdapter.updatesDataList.get(itemSelectedEvent.itemPosition);
        if (updatedItem != null ) {
           launchReqScreen(updatedItem);
        }
    }

    /**
     * The link type is compared case-insensitively with the enum constant names in this order, and
     * the first match wins, so "training" matches TRAINING. getLinktype must not be null. With no
     * matching type, an item with a vertical detail image opens PromoActivity; otherwise the tap
     * does nothing.
     */
    private void launchReqScreen(DataItem updatesItem) {
        Timber.i("launchReqScreen");
        if(updatesItem.getLinktype().equalsIgnoreCase(UpdatedLinkEnum.TRAINING.name())){
            // With at least one training link, the first one is posted as a sticky event before
            // the details screen starts, so it is already waiting when that screen subscribes;
            // with none, the full training list opens.
            if (updatesItem.getTraininglink() != null && updatesItem.getTraininglink().size() > 0) {
                EventBus.getDefault().postSticky(new OnLaunchTrainingDetailsEvent(updatesItem.getTraininglink().get(0)));
                TrainingDetailsActivity.initIntent(this);
            } else {
                TrainingActivity.initIntent(this);
            }
        }else if(updatesItem.getLinktype().equalsIgnoreCase(UpdatedLinkEnum.WEBLINK.name())){
            // A null web link does nothing. If no installed app can open the link, the
            // ActivityNotFoundException goes to exceptionHandler.
            if (updatesItem.getWeblink() != null ) {
                Uri uri = Uri.parse(updatesItem.getWeblink());
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    // No installed app opens the link.
                    exceptionHandler(e);
                }
            }
        }else if(updatesItem.getLinktype().equalsIgnoreCase(UpdatedLinkEnum.ALLTRAINING.name())){
            TrainingActivity.initIntent(this);
        }else if(updatesItem.getLinktype().equalsIgnoreCase(UpdatedLinkEnum.ALLPRODUCTS.name())){
            // Starts no activity here; the sticky event carries a ProductsFragment instance for
            // whichever subscriber shows fragments.
            EventBus.getDefault().postSticky(new ShowFragmentEvent(ProductsFragment.instance()));
        }else if(updatesItem.getLinktype().equalsIgnoreCase(UpdatedLinkEnum.PRODUCT.name())){
            // Works like the training branch: the first product reference goes out as a sticky
            // event before the details screen starts. With no references it falls back to the
            // products fragment event.
            if (updatesItem.getProductreference() != null && updatesItem.getProductreference().size() > 0) {
                EventBus.getDefault().postSticky(new OnLaunchProductDetailsEvent(updatesItem.getProductreference().get(0)));
                ProductDetailsActivity.initIntent(this);
            } else {
                EventBus.getDefault().postSticky(new ShowFragmentEvent(ProductsFragment.instance()));
            }
        }else if(updatesItem.getVerticaldetailimage() != null){
            PromoActivity.initIntent(this,updatesItem.getVerticaldetailimage());
        }
    }


}
