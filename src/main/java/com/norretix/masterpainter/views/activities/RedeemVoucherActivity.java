/*
 * Confirmation screen after a redemption that shows the voucher code, the server's response text
 * and the reward image, all read from the three extras initIntent writes. Close only finishes,
 * while the "my voucher" text posts a sticky ShowFragmentEvent carrying VoucherFragment.instance()
 * and then finishes.
 */
package com.norretix.masterpainter.views.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.base.BaseActivity;
import com.norretix.masterpainter.common.events.ShowFragmentEvent;
import com.norretix.masterpainter.common.utils.Utilities;
import com.norretix.masterpainter.views.fragments.VoucherFragment;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class RedeemVoucherActivity extends BaseActivity {

    ImageView redeemVoucherIv;
    TextView voucherNoTv;
    TextView voucherResponse;
    TextView myVoucher;
    ImageButton closeBtn;

    @Override
    protected int getContentView() {
        return R.layout.activity_redeem_earn;
    }

    @Override
    protected void init() {
        initViews();

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initViews() {
        redeemVoucherIv = findViewById(R.id.redeem_voucher_img);
        voucherNoTv = findViewById(R.id.redeem_no_tv);
        voucherResponse = findViewById(R.id.redeem_response_tv);
        myVoucher = findViewById(R.id.my_voucher_tv);
        closeBtn = findViewById(R.id.redeem_voucher_close_btn);


        // Without extras, the code, response text and image stay as the layout set them. The image may be null
        // when the reward had no images, and it is passed to the loader as is.
        if (getIntent().getExtras() != null) {
            // getString returns null for a missing key, and setText with null shows an empty view.
            voucherNoTv.setText(getIntent().getExtras().getString("voucherCode"));
            voucherResponse.setText(getIntent().getExtras().getString("voucherResponse"));
            String voucherImg = getIntent().getExtras().getString("voucherImage");
            Timber.i("voucherImg = %s",voucherImg);
            Utilities.loadImageUsingPicasso(this, redeemVoucherIv, voucherImg,
                    R.drawable.default_image, R.drawable.default_image);
        }

        myVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting sticky keeps the event on EventBus after this activity is gone, so a
                // subscriber that registers afterwards still receives it until someone removes it.
                EventBus.getDefault().postSticky(new ShowFragmentEvent(VoucherFragment.instance()));
                finish();
            }
        });
    }

    /**
     * The three keys here must match the ones initViews reads. Any argument may be null, and a
     * null code or response leaves its text view empty.
     */
    public static void initIntent(Context context, String voucherCode,
                                  String response, String voucherImage) {
        Timber.i("initIntent");
        Intent intent = new Intent(context, RedeemVoucherActivity.class);
        intent.putExtra("voucherCode", voucherCode);
        intent.putExtra("voucherResponse", response);
        intent.putExtra("voucherImage", voucherImage);
        context.startActivity(intent);
    }
}
