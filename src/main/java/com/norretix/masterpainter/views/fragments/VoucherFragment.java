/*
 * Lists the customer's vouchers that are still usable and opens the details screen for a tapped
 * one. When the view is built, initViews records today's date as a yyyy-MM-dd string and observes
 * the activity-scoped view model's voucher list. Each successful, non-empty reply replaces the
 * adapter's list with the vouchers whose cap redeem status is 0 and whose expiry date is today or
 * later. A selection event carries a position in that filtered list, and the voucher at that
 * position is posted as a sticky event before VoucherDetailsActivity starts.
 */
package com.norretix.masterpainter.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.model.ApiResponse;
import com.norretix.common.model.response.VoucherItem;
import com.norretix.common.model.response.Vouchers;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.adapters.VouchersAdapter;
import com.norretix.masterpainter.common.base.BaseFragment;
import com.norretix.masterpainter.common.events.OnAdapterItemSelectedEvent;
import com.norretix.masterpainter.common.events.OnLaunchVoucherDetailsEvent;
import com.norretix.masterpainter.common.view_models.VouchersViewModel;
import com.norretix.masterpainter.views.activities.VoucherDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class VoucherFragment extends BaseFragment {

    /**
     * Instance handed out by instance(). onDestroy clears it only when it still points at the
     * fragment being destroyed.
     */
    private static VoucherFragment voucherFragment;
    private        VouchersViewModel vouchersViewModel;
    private        RecyclerView      vouchersRv;
    private        VouchersAdapter   vouchersAdapter;
    /**
     * Captured once when the view is built, so a view that stays open past midnight keeps
     * comparing expiry dates against the earlier day.
     */
    private        String            currentDate;

    public VoucherFragment() {

    }

    public static VoucherFragment instance() {
        if (voucherFragment == null) {
            voucherFragment = new VoucherFragment();
        }
        return voucherFragment;
    }

    @Override
    protected void init() {
        vouchersViewModel = ViewModelProviders.of(getActivity()).get(VouchersViewModel.class);
    }

    @Override
    protected View getFragmentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View v = layoutInflater.inflate(R.layout.fragment_vouchers, viewGroup, false);
        initViews(v);
        return v;
    }

    private void initViews(View v) {

        vouchersRv = v.findViewById(R.id.voucher_rv);
        ImageView menuIv = v.findViewById(R.id.voucher_menu_iv);

        menuIv.setOnClickListener(view -> onNavigationClickListener());
        currentDate = getCurrentDate();
        vouchersAdapter = new VouchersAdapter();
        vouchersRv.setAdapter(vouchersAdapter);
        showProgressBar();
        getVouchesData();


    }

    /**
     * Formats the current time as a date only. Parsing that string back with the same pattern
     * gives midnight, so expiry comparisons ignore the time of day.
     */
    private String getCurrentDate() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        return sdf.format(date);

    }

    private void getVouchesData() {

        vouchersViewModel.getVouchersList().observe(getViewLifecycleOwner(), new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {

                dismissProgressBar();
                if (apiResponse.getResponseBody() instanceof Vouchers) {
                    Vouchers vouchers = (Vouchers) apiResponse.getResponseBody();
                    // A missing status or code is handled like a non-200 code and goes to
                    // frgErrorHandler.
                    if (vouchers != null && vouchers.getStatus() != null && vouchers.getStatus().getCode() != null && vouchers.getStatus().getCode() == 200) {
                        // A missing or empty voucher list leaves the adapter as it was, with no
                        // message.
                        if (vouchers.getExp() != null && vouchers.getExp().getVoucher() != null && vouchers.getExp().getVoucher().size() > 0) {
                            Timber.i("Onchange vocherSize = %s", vouchers.getExp().getVoucher().size());
                            vouchersAdapter.vouchersList.clear();
                            for (VoucherItem voucherItem : vouchers.getExp().getVoucher()) {
                                Timber.i("Onchange voucherItemDate = %S, cDate = %s", voucherItem.getExpiryDate(), currentDate);
                                // A voucher is kept only if its cap redeem status is 0 and its
                                // expiry date parses to a day on or after today. A voucher that
                                // expires today passes, because both sides are at midnight. An
                                // expiry that can't be parsed drops the voucher.
                                if (voucherItem.getCapRedeemStatus() == 0 && getDate(voucherItem.getExpiryDate()) != null && getDate(voucherItem.getExpiryDate()).getTime() >= getDate(currentDate).getTime())
                                    if (voucherItem.getCapRedeemStatus() == 0)
                                        vouchersAdapter.vouchersList.add(voucherItem);
                            }

                            Timber.i("onchange listSize = %S", vouchersAdapter.vouchersList.size());
                            vouchersAdapter.notifyDataSetChanged();
                        }
                    } else frgErrorHandler(null);
                } else {

                    frgExceptionHandler(apiResponse.getResponseError());
                }
            }
        });

    }

    /**
     * Parses the leading yyyy-MM-dd part of the text and returns null on any failure, including a
     * null string, so callers must check for null.
     */
    private Date getDate(String date) {

        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return df.parse(date);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Subscribe
    public void onAdapterItemSelectedEvent(final OnAdapterItemSelectedEvent event) {

        Timber.i("onAdapterItemSelectedEvent");
        // The event position indexes the filtered adapter list, not the server's full list, so it
        // must come from the adapter's own rows.
        onLunchVoucherDetails(vouchersAdapter.vouchersList.get(event.itemPosition));

    }

    private void onLunchVoucherDetails(VoucherItem voucherItem) {

        // The sticky post is made before the activity starts, so a subscriber that registers later
        // still receives this voucher.
        EventBus.getDefault().postSticky(new OnLaunchVoucherDetailsEvent(voucherItem));
        VoucherDetailsActivity.initIntent(getActivity());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance goes with its host, so instance() hands out a new one after this.
        if (voucherFragment == this)
            voucherFragment = null;
    }
}
