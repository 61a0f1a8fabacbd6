/*
 * Shows one product's title, its image and a points grid table with a row for each product variant
 * and columns for bronze, silver and gold values. The product arrives in a sticky
 * OnLaunchProductDetailsEvent handled on the main thread. After recreation it comes instead from
 * the Serializable extra that the handler stored in the intent. Both routes call populateData
 * after initViews has found the views, and setUpTable then builds the table in code.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norretix.common.crmModel.responseModel.products.DataItem;
import com.norretix.common.crmModel.responseModel.products.PointsgridItem;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.events.OnLaunchProductDetailsEvent;
import com.norretix.masterpainter.common.utils.Utilities;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ProductDetailsActivity extends BaseActivity {

    TextView productTitle;
    Toolbar productDetailToolbar;
    ImageView productIv;
    TableLayout productTable;
    /**
     * Intent extra key that holds the product as a Serializable DataItem.
     */
    private static final String PRODUCT = "product";

    @Override
    protected int getContentView() {
        return R.layout.activity_product_details;
    }

    @Override
    protected void init() {

        initViews();
        // A recreated screen (rotation, language) shows the product its intent kept.
        if (getIntent().hasExtra(PRODUCT))
            populateData((DataItem) getIntent().getSerializableExtra(PRODUCT));
    }

    private void initViews() {

        productDetailToolbar = findViewById(R.id.product_detail_toolbar);
        productTitle = findViewById(R.id.product_detail_name);
        productIv = findViewById(R.id.product_detail_iv);
        productTable = findViewById(R.id.product_detail_table);

        setSupportActionBar(productDetailToolbar);
        getSupportActionBar().setTitle("");

        String locale = AppSharedPreferences.getInstance().
                getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, "en");
        // Only "ar" gets the back icon rotated 180 degrees; the default when nothing is stored is
        // "en".
        if (locale.equals("ar"))
            productDetailToolbar.setNavigationIcon(getRotateDrawable(180f));
        else
            productDetailToolbar.setNavigationIcon(R.drawable.ic_back_icon);
        productDetailToolbar.setNavigationOnClickListener(v -> finish());

    }

    /**
     * Sticky, so the event posted before this screen started is delivered on subscription. It is
     * populated first, kept in the intent that a recreated screen gets again, and then removed,
     * so a later subscription does not rebuild the table from the same product.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLaunchProductDetailsEvent(OnLaunchProductDetailsEvent event) {
        Log.d("Product Details event", "GOT IT");
        populateData(event.productDetails);
        // The product is stored after populating; init reads it back with getSerializableExtra and
        // a cast to DataItem.
        getIntent().putExtra(PRODUCT, event.productDetails);
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void populateData(DataItem productDetails) {

        Timber.i("populateData");

        // productDetails is read without null checks for its title, image and points grid.
        productTitle.setText(productDetails.getProducttitle());
        Utilities.loadImageUsingPicasso(this, productIv, productDetails.getProductimage(), R.drawable.default_image, R.drawable.default_image);

        // setUpTable appends to the table without removing earlier rows, so each populateData call
        // adds another header and another set of rows.
        setUpTable(productDetails.getPointsgrid());
    }

    private void setUpTable(List<PointsgridItem> pointsgrid) {

        // The header row has a blank cell above the variant column, then bronze, silver and gold,
        // matching the order of the cells in each data row.
        TableRow tableHeaderRow = new TableRow(this);

        // Header cells get only text and the header background, with no explicit size or color.
        TextView headerNull = new TextView(this);
        headerNull.setText("");
        headerNull.setBackgroundResource(R.drawable.table_header_row_bg);
        tableHeaderRow.addView(headerNull);

        TextView headerBronze = new TextView(this);
        headerBronze.setText(getString(R.string.product_details_bronze));
        headerBronze.setBackgroundResource(R.drawable.table_header_row_bg);
        tableHeaderRow.addView(headerBronze);

        TextView headerSilver = new TextView(this);
        headerSilver.setText(getString(R.string.product_details_silver));
        headerSilver.setBackgroundResource(R.drawable.table_header_row_bg);
        tableHeaderRow.addView(headerSilver);

        TextView headerGold = new TextView(this);
        headerGold.setText(getString(R.string.product_details_gold));
        headerGold.setBackgroundResource(R.drawable.table_header_row_bg);
        tableHeaderRow.addView(headerGold);

        productTable.addView(tableHeaderRow);

        // Builds one row per grid item with four cells: the variant name, then its bronze, silver
        // and gold values as text. For example, a two-item grid yields three table rows counting
        // the header.
        for (int i = 0; i < pointsgrid.size(); i++) {

            TableRow tableRow = new TableRow(this);
            TextView tvProductVariant = new TextView(this);
            tvProductVariant.setText(pointsgrid.get(i).getProductvariant());
            // Data cells use 16sp text and the row background; the three value cells are also set
            // black, while the variant cell keeps its default color.
            tvProductVariant.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            tvProductVariant.setBackgroundResource(R.drawable.table_row_bg);
            tableRow.addView(tvProductVariant);

            TextView tvBronze = new TextView(this);
            // String.valueOf turns each value into text, so a numeric 25 shows as 25.
            tvBronze.setText(String.valueOf(pointsgrid.get(i).getBronzevalue()));
            tvBronze.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            tvBronze.setBackgroundResource(R.drawable.table_row_bg);
            tvBronze.setTextColor(getResources().getColor(R.color.black));
            tableRow.addView(tvBronze);

            TextView tvSilver = new TextView(this);
            tvSilver.setText(String.valueOf(pointsgrid.get(i).getSilvervalue()));
            tvSilver.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            tvSilver.setBackgroundResource(R.drawable.table_row_bg);
            tvSilver.setTextColor(getResources().getColor(R.color.black));
            tableRow.addView(tvSilver);

            TextView tvGold = new TextView(this);
            tvGold.setText(String.valueOf(pointsgrid.get(i).getGoldvalue()));
            tvGold.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            tvGold.setBackgroundResource(R.drawable.table_row_bg);
            tvGold.setTextColor(getResources().getColor(R.color.black));
            tableRow.addView(tvGold);

            productTable.addView(tableRow);

        }
    }

    /**
     * Starts the screen with no extras, so the product must already be posted as a sticky event
     * before the first display.
     */
    public static void initIntent(Context context) {

        Intent intent = new Intent(context, ProductDetailsActivity.class);
        context.startActivity(intent);
    }

}
