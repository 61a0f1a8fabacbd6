package com.norretix.masterpainter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.norretix.common.crmModel.responseModel.DataItem;
import com.norretix.common.helper.LocationHelper;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.common.events.OnLaunchProductDetailsEvent;
import com.norretix.masterpainter.views.activities.ContactUsActivity;
import com.norretix.masterpainter.views.activities.HomeActivity;
import com.norretix.masterpainter.views.activities.NotificationActivity;
import com.norretix.masterpainter.views.activities.PointsHistoryActivity;
import com.norretix.masterpainter.views.activities.ProductDetailsActivity;
import com.norretix.masterpainter.views.activities.PromoActivity;
import com.norretix.masterpainter.views.activities.RedeemDetailsActivity;
import com.norretix.masterpainter.views.activities.RedeemVoucherActivity;
import com.norretix.masterpainter.views.activities.ReferPainterActivity;
import com.norretix.masterpainter.views.activities.TrainingActivity;
import com.norretix.masterpainter.views.activities.UpdatesActivity;
import com.norretix.masterpainter.views.activities.WebViewActivity;
import com.norretix.masterpainter.views.fragments.EarnPointsFragment;
import com.norretix.masterpainter.views.fragments.HomeFragment;
import com.norretix.masterpainter.views.fragments.ProductsFragment;
import com.norretix.masterpainter.views.fragments.RedeemFragment;
import com.norretix.masterpainter.views.fragments.VoucherFragment;
import com.norretix.masterpainter.views.fragments.earn_points.EarnPointsAddInvoiceFragment;
import com.norretix.masterpainter.views.fragments.earn_points.EarnPointsConfirmFragment;
import com.norretix.masterpainter.views.fragments.earn_points.EarnPointsInvoiceListFragment;
import com.norretix.masterpainter.views.fragments.earn_points.EarnPointsQRListFragment;
import com.norretix.masterpainter.views.fragments.earn_points.EarnPointsScanQRFragment;
import com.norretix.masterpainter.views.fragments.earn_points.EarnPointsSelectDealer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeActivityTest extends StandInTest {

    private static final String FRAUD_MARKED = "971507776655";

    /**
     * The fragments are singletons reached through instance(), so they are replaced before each
     * test to avoid sharing views and state between tests.
     */
    @Before
    public void newScreens() throws Exception {
        newSingletons(HomeFragment.class, RedeemFragment.class, EarnPointsFragment.class, ProductsFragment.class,
                VoucherFragment.class, EarnPointsSelectDealer.class, EarnPointsAddInvoiceFragment.class,
                EarnPointsInvoiceListFragment.class, EarnPointsScanQRFragment.class, EarnPointsQRListFragment.class,
                EarnPointsConfirmFragment.class);
        HomeActivity.isCustomerUpdated = false;
    }

    private static HomeActivity openHome(String mobile) {
        return openHome(mobile, BRAND, CONTENT_KEY);
    }

    private static HomeActivity openHome(String mobile, String brand, String contentKey) {
        logIn(mobile, brand, contentKey, "en");
        // Referrals are switched on so the referral menu row and tile appear in the expected
        // lists.
        prefs().setBooleanPreference(Constants.Pref.REFFERAL_ENABELED, true);
        prefs().setStringPreference(Constants.Pref.CAMPAIGN_TOKEN, "UAE-REF-2026");
        HomeActivity home = launch(HomeActivity.class, HomeActivity::initIntent);
        RecyclerView menu = home.findViewById(R.id.home_nav_rv);
        // The customer's name and a non-empty menu show that the profile and the menu have both
        // loaded.
        waitUntil(() -> text(home, R.id.nav_customer_name).length() > 0 && menu.getAdapter() != null
                && menu.getAdapter().getItemCount() > 0);
        return home;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Lays out at a fixed 1000 by 5000 so the list binds all its rows before getChildAt is used.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    /**
     * Collects one text per laid-out child in row order, so an index in the result is the child
     * index in the list.
     */
    private static List<String> rowTexts(RecyclerView list, int textId) {
        laidOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static Fragment shown(HomeActivity home) {
        // Fragment changes are committed asynchronously, so the container is polled until it holds
        // one.
        waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.home_container) != null);
        return home.getSupportFragmentManager().findFragmentById(R.id.home_container);
    }

    private static Intent next(Activity activity) {
        // waitUntil is run before the started intent is read, so an intent started by posted work
        // is recorded first.
        waitUntil(() -> true);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheCustomerUpdatesTilesAndAPromotion() {
        HomeActivity home = openHome(PAINTER);

        assertEquals("Omar", text(home, R.id.nav_customer_name));
        assertEquals("1200 " + home.getString(R.string.nav_header_points), text(home, R.id.nav_points_tv));
        assertEquals("Bronze Level", text(home, R.id.nav_level_tv));
        HomeFragment fragment = (HomeFragment) shown(home);
        View view = fragment.getView();
        waitUntil(() -> ((RecyclerView) view.findViewById(R.id.home_updates_rv)).getAdapter() != null);
        assertEquals("1200", ((TextView) view.findViewById(R.id.home_points)).getText().toString());
        assertEquals(List.of("Summer painting tips", "New training courses", "Our product range", "Double points weekend",
                "Meet Silk Emulsion"),
                rowTexts(view.findViewById(R.id.home_updates_rv), R.id.item_update_tv));
        assertEquals(List.of("Earn points", "Redeem", "My vouchers", "Products", "Refer a painter"),
                rowTexts(view.findViewById(R.id.home_quick_acc_rv), R.id.item_quick_access_tv));

        // The side menu counts the trainings (all that the content holds) and the vouchers.
        RecyclerView menu = home.findViewById(R.id.home_nav_rv);
        // The counts arrive after the titles, so the wait is for a count of 3 to appear.
        waitUntil(() -> rowTexts(menu, R.id.item_navigation_count).contains("3"));
        List<String> titles = rowTexts(menu, R.id.item_navigation_title);
        // Twelve rows, which include both the screens opened as activities and the fragments
        // checked below.
        assertEquals(12, titles.size());
        assertEquals("3", ((TextView) laidOut(menu).getChildAt(titles.indexOf("Trainings"))
                .findViewById(R.id.item_navigation_count)).getText().toString());
        assertEquals("3", ((TextView) menu.getChildAt(titles.indexOf("My vouchers"))
                .findViewById(R.id.item_navigation_count)).getText().toString());

        // The painter's level matches the seeded Bronze promotion.
        Intent promo = shadowOf(home).getNextStartedActivity();
        assertEquals(PromoActivity.class.getName(), promo.getComponent().getClassName());
    }

    @Test
    public void aPromotionForThePaintersCityOpensWhenItIsTheFirstRuleToMatch() {
        // The Saudi content's first rule that matches is the City rule for Riyadh, the painter's city.
        HomeActivity home = openHome("966551234567", "MPKSA", "ksa_content");
        Intent promo;
        do { // the request for the location permission comes too
            waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
            promo = shadowOf(home).getNextStartedActivity();
        } while (promo.getComponent() == null);
        assertEquals(PromoActivity.class.getName(), promo.getComponent().getClassName());
        // The promotion image is passed as the PROMOTION extra.
        assertEquals("http://127.0.0.1/img/promo_city.png", promo.getStringExtra("PROMOTION"));
    }

    @Test
    public void aCountryThatPromisesPointsShowsThePointsStillToBeAdded() {
        // With promised points on, Home shows the points still pending beside the balance.
        prefs().setBooleanPreference(Constants.Pref.PROMISED_POINTS, true);
        HomeActivity home = openHome("966551234567", "MPKSA", "ksa_content");

        View view = shown(home).getView();
        TextView delayed = view.findViewById(R.id.points_going_to_be_added);
        waitUntil(() -> delayed.getText().length() > 0);
        // For example, the seeded painter has 800 credited and 250 pending.
        assertEquals("250", delayed.getText().toString());
        assertEquals(View.VISIBLE, delayed.getVisibility());
        assertEquals("800", ((TextView) view.findViewById(R.id.home_points)).getText().toString());
    }

    @Test
    public void everyBottomBarItemSideMenuRowAndTileOpensItsScreen() {
        HomeActivity home = openHome(PAINTER);
        shown(home);
        // Drops the promotion and any other intents from startup, so only those from the taps
        // below are checked.
        shadowOf(home).clearNextStartedActivities();

        BottomNavigationView bottom = home.findViewById(R.id.home_bottom_nav);
        int[] items = {R.id.bottom_nav_earn_points, R.id.bottom_nav_redeem, R.id.bottom_nav_products,
                R.id.bottom_nav_voucher, R.id.bottom_nav_home};
        Class<?>[] fragments = {EarnPointsFragment.class, RedeemFragment.class, ProductsFragment.class,
                VoucherFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            bottom.setSelectedItemId(items[i]);
            waitUntil(() -> true);
            // Each bottom item must put its own fragment class in the container.
            assertEquals(fragments[i], shown(home).getClass());
        }

        // The active products of the catalogue, and the usable vouchers only (one has lapsed).
        bottom.setSelectedItemId(R.id.bottom_nav_products);
        View products = shown(home).getView();
        RecyclerView productList = products.findViewById(R.id.products_rv);
        waitUntil(() -> productList.getAdapter() != null && productList.getAdapter().getItemCount() > 0);
        // Two products are counted, the active ones only.
        assertEquals(2, productList.getAdapter().getItemCount());
        bottom.setSelectedItemId(R.id.bottom_nav_voucher);
        View vouchers = shown(home).getView();
        RecyclerView voucherList = vouchers.findViewById(R.id.voucher_rv);
        waitUntil(() -> voucherList.getAdapter() != null && voucherList.getAdapter().getItemCount() > 0);
        // Two vouchers are counted, leaving out the lapsed one.
        assertEquals(2, voucherList.getAdapter().getItemCount());

        // The menu icon of a fragment opens the drawer.
        vouchers.findViewById(R.id.voucher_menu_iv).performClick();
        DrawerLayout drawer = home.findViewById(R.id.home_drawer_layout);
        waitUntil(() -> {
            drawer.computeScroll(); // the drawer slides on frames that Robolectric does not draw
            return drawer.isDrawerOpen(Gravity.END);
        });

        // The drawer list is laid out again after opening, so its children exist for the clicks.
        RecyclerView menu = laidOut(home.findViewById(R.id.home_nav_rv));
        List<String> titles = rowTexts(menu, R.id.item_navigation_title);
        String[][] opens = {
                {"Refer a painter", ReferPainterActivity.class.getName()},
                {"Trainings", TrainingActivity.class.getName()},
                {"Points history", PointsHistoryActivity.class.getName()},
                {"FAQ", WebViewActivity.class.getName()},
                {"Contact us", ContactUsActivity.class.getName()},
                {"Legal", WebViewActivity.class.getName()},
                {"Notifications", NotificationActivity.class.getName()}};
        for (String[] row : opens) {
            laidOut(menu).getChildAt(titles.indexOf(row[0])).findViewById(R.id.item_nav_parent).performClick();
            // The row's title is the failure message, so a mismatch names the row.
            assertEquals(row[0], row[1], next(home).getComponent().getClassName());
        }
        String[][] shows = {{"Earn points", EarnPointsFragment.class.getName()}, {"Redeem", RedeemFragment.class.getName()},
                {"Products", ProductsFragment.class.getName()}, {"My vouchers", VoucherFragment.class.getName()},
                {"Home", HomeFragment.class.getName()}};
        // These rows switch the fragment in Home instead of starting an activity.
        for (String[] row : shows) {
            laidOut(menu).getChildAt(titles.indexOf(row[0])).findViewById(R.id.item_nav_parent).performClick();
            waitUntil(() -> true);
            assertEquals(row[0], row[1], shown(home).getClass().getName());
        }

        // "See all" lists the updates, in an intent parcelled as a device does; a row opens its
        // screen, a tile its fragment.
        View homeView = shown(home).getView();
        waitUntil(() -> ((RecyclerView) homeView.findViewById(R.id.home_updates_rv)).getAdapter() != null);
        homeView.findViewById(R.id.home_see_all_updated_tv).performClick();
        Intent all = next(home);
        assertEquals(UpdatesActivity.class.getName(), all.getComponent().getClassName());
        // Writing the intent to a parcel and reading it back checks that the extras survive
        // parcelling; setDataPosition(0) rewinds so reading starts at the first byte written.
        Parcel parcel = Parcel.obtain();
        all.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        UpdatesActivity updates = Robolectric.buildActivity(UpdatesActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();
        // The parcel goes back to the pool only after the intent has been read from it.
        parcel.recycle();
        RecyclerView rows = updates.findViewById(R.id.updates_rv);
        List<String> updateTitles = rowTexts(rows, R.id.item_update_tv);
        // An update row opens the screen its item points to, here the training list.
        rows.getChildAt(updateTitles.indexOf("New training courses")).findViewById(R.id.item_update_parent).performClick();
        assertEquals(TrainingActivity.class.getName(), next(updates).getComponent().getClassName());
        rows.getChildAt(updateTitles.indexOf("Meet Silk Emulsion")).findViewById(R.id.item_update_parent).performClick();
        assertEquals(ProductDetailsActivity.class.getName(), next(updates).getComponent().getClassName());
        // The product update hands its product to the details screen as a sticky event on the
        // default EventBus.
        assertEquals("Silk Emulsion", EventBus.getDefault().getStickyEvent(OnLaunchProductDetailsEvent.class)
                .productDetails.getProducttitle());
        // Tile 1 is the second quick-access tile, which opens the redeem fragment.
        laidOut(homeView.findViewById(R.id.home_quick_acc_rv)).getChildAt(1)
                .findViewById(R.id.item_quick_access_parent).performClick();
        waitUntil(() -> true);
        assertEquals(RedeemFragment.class, shown(home).getClass());
    }

    @Test
    public void anUpdateWithTargetingValuesTravelsInAParcel() {
        // Gson builds the item from JSON with a nested segment object, which the parcelled copy
        // must keep as a map.
        DataItem update = new Gson().fromJson("{\"title\": \"Bronze offer\", \"gender\": \"\", \"userslab\": \"Bronze\","
                + " \"segment\": {\"name\": \"new painters\"}, \"roadname\": \"Al Wasl Road\"}", DataItem.class);
        Parcel parcel = Parcel.obtain();
        update.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        DataItem copy = DataItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("Bronze offer", copy.getTitle());
        assertEquals("Bronze", copy.getUserslab());
        assertEquals(Map.of("name", "new painters"), copy.getSegment());
        assertEquals("Al Wasl Road", copy.getRoadname());
    }

    @Test
    public void eachHomeScreenAsksForTheLocationPermissionItself() throws Exception {
        // A fresh LocationHelper singleton, so nothing from earlier tests has recorded the
        // permission request.
        newSingletons(LocationHelper.class);
        openHome(PAINTER);
        HomeActivity again = openHome(PAINTER);
        // A second Home must ask again on its own, rather than rely on a request made by the
        // first.
        assertNotNull(shadowOf(again).getLastRequestedPermission());
    }

    /**
     * Shows the redeem tab, waits for rewards and category tabs, then taps the named reward and
     * builds the details screen from the started intent.
     */
    private static RedeemDetailsActivity openReward(HomeActivity home, String title) {
        ((BottomNavigationView) home.findViewById(R.id.home_bottom_nav)).setSelectedItemId(R.id.bottom_nav_redeem);
        View redeem = shown(home).getView();
        RecyclerView rewards = redeem.findViewById(R.id.redeem_rv);
        waitUntil(() -> rewards.getAdapter() != null && rewards.getAdapter().getItemCount() > 0
                && ((TabLayout) redeem.findViewById(R.id.redeem_cat_tab)).getTabCount() > 0);
        List<String> names = rowTexts(rewards, R.id.item_redeem_tv);
        // Cleared just before the click, so next returns the details intent and not anything
        // started earlier.
        shadowOf(home).clearNextStartedActivities();
        laidOut(rewards).getChildAt(names.indexOf(title)).findViewById(R.id.item_redeem_parent).performClick();
        Intent details = next(home);
        return Robolectric.buildActivity(RedeemDetailsActivity.class, details).setup().get();
    }

    @Test
    public void redeemingARewardDeductsItsCostAndIssuesAVoucher() {
        HomeActivity home = openHome(PAINTER);
        shown(home);
        ((BottomNavigationView) home.findViewById(R.id.home_bottom_nav)).setSelectedItemId(R.id.bottom_nav_redeem);
        View redeem = shown(home).getView();
        waitUntil(() -> ((TextView) redeem.findViewById(R.id.redeem_points_tv)).getText().length() > 0);
        assertEquals("1200", ((TextView) redeem.findViewById(R.id.redeem_points_tv)).getText().toString());
        TabLayout tabs = redeem.findViewById(R.id.redeem_cat_tab);
        // Three reward categories are expected as tabs.
        waitUntil(() -> tabs.getTabCount() == 3);

        RedeemDetailsActivity details = openReward(home, "Coffee Voucher AED 25");
        assertEquals("Coffee Voucher AED 25", text(details, R.id.redeem_name));
        details.findViewById(R.id.redeem_now_tv).performClick();
        // The details screen finishes once the voucher is issued and starts the voucher screen.
        waitUntil(details::isFinishing);

        Intent voucherIntent = shadowOf(details).getNextStartedActivity();
        RedeemVoucherActivity voucher = Robolectric.buildActivity(RedeemVoucherActivity.class, voucherIntent).setup().get();
        String code = text(voucher, R.id.redeem_no_tv);
        // The issued code is ten characters long.
        assertEquals(10, code.length());
        assertEquals("Voucher issued", text(voucher, R.id.redeem_response_tv));
        // The coffee voucher costs 400: 1200 before, 800 after.
        assertEquals(800, server.customer(PAINTER).get("loyalty_points").getAsInt());
        // The flag tells Home to reload the customer.
        assertTrue(HomeActivity.isCustomerUpdated);

        // "My vouchers" lists the new voucher.
        voucher.findViewById(R.id.my_voucher_tv).performClick();
        waitUntil(() -> shown(home) instanceof VoucherFragment);
        RecyclerView list = shown(home).getView().findViewById(R.id.voucher_rv);
        // The new voucher joins the two usable ones already listed, making three.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aRewardBeyondTheBalanceOrAFraudMarkedPainterGetsNoVoucher() {
        HomeActivity home = openHome(PAINTER);
        shown(home);
        RedeemDetailsActivity details = openReward(home, "Cordless Power Drill");
        details.findViewById(R.id.redeem_now_tv).performClick();
        // The refusal shows as a toast whose text mentions points, the balance stays 1200, and no
        // screen is started.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().toLowerCase().contains("points"));
        assertEquals(1200, server.customer(PAINTER).get("loyalty_points").getAsInt());
        assertEquals(null, shadowOf(details).getNextStartedActivity());

        // Clears the earlier toast, so the wait below ends only on a new one.
        ShadowToast.reset();
        HomeActivity marked = openHome(FRAUD_MARKED);
        shown(marked);
        // The marked painter's balance is read first, because the test compares it rather than
        // assuming a seeded amount.
        int before = server.customer(FRAUD_MARKED).get("loyalty_points").getAsInt();
        RedeemDetailsActivity refused = openReward(marked, "Coffee Voucher AED 25");
        refused.findViewById(R.id.redeem_now_tv).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(refused.getString(R.string.fraud_customer), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.customer(FRAUD_MARKED).get("loyalty_points").getAsInt());
    }

    private static int observers(LifecycleOwner owner) {
        // Counts the observers registered on the owner's LifecycleRegistry, to spot observers
        // added again on each refresh.
        return ((LifecycleRegistry) owner.getLifecycle()).getObserverCount();
    }

    @Test
    public void aWebLinkThatNoAppOpensShowsAMessage() {
        HomeActivity home = openHome(PAINTER);
        RecyclerView updates = shown(home).getView().findViewById(R.id.home_updates_rv);
        waitUntil(() -> updates.getAdapter() != null);
        // With activity checking on, Robolectric's startActivity fails when no activity resolves
        // the intent, so the app must handle the failure.
        shadowOf(app()).checkActivities(true); // no browser is installed
        ShadowToast.reset();
        List<String> titles = rowTexts(updates, R.id.item_update_tv);
        updates.getChildAt(titles.indexOf("Summer painting tips")).findViewById(R.id.item_update_parent).performClick();
        assertEquals(home.getString(R.string.toast_something_went_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeShownAgainOrARedeemScreenResumedLeavesNoObserverBehind() {
        prefs().setBooleanPreference(Constants.Pref.PROMISED_POINTS, true);
        HomeActivity home = openHome("966551234567", "MPKSA", "ksa_content");
        Fragment fragment = shown(home);
        TextView delayed = fragment.getView().findViewById(R.id.points_going_to_be_added);
        waitUntil(() -> delayed.getText().length() > 0);
        // The count sums Home's observers and those of the fragment's view lifecycle owner, since
        // either could collect new observers on refresh.
        int before = observers(home) + observers(fragment.getViewLifecycleOwner());
        BottomNavigationView bottom = home.findViewById(R.id.home_bottom_nav);
        for (int i = 0; i < 2; i++) {
            // The field is cleared before each reselect, so the wait proves a fresh load filled
            // it.
            delayed.setText("");
            bottom.setSelectedItemId(R.id.bottom_nav_home);
            waitUntil(() -> delayed.getText().length() > 0);
        }
        assertEquals(before, observers(home) + observers(fragment.getViewLifecycleOwner()));

        bottom.setSelectedItemId(R.id.bottom_nav_redeem);
        Fragment redeem = shown(home);
        TextView points = redeem.getView().findViewById(R.id.redeem_points_tv);
        waitUntil(() -> points.getText().length() > 0);
        before = observers(redeem);
        for (int i = 0; i < 2; i++) {
            points.setText("");
            // Lowering the maximum state to STARTED and raising it back to RESUMED pauses and
            // resumes the fragment without rebuilding it.
            home.getSupportFragmentManager().beginTransaction().setMaxLifecycle(redeem, Lifecycle.State.STARTED).commitNow();
            home.getSupportFragmentManager().beginTransaction().setMaxLifecycle(redeem, Lifecycle.State.RESUMED).commitNow();
            waitUntil(() -> points.getText().length() > 0);
        }
        // Two resumes must not leave more observers than before them.
        assertEquals(before, observers(redeem));
    }

    @Test
    public void aScreenBuiltAgainLeavesNoObserverOfItsOldView() {
        HomeActivity home = openHome(PAINTER);
        BottomNavigationView bottom = home.findViewById(R.id.home_bottom_nav);
        int[] items = {R.id.bottom_nav_home, R.id.bottom_nav_products, R.id.bottom_nav_voucher};
        int[] lists = {R.id.home_updates_rv, R.id.products_rv, R.id.voucher_rv};
        for (int i = 0; i < items.length; i++) {
            bottom.setSelectedItemId(items[i]);
            Fragment fragment = shown(home);
            RecyclerView list = fragment.getView().findViewById(lists[i]);
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            // Measured after the list has loaded, so registrations made during loading are already
            // counted.
            int before = observers(home) + observers(fragment);
            // Detaching destroys the fragment's view and attaching builds a new one, so the
            // observers tied to the old view must be gone.
            home.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
            home.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
            RecyclerView rebuilt = fragment.getView().findViewById(lists[i]);
            waitUntil(() -> rebuilt.getAdapter() != null && rebuilt.getAdapter().getItemCount() > 0);
            // The class name is the failure message, so a mismatch names the screen.
            assertEquals(fragment.getClass().getSimpleName(), before, observers(home) + observers(fragment));
        }
    }
}
