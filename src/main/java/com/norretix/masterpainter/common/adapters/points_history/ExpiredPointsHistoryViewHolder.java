/*
 * Binds one expired-points row: the expired amount followed by the points label, and the expiry
 * date formatted by PointsHistoryActivity. Unlike the earned and redeemed rows it sets no click
 * listener, so tapping an expired row posts no selection event.
 */
package com.norretix.masterpainter.common.adapters.points_history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.crmModel.commonModel.ExpiredPointsItem;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.views.activities.PointsHistoryActivity;

import timber.log.Timber;

class ExpiredPointsHistoryViewHolder extends RecyclerView.ViewHolder {

    ExpiredPointsHistoryViewHolder(View v) {
        super(v);
    }

    public void onBind(ExpiredPointsItem point) {
        Timber.i("Expired onBind");

        TextView pointsText = itemView.findViewById(R.id.item_points_tv);
        TextView pointsDateText = itemView.findViewById(R.id.item_points_date);

        String pointsValue = point.getPoints() + " " + itemView.getContext().getString(R.string.points);

        // Clears all four compound drawables so no icon appears beside the expired amount.
        pointsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        pointsText.setText(pointsValue);
        try {
            // Uses the one-argument converter. If conversion throws, the date is left blank.
            pointsDateText.setText(PointsHistoryActivity.convertDateString(point.getExpiredOn()));
        } catch (Exception ignored) {
            pointsDateText.setText("");
        }
    }
}
