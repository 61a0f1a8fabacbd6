/*
 * Shows the customer's points history under three tabs: earned, redeemed and expired. initViews
 * starts observing two view model streams, the points history and the customer record that carries
 * expired points, and caches each result in a field. Selecting a tab copies the matching cached
 * list into the single shared adapter and sets flags for which kind of rows it holds. Tapping an
 * earned row posts a sticky LaunchPointDetailsEvent and opens the details screen. The static date
 * helpers format backend timestamps for this screen and the details screen.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norretix.common.crmModel.commonModel.ExpiredPointsItem;
import com.norretix.common.crmModel.commonModel.TransactionItem;
import com.norretix.common.crmModel.responseModel.CustomerResponse;
import com.norretix.common.crmModel.responseModel.PointHistoryResponse;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.ApiResponse;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.adapters.points_history.PointsHistoryAdapter;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.events.LaunchPointDetailsEvent;
import com.norretix.masterpainter.common.events.OnAdapterItemSelectedEvent;
import com.norretix.masterpainter.common.view_models.PointsHistoryViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class PointsHistoryActivity extends BaseActivity {

    TabLayout pointsTabLayout;
    Toolbar pointsToolbar;
    RecyclerView pointsRv;

    private PointsHistoryViewModel pointsHistoryViewModel;
    /**
     * One adapter serves all three tabs; its two flags and three lists together decide which rows
     * it shows.
     */
    PointsHistoryAdapter pointsHistoryAdapter = new PointsHistoryAdapter();
    /**
     * Holds the latest successful history response. It is null until one arrives, and until then
     * the earned and redeemed tabs show empty lists.
     */
    private PointHistoryResponse response;
    /**
     * Holds the expired points from the first customer of the latest successful customer response,
     * and starts empty.
     */
    private ArrayList<ExpiredPointsItem> expiredPoints = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_points_history;
    }

    @Override
    protected void init() {
        pointsHistoryViewModel = ViewModelProviders.of(this).get(PointsHistoryViewModel.class);
        initViews();
    }

    private void initViews() {

        pointsToolbar = findViewById(R.id.points_toolbar);
        pointsTabLayout = findViewById(R.id.points_tab_layout);
        pointsRv = findViewById(R.id.points_rv);

        setSupportActionBar(pointsToolbar);
        String locale = AppSharedPreferences.getInstance().
                getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en");
        if (locale.equals("ar"))
            pointsToolbar.setNavigationIcon(getRotateDrawable(180f));
        else
            pointsToolbar.setNavigationIcon(R.drawable.ic_back_icon);
        pointsToolbar.setNavigationOnClickListener(v -> finish());

        // Both observers are attached before the tabs exist; the history observer later calls
        // filterData(0) to fill the first tab.
        getPointsHistory();
        getExpiredPoints();
        setUpTabs();
    }

    private void setUpTabs() {

        // The order of the tabs fixes the positions filterData switches on: 0 is earned, 1 is
        // redeemed and 2 is expired.
        pointsTabLayout.addTab(pointsTabLayout.newTab().setText(getString(R.string.points_earned)));
        pointsTabLayout.addTab(pointsTabLayout.newTab().setText(getString(R.string.points_redeemed)));
        pointsTabLayout.addTab(pointsTabLayout.newTab().setText(getString(R.string.points_expired)));

        // Only a change of selection refilters the list; reselecting the current tab or leaving a
        // tab does nothing.
        pointsTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                filterData(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void filterData(int position) {

        Timber.i("filterData pos = %S", position);
        // A position outside 0 to 2 matches no case and leaves the list as it was.
        switch (position) {

            case 0: {
                showEarnPointsData();
                break;
            }

            case 1: {
                Timber.i("filterData response  = %S", response);
                showRedeemPointsData();
                break;
            }

            case 2: {
                showExpiryPointsData();
                break;
            }
        }
    }

    private void showEarnPointsData() {

        Timber.i("showEarnPointsData");
        pointsRv.setAdapter(pointsHistoryAdapter);
        pointsHistoryAdapter.isEarnedPoints = true;
        pointsHistoryAdapter.isExpiredPoints = false;

        // All three lists are cleared so that, afterwards, only the list for the chosen tab holds
        // rows.
        pointsHistoryAdapter.redeemedPointsList.clear();
        pointsHistoryAdapter.earnedPointsList.clear();
        pointsHistoryAdapter.expiredPointsList.clear();

        if(response!=null) {
            // Each level of the earn path is null-checked, so a missing part leaves the earned
            // list empty instead of failing.
            if (response.getCustomerearn() != null && response.getCustomerearn().getTransactions() != null
                    && response.getCustomerearn().getTransactions().getTransaction() != null) {

                pointsHistoryAdapter.earnedPointsList.addAll(response.getCustomerearn().getTransactions().getTransaction());
            }
        }

        pointsHistoryAdapter.notifyDataSetChanged();
    }

    private void showRedeemPointsData() {

        Timber.i("showRedeemPointsData");
        pointsRv.setAdapter(pointsHistoryAdapter);
        // Setting both flags to false is how the adapter is told to show redeemed rows.
        pointsHistoryAdapter.isEarnedPoints = false;
        pointsHistoryAdapter.isExpiredPoints = false;

        pointsHistoryAdapter.earnedPointsList.clear();
        pointsHistoryAdapter.redeemedPointsList.clear();
        pointsHistoryAdapter.expiredPointsList.clear();

        if(response!=null) {
            // Redeemed rows come from the burn side's point list, again with every level
            // null-checked.
            if (response.getCustomerburn() != null && response.getCustomerburn().getRedemptions() != null &&
                    response.getCustomerburn().getRedemptions().getPoints() != null && response.getCustomerburn()
                    .getRedemptions().getPoints().getPoint() != null) {

                pointsHistoryAdapter.redeemedPointsList.addAll(response.getCustomerburn().getRedemptions().getPoints().getPoint());
            }
        }

        pointsHistoryAdapter.notifyDataSetChanged();
    }

    private void showExpiryPointsData() {

        Timber.i("showExpiryPointsData");
        pointsRv.setAdapter(pointsHistoryAdapter);
        pointsHistoryAdapter.isEarnedPoints = false;
        pointsHistoryAdapter.isExpiredPoints = true;

        pointsHistoryAdapter.earnedPointsList.clear();
        pointsHistoryAdapter.redeemedPointsList.clear();
        pointsHistoryAdapter.expiredPointsList.clear();

        // Rows are copied from the cached field, so this tab reflects only a customer response
        // received before it was selected; a response that arrives later shows on the next
        // selection of this tab.
        if (expiredPoints != null && expiredPoints.size() > 0) {

            pointsHistoryAdapter.expiredPointsList.addAll(expiredPoints);
            Timber.i("showExpiryPointsData size = %s", pointsHistoryAdapter.expiredPointsList.size());
        }

        pointsHistoryAdapter.notifyDataSetChanged();
    }

    private void getPointsHistory() {

        // The dialog shown here is dismissed only by the expired-points observer, on each of its
        // responses.
        showProgressDialog();

        // If the activity is already finishing, no history observer is attached.
        if(isFinishing())
            return;

        pointsHistoryViewModel.getPointsResponse().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {

                Object responseBody = apiResponse.getResponseBody();

                if (responseBody instanceof PointHistoryResponse) {

                    // A PointHistoryResponse with a failed status goes to errorHandler and leaves
                    // the cached response unchanged. A body of any other type goes to
                    // exceptionHandler with the response error.
                    if (((PointHistoryResponse) responseBody).getStatus().getSuccess()) {
                        response = (PointHistoryResponse) responseBody;
                        // Every successful response switches the list to earned rows, whichever
                        // tab is currently selected.
                        filterData(0);
                    } else {
                        errorHandler(((PointHistoryResponse) responseBody).getStatus());
                    }
                } else {
                    exceptionHandler(apiResponse.getResponseError());
                }
            }
        });
    }

    private void getExpiredPoints() {
        pointsHistoryViewModel.getExpiredPointsData().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {

                // The dialog is dismissed first on every emission, success or not.
                dismissProgressDialog();

                Timber.i("getExpiredPoints");
                Object responseBody = apiResponse.getResponseBody();
                if (responseBody instanceof CustomerResponse) {

                    Timber.i("getExpiredPoints customerResponse");
                    if (((CustomerResponse) responseBody).getStatus().getSuccess()) {

                        CustomerResponse customerResponse = (CustomerResponse) responseBody;
                        // Only the first customer's expired points are used; a missing or empty
                        // customer list keeps the previous expired points.
                        if (customerResponse.getCustomers() != null && customerResponse.getCustomers().getCustomer() != null &&
                                customerResponse.getCustomers().getCustomer().size() > 0) {
                            Timber.i("getExpiredPoints = %s", customerResponse.getCustomers().getCustomer().get(0).getExpiredPoints());
                            if (customerResponse.getCustomers().getCustomer().get(0).getExpiredPoints() != null) {

                                Timber.i("getExpiredPoints = %s", customerResponse.getCustomers().getCustomer().get(0).getExpiredPoints());
                                // The list is cleared just before refilling, so a null
                                // expired-points value keeps the old entries while a non-null one
                                // replaces them.
                                expiredPoints.clear();
                                if (customerResponse.getCustomers().getCustomer().get(0).getExpiredPoints() != null &&
                                        (customerResponse.getCustomers().getCustomer().get(0).getExpiredPoints() != null)) {

                                    // An exception while copying is only printed, so the tab shows
                                    // whatever expiredPoints holds afterwards.
                                    try {
                                        expiredPoints.addAll(customerResponse.getCustomers().getCustomer().get(0).getExpiredPoints());
                                    }
                                    catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } else
                        errorHandler(((CustomerResponse) responseBody).getStatus());

                } else
                    exceptionHandler(apiResponse.getResponseError());
            }
        });

    }

    /**
     * Starts the screen with no extras; all of its data comes from the view model.
     */
    public static void initIntent(Context context) {

        Intent intent = new Intent(context, PointsHistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * This handler is non-sticky and uses EventBus's default posting-thread delivery, so it
     * receives only events posted while this activity is subscribed.
     */
    @Subscribe
    public void onAdapterItemSelectedEvent(OnAdapterItemSelectedEvent event) {

        // The event position indexes the shown tab's list; only an earned row has details to open,
        // and a null entry opens nothing.
        TransactionItem item = pointsHistoryAdapter.isEarnedPoints ? pointsHistoryAdapter.earnedPointsList.get(event.itemPosition) : null;
        if (item != null) {
            launchPointsDetails(item);
        }

    }

    private void launchPointsDetails(TransactionItem item) {
        Timber.i("launchPointsDetails item ");
        // The event is posted sticky before the details screen starts, so it is still waiting when
        // that screen subscribes.
        EventBus.getDefault().postSticky(new LaunchPointDetailsEvent(item));
        PointsDetailsActivity.initIntent(this);
    }

    /**
     * isDate false gives a 12-hour time, a comma and the dd MMM yyyy date, and true gives the date
     * alone. The date part uses the device's default locale; for example, 15:05 shows as 03:05 PM.
     */
    public static String updateDateLabel(Date date, boolean isDate) {

        Timber.i("updateDateLabel");
        String myFormat = "dd MMM yyyy";
        if (!isDate)
            return DateFormat.format("hh:mm a", date.getTime()) + ", " + new SimpleDateFormat(myFormat, Locale.getDefault()).format(date);
        else
            return new SimpleDateFormat(myFormat, Locale.getDefault()).format(date);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and throws ParseException for any other shape. isDate false
     * gives time plus date and true gives the date alone.
     */
    public static String convertDateString(final String unFormattedDate, boolean isDate) throws ParseException {

        Timber.i("convertDateString");
        final String INCOMING_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
        final SimpleDateFormat format = new SimpleDateFormat(INCOMING_DATE_FORMAT, Locale.getDefault());
        return updateDateLabel(format.parse(unFormattedDate), isDate);
    }

    /**
     * Parses a leading yyyy-MM-dd date and always returns the date-only label, because it passes
     * true.
     */
    public static String convertDateString(final String unFormattedDate) throws ParseException {

        Timber.i("convertDateString");
        final String INCOMING_DATE_FORMAT = "yyyy-MM-dd";
        final SimpleDateFormat format = new SimpleDateFormat(INCOMING_DATE_FORMAT, Locale.getDefault());
        return updateDateLabel(format.parse(unFormattedDate), true);
    }
}
