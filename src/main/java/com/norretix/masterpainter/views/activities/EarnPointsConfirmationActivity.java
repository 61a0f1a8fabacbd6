/*
 * A confirmation screen that shows the points awarded, received as the "AWARD_POINTS" string extra
 * set by initIntent. Opening it marks HomeActivity.isCustomerUpdated as true. Redeem posts a
 * sticky event asking for RedeemFragment and then finishes; scan and close just finish.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.events.ShowFragmentEvent;
import com.norretix.masterpainter.views.fragments.RedeemFragment;

import org.greenrobot.eventbus.EventBus;

public class EarnPointsConfirmationActivity extends BaseActivity {

    TextView pointsCountTv, redeemTv, scanTv;
    ImageButton closeIb;

    private String awardPoints;


    @Override
    protected void init() {
        // Null if the extra is absent, in which case the points text is left empty.
        awardPoints = getIntent().getStringExtra("AWARD_POINTS");
        initViews();

    }

    private void initViews() {
        pointsCountTv = findViewById(R.id.earn_points_tv);
        redeemTv = findViewById(R.id.redeem_tv);
        scanTv = findViewById(R.id.scan_tv);
        closeIb = findViewById(R.id.earn_close_btn);

        pointsCountTv.setText(awardPoints);
        // Set as soon as the views are initialised, whichever button the user then taps.
        HomeActivity.isCustomerUpdated = true;
        scanTv.setOnClickListener(view -> {
            finish();
        });
        redeemTv.setOnClickListener(view -> {
            // The event is posted sticky, so it stays available to a subscriber that registers
            // after this activity has finished.
            EventBus.getDefault().postSticky(new ShowFragmentEvent(RedeemFragment.instance()));
            finish();

        });
        closeIb.setOnClickListener(view -> {
            finish();

        });

    }

    /**
     * initialization intent to launch this activity
     *
     * @param context       from view
     * @param awardedPoints awarded points to customer
     */
    public static void initIntent(Context context, String awardedPoints) {
        Intent intent = new Intent(context, EarnPointsConfirmationActivity.class);
        intent.putExtra("AWARD_POINTS", awardedPoints);
        context.startActivity(intent);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_earn_points_confirmation;
    }
}
