/*
 * Renders one quick-access tile and routes taps on it. onBind picks the background, icon and title
 * for the QuickAccessEnum value, shows a count badge only for REDEEM, and installs a click
 * listener on the tile container. A tap builds the matching fragment and posts it in a
 * ShowFragmentEvent on the default EventBus. REFER_A_PAINTER instead posts a ClickEvent with
 * REFER_A_PAINTER_CLICKED and builds no fragment.
 */
package com.norretix.masterpainter.common.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.events.ClickEvent;
import com.norretix.masterpainter.common.events.QuickAccessEnum;
import com.norretix.masterpainter.common.events.ShowFragmentEvent;
import com.norretix.masterpainter.common.utils.EarnPointsSelectedData;
import com.norretix.masterpainter.views.fragments.EarnPointsFragment;
import com.norretix.masterpainter.views.fragments.ProductsFragment;
import com.norretix.masterpainter.views.fragments.RedeemFragment;
import com.norretix.masterpainter.views.fragments.VoucherFragment;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

class QuickAccessViewHolder extends RecyclerView.ViewHolder {

    /**
     * Text carried by the ClickEvent posted when the refer-a-painter tile is tapped.
     */
    public static final String REFER_A_PAINTER_CLICKED = "Refer a Painter Clicked";

    QuickAccessViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * count is the adapter's redeemCount and matters only for REDEEM. The holder keeps no fields,
     * so views are looked up again on every bind.
     */
    void onBind(QuickAccessEnum quickAccessItem, int count) {
        Timber.i("onBind count = %s", count);
        FrameLayout parent;
        ImageView quickAccessIcon;
        TextView quickAccessTitle;
        TextView tv_new_points;

        parent = itemView.findViewById(R.id.item_quick_access_parent);
        quickAccessIcon = itemView.findViewById(R.id.item_quick_access_iv);
        quickAccessTitle = itemView.findViewById(R.id.item_quick_access_tv);
        tv_new_points = itemView.findViewById(R.id.item_new_points);
        // Each named branch sets the background, icon, title and badge state itself, so a recycled
        // tile that showed another item is reset. Every branch except REDEEM hides the badge.
        switch (quickAccessItem) {

            case EARN_POINTS:
                parent.setBackgroundResource(R.drawable.home_quick_access_yellow_bg);
                quickAccessIcon.setImageResource(R.drawable.ic_earn_points_icon_big);
                quickAccessTitle.setText(R.string.bottom_nav_earn);
                tv_new_points.setVisibility(View.GONE);
                break;
            case REDEEM:
                parent.setBackgroundResource(R.drawable.home_quick_access_redeem);
                quickAccessIcon.setImageResource(R.drawable.ic_redeem_icon_big);
                quickAccessTitle.setText(R.string.bottom_nav_redeem);
                // Only this branch checks for a missing badge view; the others assume it exists. A
                // zero count hides the badge.
                if (tv_new_points != null) {
                    if (count != 0) {
                        tv_new_points.setVisibility(View.VISIBLE);
                    } else {
                        tv_new_points.setVisibility(View.GONE);
                    }
                    // Text is set even when the badge is hidden: count 0 writes "0" into a GONE
                    // view, while count 5 shows "5".
                    tv_new_points.setText(String.valueOf(count));
                }
                break;
            case VOUCHER:
                parent.setBackgroundResource(R.drawable.home_quick_access_blue_bg);
                quickAccessIcon.setImageResource(R.drawable.voucher_icon_big);
                quickAccessTitle.setText(R.string.bottom_nav_voucher);
                tv_new_points.setVisibility(View.GONE);
                break;
            case PRODUCTS:
                parent.setBackgroundResource(R.drawable.home_quick_access_yellow_bg);
                quickAccessIcon.setImageResource(R.drawable.ic_products_icon_big);
                quickAccessTitle.setText(R.string.bottom_nav_product);
                tv_new_points.setVisibility(View.GONE);
                break;
            case REFER_A_PAINTER:
                parent.setBackgroundResource(R.drawable.home_quick_access_redeem);
                quickAccessIcon.setImageResource(R.drawable.ic_refer_a_painter_bg);
                quickAccessTitle.setText(R.string.side_nav_refer);
                tv_new_points.setVisibility(View.GONE);
            default:
                break;
        }

        // The lambda captures quickAccessItem from this bind. Rebinding a recycled holder replaces
        // the listener with one for the new item.
        parent.setOnClickListener(view -> {
            Timber.i("onItemClick");
            Fragment newFragment = null;
            switch (quickAccessItem) {
                case EARN_POINTS:
                    Timber.i("Earn clicked");
                    // Clears the stored EarnPointsSelectedData instance before
                    // EarnPointsFragment.instance() is called; the other tiles leave it untouched.
                    EarnPointsSelectedData.removeInstance();
                    newFragment = EarnPointsFragment.instance();
                    break;

                case REDEEM:
                    Timber.i("REDEEM clicked");
                    newFragment = RedeemFragment.instance();
                    break;
                case VOUCHER:
                    Timber.i("VOUCHER clicked");
                    newFragment = VoucherFragment.instance();
                    break;

                case PRODUCTS:
                    Timber.i("PRODUCTS clicked");
                    newFragment = ProductsFragment.instance();
                    break;
                // No fragment is built here, so newFragment stays null and only the ClickEvent is
                // posted.
                case REFER_A_PAINTER:
                    EventBus.getDefault().post(new ClickEvent(REFER_A_PAINTER_CLICKED));
                    break;
            }
            // Skips posting for REFER_A_PAINTER and for any enum value without a case, since both
            // leave newFragment null.
            if (newFragment != null) {
                EventBus.getDefault().post(new ShowFragmentEvent(newFragment));
            }
        });
    }

}
