/*
 * Shows the customer's loyalty points and level above a list of redeemable vouchers that category
 * tabs can filter. When the view is built, initView starts three view-model requests: the customer
 * details fill the points and level labels and are saved to AppSharedPreferences, the categories
 * build the tabs, and the vouchers fill vouchersList and the adapter. vouchersList holds every
 * voucher, while the adapter's redeemList holds only those for the selected tab, and
 * filterVouchersData rebuilds the second from the first. Customer details are fetched again on
 * each resume and on a sticky SendCustomerDetailsEvent. A voucher click posts that voucher as a
 * sticky event and then opens RedeemDetailsActivity.
 */
package com.norretix.masterpainter.views.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norretix.common.crmModel.commonModel.Customer;
import com.norretix.common.crmModel.commonModel.Customers;
import com.norretix.common.crmModel.responseModel.Categories;
import com.norretix.common.crmModel.responseModel.CategoriesItem;
import com.norretix.common.crmModel.responseModel.CategoryInfoItem;
import com.norretix.common.crmModel.responseModel.CustomerResponse;
import com.norretix.common.crmModel.responseModel.MultipleLangItem;
import com.norretix.common.crmModel.responseModel.RedeemVouchers;
import com.norretix.common.crmModel.responseModel.ResponseItem;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.adapters.RedeemAdapter;
import com.norretix.masterpainter.common.base.BaseFragment;
import com.norretix.masterpainter.common.events.OnLaunchRedeemDetailsEvent;
import com.norretix.masterpainter.common.events.RedeemItemClickEvent;
import com.norretix.masterpainter.common.events.SendCustomerDetailsEvent;
import com.norretix.masterpainter.common.view_models.CommonViewModel;
import com.norretix.masterpainter.common.view_models.RedeemViewModel;
import com.norretix.masterpainter.views.activities.RedeemDetailsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class RedeemFragment extends BaseFragment {

    /**
     * Instance handed out by instance(). onDestroy clears it only when it still points at the
     * fragment being destroyed.
     */
    private static RedeemFragment          redeemFragment;
    private        TextView                pointsTv, levelTv;
    private        TabLayout               tabLayout;
    private        RecyclerView            redeemRV;
    private        ImageView               menuIb;
    /**
     * Every voucher from the last non-empty reply. filterVouchersData only reads it, so switching
     * tabs never loses vouchers.
     */
    private        ArrayList<ResponseItem> vouchersList;
    private        RedeemAdapter           redeemAdapter;
    private        AppBarLayout            redeemAppBar;
    private        CommonViewModel         commonViewModel;
    private        RedeemViewModel         redeemViewModel;


    public RedeemFragment() {

    }

    /**
     * Returns one shared instance until it is destroyed, and a new one after that. Views and lists
     * are rebuilt each time getFragmentView runs.
     */
    public static RedeemFragment instance() {
        if (redeemFragment == null) {
            redeemFragment = new RedeemFragment();
        }
        return redeemFragment;
    }

    @Override
    protected void init() {
        // Both view models are scoped to the host activity, so they outlive this fragment's view
        // and are shared with anything else in that activity.
        commonViewModel = ViewModelProviders.of(getActivity()).get(CommonViewModel.class);
        redeemViewModel = ViewModelProviders.of(getActivity()).get(RedeemViewModel.class);
    }

    @Override
    protected View getFragmentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View v = layoutInflater.inflate(R.layout.fragment_redeem, viewGroup, false);
        initView(v);
        return v;
    }

    @Override
    public void onResume() {

        // Customer details are requested on every resume as well as when the view is built, so the
        // points and level labels are refreshed each time the fragment comes back.
        updateData();
        super.onResume();

    }

    private void initView(View v) {

        Timber.i("initView");
        pointsTv = v.findViewById(R.id.redeem_points_tv);
        levelTv = v.findViewById(R.id.redeem_level_tv);
        tabLayout = v.findViewById(R.id.redeem_cat_tab);
        redeemRV = v.findViewById(R.id.redeem_rv);
        redeemAppBar = v.findViewById(R.id.redeem_appBar);
        menuIb = v.findViewById(R.id.redeem_menu_ib);
        vouchersList = new ArrayList<>();
        redeemAdapter = new RedeemAdapter();
        redeemRV.setAdapter(redeemAdapter);

        // Replies can arrive in any order. The bar is hidden by whichever handler reaches a
        // dismissProgressBar call, and the vouchers handler does so on every reply.
        showProgressBar();
        updateData();
        // Categories and vouchers are requested separately. If the vouchers arrive after a
        // category tab is already selected, getRedeemVoucher filters them again.
        getCategories();
        getRedeemVoucher();
        recyclerviewScroll();

        menuIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onNavigationClickListener();
            }
        });
    }

    private void updateData() {

        showProgressBar();
        Timber.i("updateData");
        // The observer is bound to this fragment's lifecycle and receives updates only while the
        // fragment is started. Each call gets its own LiveData, so the observer goes once it has
        // handled a reply and repeated calls leave none behind.
        LiveData<ApiResponse> customerDetails = commonViewModel.getCustomerDetails();
        customerDetails.observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                customerDetails.removeObserver(this);

                // Any other body type is treated as a failed request and goes to the shared
                // exception handler with the reply's error.
                if (apiResponse.getResponseBody() instanceof CustomerResponse) {
                    Customers customers = ((CustomerResponse) apiResponse.getResponseBody()).getCustomers();
                    // Only the first customer in the reply is used. A missing or empty customer
                    // list counts as a failure and shows the server message or a generic toast.
                    if (customers != null && customers.getCustomer() != null && customers.getCustomer().size() > 0) {
                        dismissProgressBar();
                        AppSharedPreferences.getInstance().setBooleanPreference(Constants.Pref.IS_CUSTOMER_UPDATED, true);
                        AppSharedPreferences.getInstance().setCustomerProfile(customers.getCustomer().get(0));

                        if (customers.getCustomer().get(0).getLoyaltyPoints() != null) {
                            pointsTv.setText(customers.getCustomer().get(0).getLoyaltyPoints().toString());
                        }

                        // A null or empty slab falls back to bronze. For example, slab "GOLD" goes
                        // through getTranslatedString to the gold_level string, and the label
                        // reads that string, a space, then nav_header_level.
                        if (!TextUtils.isEmpty(customers.getCustomer().get(0).getCurrentSlab())) {
                            levelTv.setText(String.format("%s %s", getTranslatedString(customers.getCustomer().get(0).getCurrentSlab()), getString(R.string.nav_header_level)));
                        } else {

                            levelTv.setText(String.format("%s %s", getString(R.string.bronze_level), getString(R.string.nav_header_level)));
                        }

                    } else {

                        dismissProgressBar();

                        if (apiResponse.getResponseError() != null && !TextUtils.isEmpty(apiResponse.getResponseError().getMessage())) {
                            showToast(apiResponse.getResponseError().getMessage());

                        } else
                            showToast(getString(R.string.toast_something_went_wrong));
                    }
                } else {
                    dismissProgressBar();
                    frgExceptionHandler(apiResponse.getResponseError());

                }

            }
        });

    }

    private void getCategories() {

        Timber.i("getCategories");
        showProgressBar();
        // The observer is tied to the view's lifecycle and is never removed, so it runs on every
        // value the categories LiveData emits while the view exists.
        redeemViewModel.getCategories().observe(getViewLifecycleOwner(), new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                if (apiResponse.getResponseBody() instanceof Categories) {
                    Categories categories = (Categories) apiResponse.getResponseBody();

                    // Success is decided by the text status compared to "success" ignoring case,
                    // whereas the vouchers reply is judged by a numeric code of 200.
                    if (categories != null && categories.getStatus() != null && categories.getStatus().equalsIgnoreCase("success")) {
                        if (categories.getCategories() != null && categories.getCategories().size() > 0) {
                            setupTabs(categories.getCategories());
                        } else
                            dismissProgressBar();
                    } else {
                        if (apiResponse.getResponseError() != null && !TextUtils.isEmpty(apiResponse.getResponseError().getMessage()))
                            showToast(apiResponse.getResponseError().getMessage());
                        else
                            showToast(getString(R.string.toast_something_went_wrong));
                    }
                } else {
                    dismissProgressBar();
                    frgExceptionHandler(apiResponse.getResponseError());
                }

            }
        });


    }

    /**
     * Maps the three known slab names, in any letter case, to localized strings and returns any
     * other slab unchanged, for example "Platinum". The caller has already ruled out null.
     */
    private String getTranslatedString(String slab) {

        if (slab.equalsIgnoreCase("Silver")) {
            return getString(R.string.silver_level);
        } else if (slab.equalsIgnoreCase("Bronze")) {
            return getString(R.string.bronze_level);
        } else if (slab.equalsIgnoreCase("Gold")) {
            return getString(R.string.gold_level);
        } else return slab;
    }

    /**
     * Builds one tab per category name in the selected language, with "All" first. The text of
     * these tabs is what filterVouchersData compares against voucher category names.
     */
    private void setupTabs(List<CategoriesItem> catList) {
        Timber.i("setupTabs");
        String selectedLangCode = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en");
        if (selectedLangCode.equalsIgnoreCase("en"))
            tabLayout.addTab((tabLayout.newTab().setText(getString(R.string.all))), 0);
        else
            tabLayout.addTab((tabLayout.newTab().setText(getString(R.string.all))), 0);

        // A category gets one tab for each of its MultipleLangItem entries whose code matches the
        // saved language, which defaults to "en". A category with no entry in that language gets
        // no tab.
        for (int j = 0; j < catList.size(); j++) {
            for (MultipleLangItem item : catList.get(j).getMultipleLang()) {
                if (item.getLangCode().equalsIgnoreCase(selectedLangCode))
                    tabLayout.addTab((tabLayout.newTab().setText(item.getName())));
            }


        }

        tabLayout.setUnboundedRipple(false);
        // Each tab gets the item_tab_redeem layout. Its text view copies the tab text, and its
        // underline view is what the listener below shows and hides.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(R.layout.item_tab_redeem);
            TextView tabtv = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.redeem_tab_tv);
            tabtv.setText(tabLayout.getTabAt(i).getText());

        }
        // Tab 0 was selected when it was added, before the listener existed, so its underline has
        // to be shown by hand here.
        tabLayout.getTabAt(0).getCustomView().findViewById(R.id.redeem_tab_underline).setVisibility(View.VISIBLE);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                Timber.i("onTabSelected");
                tab.getCustomView().findViewById(R.id.redeem_tab_underline).setVisibility(View.VISIBLE);
                // Every selection, including a move back to "All", rebuilds the displayed list
                // from vouchersList.
                filterVouchersData(tab);


            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {
                Timber.i("onTabUnselected");
                tab.getCustomView().findViewById(R.id.redeem_tab_underline).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {

            }
        });


    }

    /**
     * Rebuilds the adapter list from vouchersList for the currently selected tab. Position 0
     * copies everything; any other position keeps vouchers that have a category whose name is
     * exactly equal to the tab text, case included.
     */
    private void filterVouchersData(final TabLayout.Tab tab) {

        Timber.i("filterVouchersData listSize = %s", vouchersList.size());

        Timber.i("filterVouchersData tabText = %s", tab.getText());
        redeemAdapter.redeemList.clear();
        // For example, with tabs All, Paint and Tools, selecting Tools (position 2) keeps only
        // vouchers that list a category named "Tools".
        if (tabLayout.getSelectedTabPosition() != 0) {
            for (ResponseItem voucherItem : vouchersList) {
                for (CategoryInfoItem categoryInfoItem : voucherItem.getCategoryInfo()) {
                    if (categoryInfoItem.getName().contentEquals(tab.getText())) {
                        Timber.i("filterVouchersData vocherCat = %s", tab.getText());
                        redeemAdapter.redeemList.add(voucherItem);
                    }
                }
            }
        } else {

            redeemAdapter.redeemList.addAll(vouchersList);
        }
        Timber.i("filterVouchersData data listSize = %s", redeemAdapter.redeemList.size());

        redeemAdapter.notifyDataSetChanged();
    }

    /**
     * No progress bar is shown here; this request relies on the one shown in initView, and every
     * reply dismisses it.
     */
    private void getRedeemVoucher() {
        Timber.i("getRedeemVoucher");


        redeemViewModel.getRedeemVouchers().observe(getViewLifecycleOwner(), new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                dismissProgressBar();
                if (apiResponse.getResponseBody() instanceof RedeemVouchers) {
                    RedeemVouchers redeemVouchers = (RedeemVouchers) apiResponse.getResponseBody();
                    // Only a status code of 200 counts as success; any other code goes to
                    // frgErrorHandler with that status.
                    if (redeemVouchers != null && redeemVouchers.getStatus().getCode() == 200) {
                        // vouchersList is the full copy used for filtering, and the adapter list
                        // is what is displayed, kept to the selected category tab. An empty result
                        // shows a toast and leaves the previous items in place.
                        if (redeemVouchers.getExp() != null && redeemVouchers.getExp().getResponse().size() > 0) {

                            redeemAdapter.redeemList.clear();
                            redeemAdapter.redeemList.addAll(redeemVouchers.getExp().getResponse());
                            vouchersList.clear();
                            vouchersList.addAll(redeemVouchers.getExp().getResponse());
                            redeemAdapter.notifyDataSetChanged();
                            // The adapter was just filled with every voucher, so a category tab
                            // that was already selected is applied again to narrow the list.
                            if (tabLayout.getSelectedTabPosition() > 0)
                                filterVouchersData(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));

                        } else {
                            if (apiResponse.getResponseError() != null && !TextUtils.isEmpty(apiResponse.getResponseError().getMessage()))
                                showToast(apiResponse.getResponseError().getMessage());
                            else
                                showToast(getString(R.string.toast_something_went_wrong));
                        }
                    } else
                        frgErrorHandler(redeemVouchers.getStatus());

                } else
                    frgExceptionHandler(apiResponse.getResponseError());

            }
        });

    }

    /**
     * Ties the app bar to the list's scroll direction. For example, dy 12 collapses it, dy -3
     * expands it, and dy from 0 to 5 leaves it as it is, so small downward jitters don't collapse
     * it.
     */
    private void recyclerviewScroll() {

        redeemRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                Timber.i("onScrollStateChanged newState = %s", newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    Timber.i("onScrollStateChanged IDLE");
                else if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    Timber.i("onScrollStateChanged DRAGGING");
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                Timber.i("onScrollStateChanged dy = %s", dy);
                if (dy > 5)
                    redeemAppBar.setExpanded(false);
                if (dy<0)
                    redeemAppBar.setExpanded(true);


            }
        });
    }

    /**
     * Being sticky, this also receives the last event posted before the subscriber registered.
     * Removing the event afterwards stops it from being delivered again on a later registration.
     * Customer details are re-requested even when the event carries no customer.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSendCustomerDetailsEvent(final SendCustomerDetailsEvent event) {

        Timber.i("onSendCustomerDetailsEvent");
        updateData();
        if (event.customer != null) {
            AppSharedPreferences.getInstance().setCustomerProfile(event.customer);
            AppSharedPreferences.getInstance().setBooleanPreference(Constants.Pref.IS_CUSTOMER_UPDATED, true);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Posts the tapped voucher as a sticky event before starting the details activity, so
     * subscribers that register later can still receive it.
     */
    @Subscribe
    public void onRedeemItemClickEvent(final RedeemItemClickEvent event) {
        EventBus.getDefault().postSticky(new OnLaunchRedeemDetailsEvent(event.redeemItem));
        RedeemDetailsActivity.initIntent(getActivity());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance goes with its host, so instance() hands out a new one after this.
        if (redeemFragment == this)
            redeemFragment = null;
    }
}
