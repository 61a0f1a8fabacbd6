/*
 * Drives the points history screen through its three tabs against seeded replies. It checks the
 * rows each tab lists and that tapping an earned row opens a details screen listing the purchased
 * items. It also checks that tapping a redeemed row starts no activity and makes no event
 * subscriber throw. Each test logs in, sets a currency code and launches through openHistory, then
 * waits for the loading dialog to close before reading any list. After each tab switch, the main
 * looper is idled so the list shows that tab's rows before it is laid out and read.
 */
package com.norretix.masterpainter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.views.activities.PointsDetailsActivity;
import com.norretix.masterpainter.views.activities.PointsHistoryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class PointsHistoryTest extends StandInTest {

    /** Opens the history screen and waits until both replies (history, expired points) arrived. */
    private static PointsHistoryActivity openHistory() {
        logIn(PAINTER, BRAND, CONTENT_KEY, "en");
        // The details screen uses this currency code as the prefix of each amount, as in "AED
        // 160", so it must be set before launch.
        prefs().setStringPreference(Constants.Pref.CURRENCYCODE, "AED");
        PointsHistoryActivity activity = launch(PointsHistoryActivity.class, PointsHistoryActivity::initIntent);
        // Closing of the loading dialog is the signal that loading has finished. A dialog must
        // have been shown by this point, because getLatestDialog returns null when no dialog has
        // been shown.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static void selectTab(Activity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.points_tab_layout)).getTabAt(position).select();
        // Runs whatever the tab selection queued on the main thread, so the list holds the new
        // tab's rows before it is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Laying out within a 1000 by 2000 box binds each row that fits as a child view. Rows
        // below that height would not be visited by rows().
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** Each row's texts joined, e.g. "2000 Points | 11:00 AM, 10 May 2026". */
    private static List<String> rows(RecyclerView list, int first, int second) {
        List<String> rows = new ArrayList<>();
        // Only bound child views are visited, so the result gives the rows in on-screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(first)).getText() + " | "
                    + ((TextView) list.getChildAt(i).findViewById(second)).getText());
        }
        return rows;
    }

    @Test
    public void eachTabShowsItsRowsAndAnEarnedRowOpensItsLineItems() {
        PointsHistoryActivity history = openHistory();

        // The first tab is selected on launch and lists earned entries, newest first.
        RecyclerView earned = list(history, R.id.points_rv);
        assertEquals(List.of("2000 Points | 11:00 AM, 10 May 2026", "1200 Points | 02:05 PM, 20 Sep 2025",
                "1500 Points | 09:30 AM, 15 Mar 2025"), rows(earned, R.id.item_points_tv, R.id.item_points_date));
        // Clicking the second earned row must start PointsDetailsActivity. Robolectric only
        // records that intent, so it is replayed here to build the details screen by hand.
        earned.getChildAt(1).findViewById(R.id.item_points_parent).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        PointsDetailsActivity details = Robolectric.buildActivity(PointsDetailsActivity.class, next).setup().get();
        assertEquals("1200 Points", ((TextView) details.findViewById(R.id.item_points_tv)).getText().toString());
        assertEquals(List.of("Silk Emulsion 18L | AED 160"),
                rows(list(details, R.id.transaction_rv), R.id.item_desc_tv, R.id.item_qty_tv));

        selectTab(history, 1);
        assertEquals(List.of("400 Points | 12:00 PM, 15 Jul 2026", "1000 Points | 12:00 PM, 01 Jun 2026",
                "400 Points | 12:00 PM, 01 Oct 2025"), rows(list(history, R.id.points_rv), R.id.item_points_tv, R.id.item_points_date));

        // This tab shows points as a decimal, as in "1700.0", and shows a date with no time,
        // unlike the other two tabs.
        selectTab(history, 2);
        assertEquals(List.of("1700.0 Points | 15 Mar 2026"),
                rows(list(history, R.id.points_rv), R.id.item_points_tv, R.id.item_points_date));
    }

    /** EventBus catches what a subscriber throws and posts it as a SubscriberExceptionEvent. */
    public static class Thrown {
        final List<Throwable> causes = new ArrayList<>();

        @Subscribe
        public void on(SubscriberExceptionEvent event) {
            causes.add(event.throwable);
        }
    }

    @Test
    public void tappingARedeemedRowThrowsNothingAndOpensNothing() {
        PointsHistoryActivity history = openHistory();
        selectTab(history, 1);
        Thrown thrown = new Thrown();
        // Registered only after the tab switch, so only exceptions raised by the click below are
        // collected.
        EventBus.getDefault().register(thrown);

        list(history, R.id.points_rv).getChildAt(0).findViewById(R.id.item_points_parent).performClick();

        // An empty list means no subscriber threw. A null next activity means the redeemed row
        // opened no details screen.
        assertEquals(List.of(), thrown.causes);
        assertNull(shadowOf(history).getNextStartedActivity());
    }
}
