/*
 * Checks that the product details screen builds its points grid from a product passed in a sticky
 * OnLaunchProductDetailsEvent, and that the screen still shows the product after being recreated.
 * The product is taken from the catalogue fetched through ProductsModel. Each test therefore
 * fetches first, then posts the sticky event before the activity is built, so the event is already
 * on the bus when the screen starts. The grid is read cell by cell from the table's rows.
 */
package com.norretix.masterpainter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.norretix.common.crmModel.responseModel.products.DataItem;
import com.norretix.common.crmModel.responseModel.products.Products;
import com.norretix.common.model.ApiResponse;
import com.norretix.masterpainter.common.events.OnLaunchProductDetailsEvent;
import com.norretix.masterpainter.common.models.ProductsModel;
import com.norretix.masterpainter.views.activities.ProductDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

public class ProductDetailsActivityTest extends StandInTest {

    /** The stand-in's active catalogue, fetched through the app's own model. */
    private static Products catalogue() {
        // The model answers through a callback. keep(reply) is passed as that callback argument,
        // and the test polls until the reference has been filled.
        AtomicReference<ApiResponse> reply = new AtomicReference<>();
        new ProductsModel().getAllProducts(keep(reply), CONTENT_KEY, "en");
        waitUntil(() -> reply.get() != null);
        // The body is cast to Products. A reply carrying any other body type would fail here with
        // a ClassCastException.
        return (Products) reply.get().getResponseBody();
    }

    private static String cell(TableLayout table, int row, int column) {
        // Row 0 is the header, with tier names starting at column 1. Each later row holds a
        // variant name in column 0, followed by the points for each tier.
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void showsTheProductsPointsGrid() {
        // Index 1 selects the second catalogue entry, which is the product the assertions below
        // describe.
        DataItem product = catalogue().getData().get(1);
        EventBus.getDefault().postSticky(new OnLaunchProductDetailsEvent(product));

        ProductDetailsActivity activity = launch(ProductDetailsActivity.class, ProductDetailsActivity::initIntent);

        assertEquals("Weather Shield", ((TextView) activity.findViewById(R.id.product_detail_name)).getText().toString());
        TableLayout table = activity.findViewById(R.id.product_detail_table);
        // One header row plus one row per variant, so this product has two variants.
        assertEquals(3, table.getChildCount());
        assertEquals("Bronze", cell(table, 0, 1));
        assertEquals("Gold", cell(table, 0, 3));
        assertEquals("Weather Shield 4L", cell(table, 1, 0));
        assertEquals("80.0", cell(table, 1, 1));
        assertEquals("95.0", cell(table, 1, 2));
        assertEquals("120.0", cell(table, 1, 3));
        assertEquals("Weather Shield 18L", cell(table, 2, 0));
        assertEquals("450.0", cell(table, 2, 3));
    }

    @Test
    public void aRecreatedScreenStillShowsTheProduct() {
        EventBus.getDefault().postSticky(new OnLaunchProductDetailsEvent(catalogue().getData().get(1)));
        // Built with a plain intent instead of launch so that the ActivityController is kept and
        // recreate can be called on it.
        ActivityController<ProductDetailsActivity> screen = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent(app(), ProductDetailsActivity.class)).setup();

        ProductDetailsActivity activity = screen.recreate().get(); // e.g. turned, or the language changed
        assertEquals("Weather Shield", ((TextView) activity.findViewById(R.id.product_detail_name)).getText().toString());
        TableLayout table = activity.findViewById(R.id.product_detail_table);
        assertEquals(3, table.getChildCount());
        assertEquals("Weather Shield 18L", cell(table, 2, 0));
    }
}
