/*
 * Hosts the home screen: a drawer anchored on the end side, a bottom navigation bar and a
 * container whose fragment is swapped as the user navigates. On start it shows a progress dialog
 * and observes training data and customer details from view models. The training result builds the
 * drawer list. The customer result fills the drawer header and stores the profile in preferences;
 * on a first load it also shows the start fragment, passes the user to WebEngageHelper, sends the
 * push token and looks for a matching in-app promotion. Drawer and EventBus navigation requests go
 * through onShowFragmentEvent so the checked bottom tab follows the shown fragment, and the static
 * isCustomerUpdated flag separates a first load from a later profile refresh. Each resume requests
 * a location whose city and coordinates are saved to preferences.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.norretix.common.Utils;
import com.norretix.common.crmModel.commonModel.Customer;
import com.norretix.common.crmModel.commonModel.Field;
import com.norretix.common.crmModel.responseModel.CustomerResponse;
import com.norretix.common.crmModel.responseModel.InAppPromotions;
import com.norretix.common.crmModel.responseModel.Training;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.helper.LocationHelper;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.response.CityItem;
import com.norretix.common.model.response.DataItem;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.PromotionEnum;
import com.norretix.masterpainter.common.UpdateVouchersCount;
import com.norretix.masterpainter.common.adapters.SideNavMenuAdapter;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.events.ClickEvent;
import com.norretix.masterpainter.common.events.MenuItemClickEvent;
import com.norretix.masterpainter.common.events.OnCustomerUpdateEvent;
import com.norretix.masterpainter.common.events.OnNavMenuClickEvent;
import com.norretix.masterpainter.common.events.SendCustomerDetailsEvent;
import com.norretix.masterpainter.common.events.ShowFragmentEvent;
import com.norretix.masterpainter.common.push_notfication.WebEngageHelper;
import com.norretix.masterpainter.common.utils.EarnPointsSelectedData;
import com.norretix.masterpainter.common.utils.SideMenuItem;
import com.norretix.masterpainter.common.view_models.CommonViewModel;
import com.norretix.masterpainter.common.view_models.HomeViewModel;
import com.norretix.masterpainter.common.view_models.RedeemViewModel;
import com.norretix.masterpainter.common.view_models.TrainingViewModel;
import com.norretix.masterpainter.views.fragments.EarnPointsFragment;
import com.norretix.masterpainter.views.fragments.HomeFragment;
import com.norretix.masterpainter.views.fragments.ProductsFragment;
import com.norretix.masterpainter.views.fragments.RedeemFragment;
import com.norretix.masterpainter.views.fragments.VoucherFragment;
import com.webengage.sdk.android.WebEngage;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Also receives location results as LocationHelper's listener and voucher counts through
 * UpdateVouchersCount.
 */
public class HomeActivity extends BaseActivity implements LocationHelper.LocationHelperListener,UpdateVouchersCount {

    DrawerLayout drawerLayout;
    NavigationView navigationView;
    RecyclerView navigationRv;
    View navigationHeaderView;
    BottomNavigationView bottomNavigationView;
    TextView customerName, cutomerPoints,cutomerlevel;
    HomeViewModel homeViewModel;
    CommonViewModel commonViewModel;
    RedeemViewModel redeemViewModel;
    /**
     * Set to true when a RedeemFragment request passes through onShowFragmentEvent;
     * initialFragment then opens Redeem instead of Home on the next first customer load.
     */
    public boolean showRedeemPage = false;
    TrainingViewModel trainingViewModel;
    private Customer customerData;
    private SideNavMenuAdapter adapter;
    private LocationHelper locationHelper;
    private ArrayList<String> titlesList;
    /**
     * Stays 0 unless the training response has at least one entry; setMenuItems copies it into the
     * Trainings drawer row.
     */
    private int trainingCount = 0;
    /**
     * Tag given to fragments added by showFragment; initialFragment replaces the container without
     * it.
     */
    private String FRAGMENT_TAG = "HOME_FRAGMENT_TAG";
    /**
     * Static, so it outlives this instance and can be set from other screens. While true, a
     * customer response only refreshes the header and skips the first-load work; getCustomerData
     * resets it to false after every response.
     */
    public static boolean isCustomerUpdated;

    /**
     * Starts this activity from any context with no extras.
     */
    public static void initIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home;
    }

    @Override
    protected void init() {
        // Scoped to this activity through ViewModelProviders.of(this), so they survive
        // configuration changes along with it.
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        trainingViewModel = ViewModelProviders.of(this).get(TrainingViewModel.class);
        redeemViewModel =ViewModelProviders.of(this).get(RedeemViewModel.class);

        initViews();
        // The adapter must exist before getTrainingDetails, because that observer calls
        // setMenuItems, which fills adapter.menuList.
        adapter = new SideNavMenuAdapter();
        // The dialog stays up until the first customer response, whose observer dismisses it on
        // success and failure alike.
        showProgressDialog();
        getTrainingDetails();
        getCustomerData();
        setBottomNavigationView();
    }

    private void initViews() {
        drawerLayout = findViewById(R.id.home_drawer_layout);
        navigationView = findViewById(R.id.home_side_nav);
        navigationRv = findViewById(R.id.home_nav_rv);
        navigationHeaderView = findViewById(R.id.home_nav_header);
        bottomNavigationView = findViewById(R.id.home_bottom_nav);
        customerName = findViewById(R.id.nav_customer_name);
        cutomerPoints = findViewById(R.id.nav_points_tv);
        cutomerlevel = findViewById(R.id.nav_level_tv);
        // Home is checked up front so the bar matches the default start fragment before any data
        // arrives.
        bottomNavigationView.getMenu().findItem(R.id.bottom_nav_home).setChecked(true);

        // Tapping the header closes the end-side drawer before opening the account screen.
        navigationHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.END);
                AccountActivity.initIntent(HomeActivity.this);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location is requested on every resume, so the stored city and coordinates are refreshed
        // each time the screen returns.
        getLocation();
        Timber.i("onResume isCustomerUpdated %s", isCustomerUpdated);
        // A profile change flagged by another screen is refetched here; the drawer header updates
        // without the shown fragment being replaced.
        if (isCustomerUpdated) {
            getCustomerData();
        }
    }

    public void getLocation() {
        // A new helper replaces any previous one; results come back through initialLocationFound
        // and updatedLocationFound.
        locationHelper = LocationHelper.getLocationManager(this, this, this);
        locationHelper.getKnownLocation();
    }

    private void setMenuItems() {
        Timber.i("setMenuItems traCount = %S", trainingCount);

        // Titles and the menu ids below are parallel arrays matched by index. menuTitles must
        // keep the same order and have no more than the 12 ids listed, or the ids pair with the
        // wrong titles or the loop indexes past the array.
        titlesList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.menuTitles)));
        int[] menuIds = {R.id.side_nav_home, R.id.side_nav_earn_points, R.id.side_nav_redeem, R.id.side_nav_products, R.id.side_nav_refer, R.id.side_nav_voucher, R.id.side_nav_trainings, R.id.side_nav_history, R.id.side_nav_faq, R.id.side_nav_contact, R.id.side_nav_legal, R.id.side_nav_notification};
        // A null token hides the refer row even when referral is enabled.
        String campaignToken = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.CAMPAIGN_TOKEN, null);

        navigationRv.setAdapter(adapter);
        for (int i = 0; i < titlesList.size(); i++) {
            // The refer row is added only when the REFFERAL_ENABELED preference is true (default
            // false) and a campaign token is stored. When it is skipped, every later row sits one
            // position lower in the adapter than in titlesList.
            if(menuIds[i] == R.id.side_nav_refer){
                if (!AppSharedPreferences.getInstance().getBooleanSharedPreference(Constants.Pref.REFFERAL_ENABELED, false)) {
                    continue;
                }else if(campaignToken == null){
                    continue;
                }else{
                    SideMenuItem item = new SideMenuItem();
                    item.setId(menuIds[i]);
                    item.setTitle(titlesList.get(i));
                    // The new-badge flag defaults to true until IS_NEW has been stored.
                    item.setNew(AppSharedPreferences.getInstance().getBooleanSharedPreference(Constants.Pref.IS_NEW,true));
                    adapter.menuList.add(item);
                }

            }else if(menuIds[i]==R.id.side_nav_trainings){
                SideMenuItem item = new SideMenuItem();
                item.setId(menuIds[i]);
                item.setTitle(titlesList.get(i));
                // The Trainings row carries trainingCount as its badge; for example, three
                // training entries give a count of 3.
                item.setCount(trainingCount);
                adapter.menuList.add(item);
            }else {
                SideMenuItem item = new SideMenuItem();
                item.setId(menuIds[i]);
                item.setTitle(titlesList.get(i));
                adapter.menuList.add(item);
            }
        }
        // The whole list is refreshed once, after all rows have been added.
        adapter.notifyDataSetChanged();
    }

    /**
     * Called only from the customer observer after customerData is assigned, which every branch
     * below reads. The loop walks the promotions in order and stops at the first one whose
     * targeting matches the customer, so at most one promotion screen is launched.
     */
    private void promotionData() {
        homeViewModel.getPromoLiveData().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                if (apiResponse.getResponseBody() instanceof InAppPromotions) {
                    InAppPromotions inAppPromotions = (InAppPromotions) apiResponse.getResponseBody();
                    // Besides the type check, only a body whose own status field is 200 is used.
                    if (inAppPromotions.getStatus() == 200) {
                        ArrayList<DataItem> promotionData = inAppPromotions.getData();
                        if (promotionData.size() > 0) {
                            for (DataItem item : promotionData) {
                                Timber.i("promo appliedTo = %s", item.getAppliedto());
                                // City targeting compares the customer's first custom field value
                                // with the promotion's first city display value, exactly and
                                // case-sensitively.
                                if (item.getAppliedto().contentEquals(PromotionEnum.City.name())) {
                                    Timber.i("promo city matched");
                                    if (customerData.getCustomFields() != null && customerData.getCustomFields().getField().size() > 0) {
                                        if (customerData.getCustomFields().getField().get(0).getValue().contentEquals(item.getCity().get(0).getDisplayvalue())) {
                                            Timber.i("city matched");
                                            launchPromoScreen(item);
                                        }
                                        // This break sits outside the match test, so once the
                                        // customer has custom fields the loop ends at the first
                                        // City promotion whether or not it matched, and later
                                        // promotions are not checked.
                                        break;
                                    }
                                } else if (item.getAppliedto().contentEquals(PromotionEnum.Tire.name())) {
                                    // Tier targeting compares currentSlab with the promotion's
                                    // tier; a customer without a slab never matches, and the loop
                                    // moves on.
                                    if (!TextUtils.isEmpty(customerData.getCurrentSlab())) {
                                        if (customerData.getCurrentSlab().contentEquals(item.getTier())) {
                                            launchPromoScreen(item);
                                            break;
                                        }
                                    }
                                } else if (item.getAppliedto().contentEquals(PromotionEnum.Gender.name())) {
                                    // Gender is compared with equals on the customer's value.
                                    if (customerData.getGender().equals(item.getGender())) {
                                        launchPromoScreen(item);
                                        break;
                                    }
                                } else if (item.getAppliedto().contentEquals(PromotionEnum.UserSlab.name())) {
                                    if (!TextUtils.isEmpty(customerData.getCurrentSlab())) {
                                        // UserSlab uses the same current slab as Tier but matches
                                        // it against the userslab field instead.
                                        if (customerData.getCurrentSlab().equals(item.getUserslab())) {
                                            launchPromoScreen(item);
                                            break;
                                        }
                                    }
                                } else if (item.getAppliedto().contentEquals(PromotionEnum.Language.name())) {
                                    // Language targeting uses the language chosen in the app, read
                                    // from preferences; an empty value on either side means no
                                    // match.
                                    String language = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE, null);
                                    if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(item.getLanguage())) {
                                        if (language.equals(item.getLanguage())) {
                                            launchPromoScreen(item);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * An active promotion with an image opens PromoActivity; otherwise an active one with a video
     * id opens a view intent for its embed page. When the promotion is inactive or has neither
     * field, nothing is shown, but the caller's loop still stops.
     */
    private void launchPromoScreen(DataItem item) {
        if (item.isIsactive() && item.getPromotionalimage() != null) {
            PromoActivity.initIntent(HomeActivity.this, item.getPromotionalimage());
        } else if (item.isIsactive() && item.getVideourl() != null) {
            // The stored value is treated as a video id appended to the embed path; for example,
            // id abc123 gives the embed prefix followed by abc123.
            String url = "https://www.youtube.com/embed/" + item.getVideourl();
            Timber.i("url = %s", url);
            Uri videoUri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, videoUri);
            startActivity(intent);
        }
    }

    /**
     * Observes customer details. Each response dismisses the progress dialog first, so a failure
     * does not leave it showing.
     */
    private void getCustomerData() {
        commonViewModel.getCustomerDetails().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                dismissProgressDialog();
                if (apiResponse.getResponseBody() instanceof CustomerResponse) {
                    CustomerResponse customerResponse = (CustomerResponse) apiResponse.getResponseBody();
                    if (customerResponse != null && customerResponse.getCustomers() != null && customerResponse.getCustomers().getCustomer().size() > 0) {
                        // Only the first customer in the list is used.
                        customerData = customerResponse.getCustomers().getCustomer().get(0);
                        // This stored profile is what showFragment later re-posts for
                        // HomeFragment.
                        AppSharedPreferences.getInstance().setCustomerProfile(customerData);

                        if (customerData != null && customerData.getCustomFields() != null) {
                            // The referral code is the custom field named referral_code, matched
                            // ignoring case; if several fields match, the last one is kept.
                            for (Field field : customerData.getCustomFields().getField()) {
                                if (field.getName().equalsIgnoreCase("referral_code")) {
                                    AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.REFERRAL_CODE, field.getValue());
                                }
                            }
                        }

                        // populateData runs before the flag is reset below, so on a refresh it
                        // still sees true and leaves the current fragment in place.
                        populateData(customerData);
                        if (!isCustomerUpdated) {
                            WebEngageHelper.logUser(customerData);
                            sendFirebaseTokenToWebengage();
                            promotionData();
                        }
                        // Reset on every branch, so the next response counts as a first load
                        // unless something sets the flag again.
                        isCustomerUpdated = false;
                    } else {
                        // The server's error message is shown when present; otherwise a generic
                        // toast is shown.
                        if (apiResponse.getResponseError() != null && !apiResponse.getResponseError().getMessage().isEmpty()) {
                            showToast(apiResponse.getResponseError().getMessage());
                        } else {
                            showToast(getString(R.string.toast_something_went_wrong));
                        }
                        isCustomerUpdated = false;
                    }
                } else {
                    isCustomerUpdated = false;
                    // A body of any other type goes to the base class error handler.
                    exceptionHandler(apiResponse.getResponseError());
                }
            }
        });
    }

    /**
     * setMenuItems runs for each Training response, including an empty one, so the drawer is built
     * even with no trainings. A response of any other type leaves the drawer unbuilt.
     */
    private void getTrainingDetails() {
        trainingViewModel.getTrainingData().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                if (apiResponse.getResponseBody() instanceof Training) {
                    Training training = (Training) apiResponse.getResponseBody();
                    if (training != null && training.getData() != null && training.getData().size() > 0) {
                        trainingCount = training.getData().size();
                    }
                    setMenuItems();
                }
            }
        });
    }

    /**
     * Called from both the customer observer and onCustomerUpdateEvent. It fills the drawer header
     * and, on a first load, hands the customer to fragments and shows the start fragment.
     */
    private void populateData(Customer customer) {
        Timber.i("populateData isCustomerUpdated = %s", isCustomerUpdated);
        customerName.setText(customer.getFirstname());
        // For example, 250 loyalty points give "250 " followed by the localised points label.
        String points = customer.getLoyaltyPoints() + " " + getString(R.string.nav_header_points);

        String slab = "";
        // A customer with no slab is shown at Bronze level.
        if (!TextUtils.isEmpty(customer.getCurrentSlab())) {
            slab = getTranslatedString(customer.getCurrentSlab()) + " " + getString(R.string.nav_header_level);
        } else {
            slab = getString(R.string.bronze_level) + " " + getString(R.string.nav_header_level);
        }
        cutomerPoints.setText(points);
        cutomerlevel.setText(slab);

        if (!isCustomerUpdated) {
            // The sticky post keeps the customer available to a fragment that subscribes later,
            // such as the one initialFragment is about to add.
            EventBus.getDefault().postSticky(new SendCustomerDetailsEvent(customer));
            initialFragment();
        }
    }

    /**
     * Maps the three known slab names, ignoring case, to localised strings; any other name, for
     * example "Platinum", is shown as received.
     */
    private String getTranslatedString(String slab) {
        if (slab.equalsIgnoreCase("Silver")) {
            return getString(R.string.silver_level);
        } else if (slab.equalsIgnoreCase("Bronze")) {
            return getString(R.string.bronze_level);
        } else if (slab.equalsIgnoreCase("Gold")) {
            return getString(R.string.gold_level);
        }

        return slab;
    }

    /**
     * Opens Redeem instead of Home when showRedeemPage was set earlier; the fragment is added
     * without FRAGMENT_TAG.
     */
    private void initialFragment() {
        Timber.i("initialFragment");
        if(showRedeemPage){
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.home_container, RedeemFragment.instance())
                    .commit();
        }else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.home_container, HomeFragment.instance())
                    .commit();
        }
    }

    private void sideNavigationMenu() {
        customerName.setOnClickListener(view -> {
            drawerLayout.closeDrawer(Gravity.END);
            AccountActivity.initIntent(HomeActivity.this);
        });

        Menu menu = navigationView.getMenu();

        if(AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.CAMPAIGN_TOKEN, null) == null)
            menu.findItem(R.id.side_nav_refer).setVisible(false);
        else
            menu.findItem(R.id.side_nav_refer).setVisible(true);

        setMenuCounter(menu.findItem(R.id.side_nav_redeem),5);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Fragment fragment = null;
                switch (item.getItemId()) {
                    case R.id.side_nav_home:
                        fragment = HomeFragment.instance();
                        break;
                    case R.id.side_nav_earn_points:
                        fragment = EarnPointsFragment.instance();
                        break;
                    case R.id.side_nav_redeem:
                        fragment = RedeemFragment.instance();
                        break;
                    case R.id.side_nav_products:
                        fragment = ProductsFragment.instance();
                        break;
                    case R.id.side_nav_refer:
                        ReferPainterActivity.initIntent(HomeActivity.this);
                        break;
                    case R.id.side_nav_voucher:
                        fragment = VoucherFragment.instance();
                        break;
                    case R.id.side_nav_trainings:
                        TrainingActivity.initIntent(HomeActivity.this);
                        break;
                    case R.id.side_nav_history:
                        PointsHistoryActivity.initIntent(HomeActivity.this);
                        break;
                    case R.id.side_nav_faq:
                        WebViewActivity.initIntentFAQ(HomeActivity.this);
                        break;
                    case R.id.side_nav_contact:
                        ContactUsActivity.initIntent(HomeActivity.this);
                        break;
                    case R.id.side_nav_legal:
                        WebViewActivity.initIntentLegal(HomeActivity.this);
                        break;
                    case R.id.side_nav_notification:
                        NotificationActivity.initIntent(HomeActivity.this);
                        break;
                }
                if (fragment != null) {
                    onShowFragmentEvent(new ShowFragmentEvent(fragment));
                }

                if (drawerLayout.isDrawerOpen(Gravity.END))
                    drawerLayout.closeDrawer(Gravity.END);
                return true;
            }
        });
    }

    private void onHighlightBottomNavigationMenu() {
        for (int i = 0; i < bottomNavigationView.getMenu().size(); i++) {
            bottomNavigationView.getMenu().getItem(i).setChecked(true);
        }
    }

    /**
     * Bottom bar tabs call showFragment directly, skipping onShowFragmentEvent, because returning
     * true lets the bar check the tapped item itself.
     */
    private void setBottomNavigationView() {
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.bottom_nav_home:
                        Timber.i("Home");
                        showFragment(HomeFragment.instance());
                        break;
                    case R.id.bottom_nav_earn_points:
                        Timber.i("EarnPoints");
                        // The shared EarnPointsSelectedData instance is removed before the tab
                        // opens.
                        EarnPointsSelectedData.removeInstance();
                        showFragment(EarnPointsFragment.instance());
                        break;
                    case R.id.bottom_nav_redeem:
                        showFragment(RedeemFragment.instance());
                        break;
                    case R.id.bottom_nav_products:
                        Timber.i("Products");
                        showFragment(ProductsFragment.instance());
                        break;
                    case R.id.bottom_nav_voucher:
                        showFragment(VoucherFragment.instance());
                        break;
                }

                return true;
            }
        });
    }

    /**
     * Shows the requested fragment and checks the matching bottom tab. Fragments are compared by
     * reference with each instance() result, so a match needs instance() to return that same
     * object. Anything unmatched checks the voucher tab. With no thread mode given, it runs on the
     * posting thread, and onMenuItemClickEvent also calls it directly.
     */
    @Subscribe(sticky = true)
    public void onShowFragmentEvent(ShowFragmentEvent event) {
        Timber.i("onShowFragmentEvent fragment = %s", event.selectedFragment);
        if(event.selectedFragment == HomeFragment.instance())
            bottomNavigationView.getMenu().findItem(R.id.bottom_nav_home).setChecked(true);
        else if(event.selectedFragment == EarnPointsFragment.instance())
            bottomNavigationView.getMenu().findItem(R.id.bottom_nav_earn_points).setChecked(true);
        else if(event.selectedFragment == RedeemFragment.instance()){
            // Remembered so that a later first customer load opens Redeem in initialFragment.
            showRedeemPage = true;
            bottomNavigationView.getMenu().findItem(R.id.bottom_nav_redeem).setChecked(true);}
        else if(event.selectedFragment == ProductsFragment.instance())
            bottomNavigationView.getMenu().findItem(R.id.bottom_nav_products).setChecked(true);
        else
            bottomNavigationView.getMenu().findItem(R.id.bottom_nav_voucher).setChecked(true);

        showFragment(event.selectedFragment);
        // Removing the sticky event stops it from being delivered again the next time this
        // subscriber registers.
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void showFragment(Fragment fragment) {

        // Home needs customer details, so the profile saved in getCustomerData is re-posted sticky
        // for the new HomeFragment to receive when it subscribes.
        if (fragment == HomeFragment.instance()) {
            EventBus.getDefault().postSticky(new SendCustomerDetailsEvent(AppSharedPreferences.getInstance().getCustomerProfile()));
        }

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_container, fragment, FRAGMENT_TAG)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it leave the screen.
        if (drawerLayout.isDrawerOpen(Gravity.END))
            drawerLayout.closeDrawer(Gravity.END);
        else
            super.onBackPressed();
    }

    /**
     * Opens the drawer when requested through EventBus. Being sticky, a request posted before this
     * activity registers is still delivered, then removed so it fires once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNavMenuClickEvent(OnNavMenuClickEvent event) {
        Timber.i("onNavMenuClickEvent");
        drawerLayout.openDrawer(Gravity.END);
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Every ClickEvent opens the refer screen, whatever its source.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onClickEvent(ClickEvent event) {
        Log.d("msg", "onClick");
        ReferPainterActivity.initIntent(HomeActivity.this);
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * The first fix is reverse-geocoded and saved, then updates stop. A failed lookup leaves the
     * city as an empty string, but latitude and longitude are still stored as decimal strings.
     */
    @Override
    public void initialLocationFound(Location location) {
        Timber.i("location-----> = %s", String.valueOf(location.getLatitude()));

        String cityName = "";
        try {
            cityName = Utils.getCityName(this, location.getLatitude(), location.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        locationHelper.stopLocationUpdates();
        AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.CITY_NAME, cityName);
        AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.LATITUDE, String.valueOf(location.getLatitude()));
        AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.LONGITUDE, String.valueOf(location.getLongitude()));

    }

    @Override
    public void updatedLocationFound(Location location) {
        locationHelper.stopLocationUpdates();
        // Also detaches the static listener so LocationHelper stops calling back into this
        // activity.
        LocationHelper.setLocationHelperListener(null);
        String cityName = "";
        try {
            cityName = Utils.getCityName(this, location.getLatitude(), location.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.CITY_NAME, cityName);
        AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.LATITUDE, String.valueOf(location.getLatitude()));
        AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.LONGITUDE, String.valueOf(location.getLongitude()));

    }

    /**
     * Applies a profile edited elsewhere to the header. Whether the start fragment is replaced
     * depends on isCustomerUpdated at the time of the event.
     */
    @Subscribe(sticky = true)
    public void onCustomerUpdateEvent(OnCustomerUpdateEvent event) {
        Timber.i("onCustomerUpdateEvent");
        populateData(event.customer);
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void setMenuCounter(MenuItem item, int count) {
        Timber.i("setMenuCounter item = %s, view = %s",item.getTitle(),count);
        TextView view = (TextView) item.getActionView();
        if (view != null) {
            view.setText(count > 0 ? String.valueOf(count) : null);
        }
        Timber.i("view = %s",view);
    }

    /**
     * Fetches the Firebase instance id token and hands it to WebEngage as the push registration
     * id. If the task failed, getResult throws, the catch prints the trace and no id is set.
     */
    private void sendFirebaseTokenToWebengage(){
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        Timber.i("onComplete");
                            try {
                                String token = task.getResult().getToken();

                                WebEngage.get().setRegistrationID(token);

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                    }
                });
    }

    /**
     * Drawer row taps arrive here as MenuItemClickEvent keyed by the row's menu id and are
     * delivered on the posting thread. Fragment rows go through onShowFragmentEvent so the bottom
     * bar follows; the other rows start their own activities. The drawer closes in both cases.
     */
    @Subscribe
    public void onMenuItemClickEvent(MenuItemClickEvent event) {
        Fragment fragment = null;
        switch (event.item.getId()) {
            case R.id.side_nav_home:
                fragment = HomeFragment.instance();
                break;
            case R.id.side_nav_earn_points:
                fragment = EarnPointsFragment.instance();
                break;
            case R.id.side_nav_redeem:
                fragment = RedeemFragment.instance();
                break;
            case R.id.side_nav_products:
                fragment = ProductsFragment.instance();
                break;
            case R.id.side_nav_refer:
                ReferPainterActivity.initIntent(HomeActivity.this);
                break;
            case R.id.side_nav_voucher:
                fragment = VoucherFragment.instance();
                break;
            case R.id.side_nav_trainings:
                TrainingActivity.initIntent(HomeActivity.this);
                break;
            case R.id.side_nav_history:
                PointsHistoryActivity.initIntent(HomeActivity.this);
                break;
            case R.id.side_nav_faq:
                WebViewActivity.initIntentFAQ(HomeActivity.this);
                break;
            case R.id.side_nav_contact:
                ContactUsActivity.initIntent(HomeActivity.this);
                break;
            case R.id.side_nav_legal:
                WebViewActivity.initIntentLegal(HomeActivity.this);
                break;
            case R.id.side_nav_notification:
                NotificationActivity.initIntent(HomeActivity.this);
                break;
        }
        if (fragment != null) {
            onShowFragmentEvent(new ShowFragmentEvent(fragment));
        }

        if (drawerLayout.isDrawerOpen(Gravity.END))
            drawerLayout.closeDrawer(Gravity.END);
    }

    /**
     * Sets the voucher badge on the drawer row. Returns early if the drawer list is not built yet
     * or if the localised voucher title is not in menuTitles.
     */
    @Override
    public void onUpdateVoucherCount(int vouchersCount) {
        if (titlesList == null || titlesList.isEmpty()) {
            return;
        }
        int pos = titlesList.indexOf(getString(R.string.side_nav_voucher));
        Timber.i("onUpdateVoucherCount pos = %S",pos);
        if (pos == -1) {
            //menu not found
            return;
        }
        SideMenuItem menuItem = null;
        // The row is found by title in the adapter list rather than by pos, because a skipped
        // refer row shifts positions. For example, with refer hidden, the voucher title at
        // titlesList index 5 sits at adapter index 4.
        for (int i = 0; i < adapter.menuList.size(); i++) {
            if(adapter.menuList.get(i).getTitle().equalsIgnoreCase(getString(R.string.side_nav_voucher))) {
                menuItem = adapter.menuList.get(i);
                break;
            }
        }
        Timber.i("onUpdateVoucherCount menuItem = %S",menuItem);
        if(menuItem != null){
            menuItem.setCount(vouchersCount);
            int menuIndex = adapter.menuList.indexOf(menuItem);
            Timber.i("onUpdateVoucherCount menuIndex = %S",menuIndex);
            if(menuIndex != -1){
                adapter.menuList.set(menuIndex,menuItem);
                // Only the changed row is rebound.
                adapter.notifyItemChanged(menuIndex);
            }
        }
    }
}
