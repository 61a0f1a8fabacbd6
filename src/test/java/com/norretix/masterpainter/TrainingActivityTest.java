/*
 * Checks the training list screen against the content served for CONTENT_KEY. Two courses are
 * listed in the content's order, and a tap opens the details screen, which still shows the course
 * after being recreated. A content key with no data leaves the list empty and shows the generic
 * error toast. The list fills asynchronously, so the tests poll the adapter or the toast before
 * reading.
 */
package com.norretix.masterpainter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.masterpainter.views.activities.TrainingActivity;
import com.norretix.masterpainter.views.activities.TrainingDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class TrainingActivityTest extends StandInTest {

    /**
     * The cast fails if the id names a view that isn't a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheActiveCoursesAndOpensOne() {
        logIn(PAINTER, BRAND, CONTENT_KEY, "en");
        TrainingActivity activity = launch(TrainingActivity.class, TrainingActivity::initIntent);
        RecyclerView list = activity.findViewById(R.id.training_rv);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Without a measure and layout pass the RecyclerView has no child views and getChildAt
        // returns null; the 4000-pixel height leaves room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);

        // Newest first, as the content holds them.
        assertEquals("Exterior coatings", text(list.getChildAt(0), R.id.item_training_name_tv));
        // The list row joins the place and the date, while the details screen below shows only the
        // place.
        assertEquals("Dubai, 15 Feb 2026", text(list.getChildAt(0), R.id.item_training_date_tv));
        assertEquals("Surface preparation basics", text(list.getChildAt(1), R.id.item_training_name_tv));

        list.getChildAt(0).findViewById(R.id.item_training_parent).performClick();
        // Robolectric records the intent instead of starting the activity, so the test builds the
        // details screen from it next.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainingDetailsActivity.class.getName(), next.getComponent().getClassName());

        // Building from the recorded intent gives the details screen exactly the extras the list
        // put in.
        ActivityController<TrainingDetailsActivity> shown = Robolectric.buildActivity(TrainingDetailsActivity.class, next).setup();
        assertEquals("Dubai", text(shown.get().findViewById(android.R.id.content), R.id.training_details_date));
        // Recreated (e.g. turned), the screen still shows the course.
        TrainingDetailsActivity details = shown.recreate().get();
        assertEquals("Exterior coatings", text(details.findViewById(android.R.id.content), R.id.training_details_tv));
        WebView description = details.findViewById(R.id.training_details_desc);
        // The description goes into a WebView through loadDataWithBaseURL, whose last call the
        // shadow keeps.
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("weather-proof coatings"));
    }

    @Test
    public void anEmptyTrainingListShowsTheCodesToast() {
        // A content key the server has no data for yields no courses.
        logIn(PAINTER, BRAND, "no_such_content", "en");
        TrainingActivity activity = launch(TrainingActivity.class, TrainingActivity::initIntent);

        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app().getString(R.string.toast_something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.training_rv)).getAdapter().getItemCount());
    }
}
