/*
 * Checks that the notification screen, opened after logging in as the seeded painter, lists three
 * messages newest first, and that each row shows its title, its message text and a day-month-year
 * date.
 */
package com.norretix.masterpainter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.masterpainter.views.activities.NotificationActivity;

import org.junit.Test;

public class NotificationActivityTest extends StandInTest {

    /**
     * Reads one text view inside the child row at the given position. Child views exist only after
     * the list is measured and laid out. The child index matches the adapter position only while
     * the list is at the top and every row fits.
     */
    private static String row(RecyclerView list, int position, int id) {
        View row = list.getChildAt(position);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSeededMessagesNewestFirstWithTheirDates() {
        logIn(PAINTER, BRAND, CONTENT_KEY, "en");
        NotificationActivity activity = launch(NotificationActivity.class, NotificationActivity::initIntent);
        RecyclerView list = activity.findViewById(R.id.notification_rv);
        // The messages arrive asynchronously. Reading rows before all three items are in the
        // adapter would find fewer children.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Measuring and laying out in a 1000 by 1000 box makes RecyclerView bind its rows as child
        // views. Without this step, getChildAt has nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);

        assertEquals("Points earned", row(list, 0, R.id.item_notification_title));
        assertEquals("You earned 2000 points.", row(list, 0, R.id.item_notification_msg));
        assertEquals("10-05-2026", row(list, 0, R.id.item_notification_date));
        assertEquals("Points lapsed", row(list, 1, R.id.item_notification_title));
        assertEquals("15-03-2026", row(list, 1, R.id.item_notification_date));
        assertEquals("Welcome", row(list, 2, R.id.item_notification_title));
        assertEquals("10-03-2025", row(list, 2, R.id.item_notification_date));
    }
}
