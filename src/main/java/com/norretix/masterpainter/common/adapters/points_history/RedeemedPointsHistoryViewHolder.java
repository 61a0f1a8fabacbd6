/*
 * Binds one redeemed-points row: the redeemed amount with the points label, the redemption time
 * formatted by PointsHistoryActivity with the flag false, and a row click that posts the adapter
 * position through EventBus. The compound drawables on the amount are cleared, so no icon shows,
 * unlike an earned row under Arabic.
 */
package com.norretix.masterpainter.common.adapters.points_history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.crmModel.commonModel.Point;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.events.OnAdapterItemSelectedEvent;
import com.norretix.masterpainter.views.activities.PointsHistoryActivity;

import org.greenrobot.eventbus.EventBus;

class RedeemedPointsHistoryViewHolder extends RecyclerView.ViewHolder {

    RedeemedPointsHistoryViewHolder(View v) {
        super(v);
    }

    public void onBind(Point point) {
        TextView pointsText = itemView.findViewById(R.id.item_points_tv);
        TextView pointsDateText = itemView.findViewById(R.id.item_points_date);
        LinearLayout parent = itemView.findViewById(R.id.item_points_parent);

        String pointsValue = point.getPointsRedeemed() + " " + itemView.getContext().getString(R.string.points);
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects changes made to the list
                // after this row was bound.
                EventBus.getDefault().post(new OnAdapterItemSelectedEvent(getAdapterPosition()));
            }
        });
        pointsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        pointsText.setText(pointsValue);
        try {
            // If conversion throws, the date is left blank.
            pointsDateText.setText(PointsHistoryActivity.convertDateString(point.getRedeemedTime(), false));
        } catch (Exception ignored) {
            pointsDateText.setText("");
        }
    }
}
