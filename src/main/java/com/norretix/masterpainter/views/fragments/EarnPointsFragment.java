/*
 * Runs a points-earning flow as a six-page pager behind a four-step header: dealer, invoice, QR
 * code and confirm. initView binds either the default or the "ar_" set of header views, depending
 * on the stored language code, and wires the tab clicks. It then checks the fine-location
 * permission, and only once that is granted does setAdapter build the pages and select the first
 * one. Tab clicks and ShowEarnPointsFragmentsEvent messages both take the same route: showFragment
 * moves the pager, then handleFragmentSwitch restyles the header. The step pages and the shared
 * EarnPointsSelectedData are reached through their static instance() or getInstance() accessors,
 * and onDestroy discards that shared data.
 */
package com.norretix.masterpainter.views.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.adapters.FragmentAdapter;
import com.norretix.masterpainter.common.base.BaseFragment;
import com.norretix.masterpainter.common.events.ShowEarnPointsFragmentsEvent;
import com.norretix.masterpainter.common.utils.CustomViewPager;
import com.norretix.masterpainter.common.utils.EarnPointsSelectedData;
import com.norretix.masterpainter.views.fragments.earn_points.EarnPointsAddInvoiceFragment;
import com.norretix.masterpainter.views.fragments.earn_points.EarnPointsConfirmFragment;
import com.norretix.masterpainter.views.fragments.earn_points.EarnPointsInvoiceListFragment;
import com.norretix.masterpainter.views.fragments.earn_points.EarnPointsQRListFragment;
import com.norretix.masterpainter.views.fragments.earn_points.EarnPointsScanQRFragment;
import com.norretix.masterpainter.views.fragments.earn_points.EarnPointsSelectDealer;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class EarnPointsFragment extends BaseFragment {

    /**
     * Backing field for instance(), cleared in onDestroy only when it still points at the fragment
     * being destroyed.
     */
    private static EarnPointsFragment earnPointsFragment;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult,
     * so other permission results are ignored here.
     */
    private final int LOCATION_PERMISSION = 111;
    private ImageView menuIv;
    private TextView invoiceTv, scanQRTv, confirmTv, selectDealerTv;
    private CustomViewPager viewPager;
    /**
     * Connector bars between header steps; handleFragmentSwitch colours them to show how far the
     * flow has progressed.
     */
    private View invoiceViewBar, scanQRViewBar, confirmBar, endViewBar;
    private FragmentAdapter fragmentAdapter;

    /**
     * Returns one shared instance held in a static field, created on the first call and reused
     * until it is destroyed.
     */
    public static EarnPointsFragment instance() {
        if (earnPointsFragment == null) {
            earnPointsFragment = new EarnPointsFragment();
        }
        return earnPointsFragment;
    }

    @Override
    protected void init() {

    }

    @Override
    protected View getFragmentView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {

        // The view is not attached here because the caller returns it for the fragment host to
        // attach; initView runs before return, so all fields are bound by the time the view is
        // used.
        View view = inflater.inflate(R.layout.fragment_earn_points, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        Timber.i("initView");
        // The layout holds two header variants. Only one is shown, and only that one's tab views
        // get bound below.
        View arabicView = view.findViewById(R.id.earn_header_arabic);
        View defaultHeaderView = view.findViewById(R.id.earn_header_def);

        // Yields "en" when no language has been stored. Only "ar" and "en" change header
        // visibility. Any other code keeps the layout's default visibility.
        String lang = AppSharedPreferences.getInstance()
            .getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en");
        Timber.i("intView lang = %s", lang);

        if (lang != null) {
            if (lang.equalsIgnoreCase("ar")) {
                defaultHeaderView.setVisibility(View.GONE);
                arabicView.setVisibility(View.VISIBLE);
            } else if (lang.equalsIgnoreCase("en")) {
                arabicView.setVisibility(View.GONE);
                defaultHeaderView.setVisibility(View.VISIBLE);
            }
        }
        // The menu icon uses one id for both languages, unlike the step views below.
        menuIv = view.findViewById(R.id.earn_menu_iv);

        // Only "en" binds the default ids. "ar" and every other code bind the "ar_" ids, so an
        // unrecognised code ends up with the Arabic views bound while the layout's default header
        // visibility is left unchanged.
        if (lang.equalsIgnoreCase("en")) {
            selectDealerTv = view.findViewById(R.id.earn_points_dealer_tv);
            invoiceTv = view.findViewById(R.id.earn_points_invoice_tv);
            scanQRTv = view.findViewById(R.id.earn_points_qr_tv);
            confirmTv = view.findViewById(R.id.earn_points_confirm_tv);
            invoiceViewBar = view.findViewById(R.id.earn_points_invoice_bar);
            scanQRViewBar = view.findViewById(R.id.earn_points_qr_bar);
            confirmBar = view.findViewById(R.id.earn_points_confirm_bar);
            endViewBar = view.findViewById(R.id.earn_points_end_bar);
        } else {
            selectDealerTv = view.findViewById(R.id.ar_earn_points_dealer_tv);
            invoiceTv = view.findViewById(R.id.ar_earn_points_invoice_tv);
            scanQRTv = view.findViewById(R.id.ar_earn_points_qr_tv);
            confirmTv = view.findViewById(R.id.ar_earn_points_confirm_tv);
            invoiceViewBar = view.findViewById(R.id.ar_earn_points_invoice_bar);
            scanQRViewBar = view.findViewById(R.id.ar_earn_points_qr_bar);
            confirmBar = view.findViewById(R.id.ar_earn_points_confirm_bar);
            endViewBar = view.findViewById(R.id.ar_earn_points_end_bar);
        }

        // Within this class, pages change only through setCurrentItem calls in showFragment and
        // setAdapter.
        viewPager = view.findViewById(R.id.earn_points_container);
        viewPager.disableScroll(true);

        menuIv.setOnClickListener(v -> onNavigationClickListener());

        // This must follow the view binding above: when the permission is already held,
        // checkPermissions calls setAdapter at once, and that styles the tab views through
        // handleFragmentSwitch.
        checkPermissions();

        // The dealer tab responds only after a store has been recorded in the shared selection
        // data. Otherwise the click does nothing.
        selectDealerTv.setOnClickListener(v -> {
            Timber.i("selectDealer isAdded = %S",
                EarnPointsSelectDealer.instance().isAdded());
            if (EarnPointsSelectedData.getInstance().storeWIthDistance != null) {
                Timber.i("isAdded and store not null");
                showFragment(EarnPointsSelectDealer.instance());
                handleFragmentSwitch(EarnPointsSelectDealer.instance());
            }
        });

        // The invoice tab goes to the invoice list page (index 2), not the add-invoice page, and
        // only once an invoice list exists.
        invoiceTv.setOnClickListener(v -> {
            Timber.i("invoiceTv isAdded = %S", EarnPointsInvoiceListFragment.instance());
            if (EarnPointsSelectedData.getInstance().invoices != null) {
                Timber.i("isAdded and invoices not null");
                showFragment(EarnPointsInvoiceListFragment.instance());
                handleFragmentSwitch(EarnPointsInvoiceListFragment.instance());
            }
        });
        // The QR tab goes to the QR list page (index 4) and needs a non-null qrCodes list.
        scanQRTv.setOnClickListener(v -> {
            if (EarnPointsSelectedData.getInstance().qrCodes != null) {
                Timber.i("isAdded and qrCodes not null");
                showFragment(EarnPointsQRListFragment.instance());
                handleFragmentSwitch(EarnPointsQRListFragment.instance());
            }
        });
        // Confirm needs two things: the confirm page must already be added to a fragment manager,
        // and QR codes must exist. Either one missing makes the click a no-op.
        confirmTv.setOnClickListener(v -> {
            if (EarnPointsConfirmFragment.instance().isAdded()) {
                if (EarnPointsSelectedData.getInstance().qrCodes != null) {
                    Timber.i("isAdded and confirm not null");
                    showFragment(EarnPointsConfirmFragment.instance());
                    handleFragmentSwitch(EarnPointsConfirmFragment.instance());
                }
            }
        });
    }

    /**
     * Builds a new adapter on every call and installs it on the pager. It is reached from
     * checkPermissions when the permission is already granted, or from onRequestPermissionsResult
     * on a grant. Until one of those happens the pager has no adapter.
     */
    private void setAdapter() {
        Timber.i("setAdapter");
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager(),
            FragmentPagerAdapter.POSITION_NONE);
        fragmentAdapter.removeFragments();

        // Insertion order fixes the page indices that showFragment hard-codes (dealer 0 through
        // confirm 5); reordering these calls without updating it sends taps to the wrong page.
        fragmentAdapter.addFragment(EarnPointsSelectDealer.instance());
        fragmentAdapter.addFragment(EarnPointsAddInvoiceFragment.instance());
        fragmentAdapter.addFragment(EarnPointsInvoiceListFragment.instance());
        fragmentAdapter.addFragment(EarnPointsScanQRFragment.instance());
        fragmentAdapter.addFragment(EarnPointsQRListFragment.instance());
        fragmentAdapter.addFragment(EarnPointsConfirmFragment.instance());

        viewPager.setAdapter(fragmentAdapter);
        viewPager.setOffscreenPageLimit(0);

        // The no-argument Handler posts to the looper of the calling thread, which is the UI
        // thread during view creation. Page 0 is selected 150 ms later, while the header is styled
        // immediately below.
        Handler handler = new Handler();
        handler.postDelayed(() -> viewPager.setCurrentItem(0), 150);

        // Item 0 is the dealer page, so the header starts with the dealer step highlighted.
        handleFragmentSwitch(fragmentAdapter.getItem(0));
    }

    private void checkPermissions() {
        Timber.i("checkPermissions");
        // Because requestPermissions is called on the fragment, the result comes back to this
        // fragment's onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(),
            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // If permissions are not granted, request permissions.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                LOCATION_PERMISSION);
        } else {
            Timber.i("checkPermissions setAdapter");
            setAdapter();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults array, as with a cancelled dialog, does nothing. Only index 0 is
        // checked because exactly one permission is requested. A denial shows a toast and leaves
        // the pager without an adapter.
        if (requestCode == LOCATION_PERMISSION && (grantResults.length > 0)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showToast(getResources().getString(R.string.location_permission_granted));
                setAdapter();
            } else {
                showToast(getResources().getString(R.string.location_permissions_denied));
            }
        }
    }

    /**
     * Maps a page type to its adapter index. A fragment of any other type leaves the current page
     * unchanged.
     */
    private void showFragment(Fragment fragment) {
        Timber.i("showFragment fragment = %S", fragment.getClass().getSimpleName());
        if (fragment instanceof EarnPointsSelectDealer) {
            viewPager.setCurrentItem(0);
        } else if (fragment instanceof EarnPointsAddInvoiceFragment) {
            viewPager.setCurrentItem(1);
        } else if (fragment instanceof EarnPointsInvoiceListFragment) {
            viewPager.setCurrentItem(2);
        } else if (fragment instanceof EarnPointsScanQRFragment) {
            viewPager.setCurrentItem(3);
        } else if (fragment instanceof EarnPointsQRListFragment) {
            viewPager.setCurrentItem(4);
        } else if (fragment instanceof EarnPointsConfirmFragment) {
            viewPager.setCurrentItem(5);
        }
    }

    /**
     * Restyles the header for the step that frag belongs to. Pages pair up into steps: add-invoice
     * and invoice list share step two, and scan-QR and QR list share step three. Steps before the
     * current one get mobileRegexColor text and the completed icon, the current step gets accent
     * text and the selected icon, and later steps get white text with their default icons. Bars up
     * to the current step turn accent. For example, the QR list page marks dealer and invoice as
     * completed and QR as selected, and colours the invoice and QR bars accent while the confirm
     * and end bars stay white.
     */
    private void handleFragmentSwitch(Fragment frag) {
        if (frag != null) {
            Timber.i("handleFragmentSwitch frag = %s", frag);
        }
        // The dealer step paints all four bars confirm_field_bg. The fallback branch at the end
        // gives the same tab styling but white bars.
        if (frag instanceof EarnPointsSelectDealer) {
            Timber.i("EarnPointsSelectDealer");
            selectDealerTv.setTextColor(getResources().getColor(R.color.colorAccent));
            invoiceTv.setTextColor(getResources().getColor(R.color.white));
            scanQRTv.setTextColor(getResources().getColor(R.color.white));
            confirmTv.setTextColor(getResources().getColor(R.color.white));

            selectDealerTv.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_earn_points_selected, 0, 0);
            invoiceTv.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_earn_invoice_default, 0, 0);
            scanQRTv.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_earn_scanqr_default, 0, 0);
            confirmTv.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_earn_confirm_default, 0, 0);

            invoiceViewBar.setBackgroundColor(getResources().getColor(R.color.confirm_field_bg));
            scanQRViewBar.setBackgroundColor(getResources().getColor(R.color.confirm_field_bg));
            confirmBar.setBackgroundColor(getResources().getColor(R.color.confirm_field_bg));
            endViewBar.setBackgroundColor(getResources().getColor(R.color.confirm_field_bg));
        } else if (frag instanceof EarnPointsAddInvoiceFragment
            || frag instanceof EarnPointsInvoiceListFragment) {
            Timber.i("EarnPointsAddInvoiceFragment");

            selectDealerTv.setTextColor(getResources().getColor(R.color.mobileRegexColor));
            invoiceTv.setTextColor(getResources().getColor(R.color.colorAccent));
            scanQRTv.setTextColor(getResources().getColor(R.color.white));
            confirmTv.setTextColor(getResources().getColor(R.color.white));

            selectDealerTv.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_earn_points_completed, 0, 0);
            invoiceTv.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_earn_points_selected, 0, 0);
            scanQRTv.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_earn_scanqr_default, 0, 0);
            confirmTv.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_earn_confirm_default, 0, 0);

            invoiceViewBar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            scanQRViewBar.setBackgroundColor(getResources().getColor(R.color.white));
            confirmBar.setBackgroundColor(getResources().getColor(R.color.white));
            endViewBar.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (frag instanceof EarnPointsScanQRFragment
            || frag instanceof EarnPointsQRListFragment) {
            Timber.i("EarnPointsScanQRFragment");
            selectDealerTv.setTextColor(getResources().getColor(R.color.mobileRegexColor));
            invoiceTv.setTextColor(getResources().getColor(R.color.mobileRegexColor));
            scanQRTv.setTextColor(getResources().getColor(R.color.colorAccent));
            confirmTv.setTextColor(getResources().getColor(R.color.white));

            selectDealerTv.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_earn_points_completed, 0, 0);
            invoiceTv.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_earn_points_completed, 0, 0);
            scanQRTv.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_earn_points_selected, 0, 0);
            confirmTv.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_earn_confirm_default, 0, 0);

            invoiceViewBar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            scanQRViewBar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            confirmBar.setBackgroundColor(getResources().getColor(R.color.white));
            endViewBar.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (frag instanceof EarnPointsConfirmFragment) {
            selectDealerTv.setTextColor(getResources().getColor(R.color.mobileRegexColor));
            invoiceTv.setTextColor(getResources().getColor(R.color.mobileRegexColor));
            scanQRTv.setTextColor(getResources().getColor(R.color.mobileRegexColor));
            confirmTv.setTextColor(getResources().getColor(R.color.colorAccent));

            selectDealerTv.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_earn_points_completed, 0, 0);
            invoiceTv.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_earn_points_completed, 0, 0);
            scanQRTv.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_earn_points_completed, 0, 0);
            confirmTv.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_earn_points_selected, 0, 0);

            invoiceViewBar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            scanQRViewBar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            confirmBar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            endViewBar.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            // Reached for null or for any fragment type not listed above, including the first call
            // when the adapter has no matching page.
            Timber.i("handleFragmentSwitch else");
            selectDealerTv.setTextColor(getResources().getColor(R.color.colorAccent));
            invoiceTv.setTextColor(getResources().getColor(R.color.white));
            scanQRTv.setTextColor(getResources().getColor(R.color.white));
            confirmTv.setTextColor(getResources().getColor(R.color.white));

            selectDealerTv.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_earn_points_selected, 0, 0);
            invoiceTv.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_earn_invoice_default, 0, 0);
            scanQRTv.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_earn_scanqr_default, 0, 0);
            confirmTv.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.ic_earn_confirm_default, 0, 0);

            invoiceViewBar.setBackgroundColor(getResources().getColor(R.color.white));
            scanQRViewBar.setBackgroundColor(getResources().getColor(R.color.white));
            confirmBar.setBackgroundColor(getResources().getColor(R.color.white));
            endViewBar.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Receives page requests published on the event bus, presumably from the step pages
     * themselves, and applies the same two calls as a tab click, so the pager and the header stay
     * in step.
     */
    @Subscribe
    public void onShowEarnPointsFragmentEvent(ShowEarnPointsFragmentsEvent event) {
        Timber.i("onShowEarnPointsFragmentEvent fragment = %S", event.fragment);
        showFragment(event.fragment);
        handleFragmentSwitch(event.fragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Discards the shared selection (store, invoices, QR codes) that the tab click checks
        // read, so those checks start from whatever removeInstance leaves for the next getInstance
        // call.
        EarnPointsSelectedData.removeInstance();
        // The shared instance goes with its host, so instance() hands out a new one after this.
        if (earnPointsFragment == this)
            earnPointsFragment = null;
    }
}
