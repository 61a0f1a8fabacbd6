/*
 * Builds a home screen showing the customer's name, loyalty points and tier, a pending-points
 * figure, quick-access shortcuts and a list of active updates. Customer data reaches populateData
 * from a sticky SendCustomerDetailsEvent or, on resume, from the stored profile when a preference
 * flag is set. populateData then requests transactions to fill the delayed-points figure. Updates
 * from HomeViewModel are sorted, filtered to active items and kept in the updates field, so the
 * see-all link and item taps use the same list. A tapped update is routed by its link type to a
 * training, product, web or promo screen.
 */
package com.norretix.masterpainter.views.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.crmModel.commonModel.Customer;
import com.norretix.common.crmModel.commonModel.Customers;
import com.norretix.common.crmModel.commonModel.transactions.CustomerTransactions;
import com.norretix.common.crmModel.responseModel.CustomerResponse;
import com.norretix.common.crmModel.responseModel.DataItem;
import com.norretix.common.crmModel.responseModel.Updates;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.response.Vouchers;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.UpdateVouchersCount;
import com.norretix.masterpainter.common.UpdatedLinkEnum;
import com.norretix.masterpainter.common.adapters.QuickAccessAdapter;
import com.norretix.masterpainter.common.adapters.UpdatesAdapter;
import com.norretix.masterpainter.common.base.BaseFragment;
import com.norretix.masterpainter.common.events.OnAdapterItemSelectedEvent;
import com.norretix.masterpainter.common.events.OnLaunchProductDetailsEvent;
import com.norretix.masterpainter.common.events.OnLaunchTrainingDetailsEvent;
import com.norretix.masterpainter.common.events.QuickAccessEnum;
import com.norretix.masterpainter.common.events.SendCustomerDetailsEvent;
import com.norretix.masterpainter.common.events.ShowFragmentEvent;
import com.norretix.masterpainter.common.view_models.CommonViewModel;
import com.norretix.masterpainter.common.view_models.HomeViewModel;
import com.norretix.masterpainter.common.view_models.PointsHistoryViewModel;
import com.norretix.masterpainter.common.view_models.VouchersViewModel;
import com.norretix.masterpainter.views.activities.ProductDetailsActivity;
import com.norretix.masterpainter.views.activities.PromoActivity;
import com.norretix.masterpainter.views.activities.TrainingActivity;
import com.norretix.masterpainter.views.activities.TrainingDetailsActivity;
import com.norretix.masterpainter.views.activities.UpdatesActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class HomeFragment extends BaseFragment {

    /**
     * Backs instance(); onDestroy clears it only while it still points at the object being
     * destroyed.
     */
    private static HomeFragment homeFragment;
    private  View view;
    private CommonViewModel commonViewModel;
    private  HomeViewModel homeViewModel;
    private PointsHistoryViewModel pointsHistoryViewModel;
    private TextView homePoints, currentTireLevel, pointsGoingToBeAddedLabel, pointsGoingToBeAdded, customerPoints, customerPurchase,
             customerCurrentTire, customerNextTire,seeAll;
    private RecyclerView updatesRv, quickAccRv;
    private UpdatesAdapter updatesAdapter;
    /**
     * Fills the placeholder of the pending-points label's format string; no request uses it.
     */
    private final int days = 10;
    QuickAccessAdapter adapter;
    ImageView menu;
    TextView title;
    private UpdateVouchersCount updateVouchersCount;
    private VouchersViewModel vouchersViewModel;
    /**
     * Holds the last reply's sorted, active-only list. The see-all link passes this object to
     * UpdatesActivity, so it must carry the filtered list, not the raw one.
     */
    private Updates updates;




    public HomeFragment(){

    }

    /**
     * Returns one shared instance; every caller gets the same fragment object until it is
     * destroyed, and a new one after that.
     */
    public static HomeFragment instance(){
        if(homeFragment == null)
            homeFragment = new HomeFragment();
        return homeFragment;
    }

    @Override
    protected void init() {

        // HomeViewModel, VouchersViewModel and PointsHistoryViewModel are scoped to this fragment.
        // CommonViewModel is scoped to the activity, so its data is shared with the host's other
        // fragments.
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        commonViewModel = ViewModelProviders.of(getActivity()).get(CommonViewModel.class);
        vouchersViewModel = ViewModelProviders.of(this).get(VouchersViewModel.class);
        pointsHistoryViewModel = ViewModelProviders.of(this).get(PointsHistoryViewModel.class);
    }

    @Override
    protected View getFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        initView();

        return view;
    }

    private void initView() {
        Timber.i("initView");
        homePoints = view.findViewById(R.id.home_points);
        currentTireLevel = view.findViewById(R.id.home_current_tire);
        pointsGoingToBeAddedLabel = view.findViewById(R.id.points_going_to_be_added_label);
        pointsGoingToBeAdded = view.findViewById(R.id.points_going_to_be_added);
        // The pending-points pair is shown only when PROMISED_POINTS is true; a missing preference
        // counts as false and hides both views.
        if(AppSharedPreferences.getInstance().getBooleanSharedPreference(Constants.Pref.PROMISED_POINTS, false))
        {
            pointsGoingToBeAddedLabel.setVisibility(View.VISIBLE);
            pointsGoingToBeAdded.setVisibility(View.VISIBLE);
        }else {
            pointsGoingToBeAddedLabel.setVisibility(View.GONE);
            pointsGoingToBeAdded.setVisibility(View.GONE);
        }
        customerPoints = view.findViewById(R.id.home_points_tv);
        customerPurchase = view.findViewById(R.id.home_purchase_tv);
        customerCurrentTire = view.findViewById(R.id.home_current_tire_tv);
        customerNextTire = view.findViewById(R.id.home_next_tire_tv);
        updatesRv = view.findViewById(R.id.home_updates_rv);
        quickAccRv = view.findViewById(R.id.home_quick_acc_rv);
        seeAll = view.findViewById(R.id.home_see_all_updated_tv);
        menu = view.findViewById(R.id.home_menu_iv);
        title = view.findViewById(R.id.home_title_tv);
        // The first updates reply dismisses this progress bar, whatever the reply's outcome.
        showProgressBar();
        getUpdatesList();
        adapter = new QuickAccessAdapter();

        setQuickAccAdapter();
        // Throws ClassCastException if the host activity does not implement UpdateVouchersCount.
        updateVouchersCount = (UpdateVouchersCount) getActivity();
        menu.setOnClickListener(v->onNavigationClickListener());
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.i("onResume");
        // The stored profile is redrawn only while IS_CUSTOMER_UPDATED is set; otherwise the
        // screen keeps what the last event put there.
        if (AppSharedPreferences.getInstance().getBooleanSharedPreference(Constants.Pref.IS_CUSTOMER_UPDATED, false)) {
            populateData(AppSharedPreferences.getInstance().getCustomerProfile());
        }
    }

    /**
     * Sticky, so an event posted before this fragment subscribed is still delivered. Removing it
     * afterwards stops the same customer from arriving again on a later registration. A null
     * customer is skipped but still removed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSendCustomerDetailsEvent(SendCustomerDetailsEvent sendCustomerDetailsEvent){
        Timber.i("onSendCustomerDetailsEvent");
        if(sendCustomerDetailsEvent.customer!=null){
            populateData(sendCustomerDetailsEvent.customer);
        }
        EventBus.getDefault().removeStickyEvent(sendCustomerDetailsEvent);
    }

    /**
     * Fetches customer details through the activity-scoped CommonViewModel and draws the first
     * customer in the reply. An empty or missing list shows the reply's error message, or a
     * generic toast when that message is null or empty. Any other body type goes to
     * frgExceptionHandler. The owner is the fragment, not its view, so the observer outlives a
     * destroyed view.
     */
    private void updateData() {
        showProgressBar();
        Timber.i("updateData");
        commonViewModel.getCustomerDetails().observe(this,new Observer<ApiResponse>() {
            @Override
            public void onChanged(@Nullable ApiResponse apiResponse) {
                if(apiResponse.getResponseBody() instanceof CustomerResponse){
                    Customers customers = ((CustomerResponse)apiResponse.getResponseBody()).getCustomers();
                    if(customers.getCustomer() != null && customers.getCustomer().size() > 0){
                        dismissProgressBar();
                        populateData(customers.getCustomer().get(0));
                    }else {
                        dismissProgressBar();
                        String error = apiResponse.getResponseError() != null ? apiResponse.getResponseError().getMessage() : null;
                        if(TextUtils.isEmpty(error)){
                            showToast(getString(R.string.toast_something_went_wrong));
                        }else {
                            showToast(apiResponse.getResponseError().getMessage());
                        }
                    }
                }else {
                    dismissProgressBar();
                    frgExceptionHandler(apiResponse.getResponseError());
                }
            }
        });
    }

    /**
     * Fills the header from one customer, then requests the transaction history for the
     * delayed-points figure. Each call shows the progress bar again and adds a new transaction
     * observer.
     */
    private void populateData(Customer customer) {
        Timber.i("populateData ");

        AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.CURRENCYCODE, "");
        title.setText(customer.getFirstname());
        homePoints.setText(String.valueOf(customer.getLoyaltyPoints()));
        String currrentslab = "";
        // A null or empty slab falls back to the bronze label. Otherwise the name goes through
        // getTranslatedString, so "gold" becomes the gold label and "Platinum" is shown unchanged.
        if (customer.getCurrentSlab() != null && !TextUtils.isEmpty(customer.getCurrentSlab()))
            currrentslab = getTranslatedString(customer.getCurrentSlab());
        else
            currrentslab =getString(R.string.bronze_level);

        currentTireLevel.setText(String.format("%s %s", currrentslab, getString(R.string.nav_header_level)));
        pointsGoingToBeAddedLabel.setText(String.format(getResources().getString(R.string.points_to_be_added_to_your_account_after_particular_days), days));
        showProgressBar();
        // Each call gets its own LiveData, so the observer goes once it has handled a reply, and
        // at the latest with this view.
        LiveData<ApiResponse> transactionData = pointsHistoryViewModel.getTransactionData();
        transactionData.observe(getViewLifecycleOwner(), new Observer<ApiResponse>() {
            @Override
            public void onChanged(@Nullable ApiResponse apiResponse) {
                transactionData.removeObserver(this);
                dismissProgressBar();
                // Only a CustomerTransactions body with a customer updates the figure; any other
                // reply, errors included, leaves the previous value.
                if(apiResponse.getResponseBody() instanceof CustomerTransactions) {
                    CustomerTransactions customerTransactions = (CustomerTransactions) apiResponse.getResponseBody();

                    if(customerTransactions !=null && customerTransactions.getCustomer() != null )
                    {
                        pointsGoingToBeAdded.setText(customerTransactions.getCustomer().getDelayedPoints());
                    }
                }

            }
        });
    }

    /**
     * Matches three slab names regardless of case and returns their localized labels; any other
     * name is returned unchanged. slabName must not be null, which populateData checks before
     * calling.
     */
    private String getTranslatedString(String slabName) {
        if(slabName.equalsIgnoreCase("Silver"))
            return getString(R.string.silver_level);
        else if(slabName.equalsIgnoreCase("Bronze"))
            return getString(R.string.bronze_level);
        else if(slabName.equalsIgnoreCase("Gold"))
            return getString(R.string.gold_level);
        return slabName;
    }

    /**
     * Rebuilds the shortcuts with four fixed entries in this order, plus REFER_A_PAINTER as a
     * fifth when the referral preference is true. Clearing first keeps a second call from doubling
     * the entries. It ends by requesting the voucher count.
     */
    private void setQuickAccAdapter() {
        adapter.list.clear();
        adapter.list.add(QuickAccessEnum.EARN_POINTS);
        adapter.list.add(QuickAccessEnum.REDEEM);
        adapter.list.add(QuickAccessEnum.VOUCHER);
        adapter.list.add(QuickAccessEnum.PRODUCTS);
        if(AppSharedPreferences.getInstance().getBooleanSharedPreference(Constants.Pref.REFFERAL_ENABELED, false)) {
            adapter.list.add(QuickAccessEnum.REFER_A_PAINTER);
        }
        quickAccRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        getVouchersCount();
    }



    /**
     * Observes HomeViewModel updates while the view lives. An Updates body with data is sorted,
     * stripped of inactive items and written back into updates before the adapter receives it. An
     * Updates body with null or empty data changes nothing on screen, and any other body goes to
     * frgExceptionHandler.
     */
    private void getUpdatesList(){
        homeViewModel.getUpdatesLiveData().observe(getViewLifecycleOwner(),
                apiResponse -> {
                    dismissProgressBar();
                    if (apiResponse.getResponseBody() instanceof Updates) {
                        updates = (Updates) apiResponse.getResponseBody();
                        if(updates.getData() !=null && updates.getData().size() > 0){
                            List<DataItem> fiterdList = new ArrayList<>();
                            // getSortedUpdates reorders the reply's own list in place, before
                            // setData replaces it.
                            for(DataItem data : getSortedUpdates(updates.getData())){
                                if(data.isIsactive())
                                    fiterdList.add(data);
                            }
                            updates.setData(fiterdList);
                            setUpdatesAdapter(fiterdList);
                        }
                    } else {
                        frgExceptionHandler(apiResponse.getResponseError());
                    }
                });
    }

    /**
     * Passes the size of the getExp() voucher list to the host activity, but only for a Vouchers
     * body with status code 200 and a non-empty list. For example, three vouchers call
     * onUpdateVoucherCount(3). An empty list or any failure makes no call, so the activity keeps
     * its previous count.
     */
    private void getVouchersCount(){
        // Observed with the view as owner, so this callback goes with this fragment's view.
        vouchersViewModel.getVouchersList().observe(getViewLifecycleOwner(), new Observer<ApiResponse>() {
            @Override
            public void onChanged(@Nullable ApiResponse apiResponse) {
                if(apiResponse.getResponseBody() instanceof Vouchers)
                {
                    Vouchers vouchers = (Vouchers)apiResponse.getResponseBody();
                    if(vouchers != null && vouchers.getStatus() != null &&
                            vouchers.getStatus().getCode() != null && vouchers.getStatus().getCode() == 200) {
                        if(vouchers.getExp() != null && vouchers.getExp().getVoucher() != null && vouchers.getExp().getVoucher().size() > 0)
                        {
                            updateVouchersCount.onUpdateVoucherCount(vouchers.getExp().getVoucher().size());
                        }
                    }
                }


            }
        });
    }

    /**
     * Swaps in a new updates adapter holding the given list and rebinds the see-all link. The
     * language defaults to English when none is stored. For Arabic, the grey back icon becomes
     * see-all's left drawable; this call also sets its other three drawables to none.
     */
    private void setUpdatesAdapter(List<DataItem> updatesList) {
        updatesAdapter = new UpdatesAdapter(true);
        updatesAdapter.updatesDataList.clear();
        updatesAdapter.updatesDataList.addAll(updatesList);
        updatesAdapter.notifyDataSetChanged();
        updatesRv.setAdapter(updatesAdapter);
        String languageCode = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en");

        if (languageCode.equalsIgnoreCase("ar")) {
            seeAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back_grey, 0, 0, 0);
        }

        seeAll.setOnClickListener(v->{
            // Reads updates at click time, so the link opens the latest filtered list and does
            // nothing while that list is empty.
            if(updates != null && updates.getData() != null && updates.getData().size() > 0){
                UpdatesActivity.initIntent(getActivity(),updates);
            }
        });
    }

    /**
     * The event's itemPosition is used as an index into the updates adapter's current list, which
     * holds the sorted, active-only order shown on screen.
     */
    @Subscribe
    public void onAdapterItemSelectedEvent(OnAdapterItemSelectedEvent sdapterItemSelectedEvent){
        DataItem datum = updatesAdapter.updatesDataList.get(sdapterItemSelectedEvent.itemPosition);

        if(datum!=null){
            launchReqScreen(datum);
        }
    }

    /**
     * Routes by link type, compared case-insensitively with UpdatedLinkEnum names. Detail screens
     * get the first training link or product reference as a sticky event, posted before the
     * activity starts so a subscriber registering later still receives it. Missing detail data
     * falls back to the training list or the products screen. Any other link type opens
     * PromoActivity only when a vertical detail image exists.
     */
    private void launchReqScreen(DataItem datum) {
        Timber.i("launchReqScreen");
        if(datum.getLinktype().equalsIgnoreCase( UpdatedLinkEnum.TRAINING.name())){
            if(datum.getTraininglink() != null && datum.getTraininglink().size()>0){
                EventBus.getDefault().postSticky(new OnLaunchTrainingDetailsEvent(datum.getTraininglink().get(0)));
                TrainingDetailsActivity.initIntent(getActivity());
            }else {
                TrainingActivity.initIntent(getActivity());
            }
        }else if(datum.getLinktype().equalsIgnoreCase(UpdatedLinkEnum.WEBLINK.name())){
            if(datum.getWeblink() !=null ) {
                Uri uri = Uri.parse(datum.getWeblink());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app opens the link.
                    frgExceptionHandler(e);
                }
            }
        }else if(datum.getLinktype().equalsIgnoreCase(UpdatedLinkEnum.ALLTRAINING.name())){
            TrainingActivity.initIntent(getActivity());
        }else if(datum.getLinktype().equalsIgnoreCase(UpdatedLinkEnum.ALLPRODUCTS.name())){
            // Carries the shared ProductsFragment instance, so repeated taps reuse one fragment
            // until it is destroyed.
            EventBus.getDefault().postSticky(new ShowFragmentEvent(ProductsFragment.instance()));
        }else if(datum.getLinktype().equalsIgnoreCase(UpdatedLinkEnum.PRODUCT.name())){
            if(datum.getProductreference() !=null && datum.getProductreference().size()>0){
                EventBus.getDefault().postSticky(new OnLaunchProductDetailsEvent(datum.getProductreference().get(0)));
                ProductDetailsActivity.initIntent(getActivity());
            }else {
                EventBus.getDefault().postSticky(new ShowFragmentEvent(ProductsFragment.instance()));
            }
        }else {
           if(datum.getVerticaldetailimage() != null)
            PromoActivity.initIntent(getActivity(),datum.getVerticaldetailimage());
        }

    }

    /**
     * Sorts the given list in place and returns that same list. The first pass uses DataItem's
     * natural order, and the second orders by getOrdering(). Because Collections.sort is stable,
     * items with equal ordering keep their natural order. If the comparator throws, for example on
     * a null ordering, the error is logged and the list is returned in whatever order the sort
     * left it.
     */
    private List<DataItem>  getSortedUpdates(List<DataItem>  alldatas){
        Collections.sort(alldatas);

        try {
            Collections.sort(alldatas, (o1, o2) -> {
                try {
                    return o1.getOrdering().compareTo(o2.getOrdering());
                } catch (Exception e) {
                    throw new IllegalArgumentException(e);
                }
            });
        } catch (Exception e) {
            Log.e("Updates ", e.toString());
        }

        return alldatas;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance goes with its host, so instance() hands out a new one after this.
        if (homeFragment == this)
            homeFragment = null;
    }

}
