/*
 * Binds one earned-points row: the transaction's issued points with the points label, its billing
 * time formatted by PointsHistoryActivity, and a click handler that posts the row's adapter
 * position through EventBus. When the stored language is Arabic, a forward icon is placed at the
 * start of the points text.
 */
package com.norretix.masterpainter.common.adapters.points_history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.crmModel.commonModel.TransactionItem;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.events.OnAdapterItemSelectedEvent;
import com.norretix.masterpainter.views.activities.PointsHistoryActivity;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

class PointsHistoryViewHolder extends RecyclerView.ViewHolder {

    PointsHistoryViewHolder(View v) {
        super(v);
    }

    public void onBind(TransactionItem point) {
        TextView pointsText = itemView.findViewById(R.id.item_points_tv);
        TextView pointsDateText = itemView.findViewById(R.id.item_points_date);
        LinearLayout parent = itemView.findViewById(R.id.item_points_parent);

        // point.getPoints() must not be null, since getIssued() is called on it directly.
        String pointsValue = point.getPoints().getIssued() + " " + itemView.getContext().getString(R.string.points);

        Timber.i("onBind date = %S", point.getBillingTime());

        // The language code defaults to "en" when none is stored, and the test ignores case, so
        // "AR" also matches. For any other code the drawables are left as they are. The language
        // is the same for the whole list, so every row gets the same result.
        if(AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE,"en")
                .equalsIgnoreCase("ar"))
            pointsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_forword_dr, 0, 0, 0);

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OnAdapterItemSelectedEvent(getAdapterPosition()));
            }
        });
        pointsText.setText(pointsValue);
        try {
            // Passes false to the two-argument converter. If conversion throws, the date is left
            // blank.
            pointsDateText.setText(PointsHistoryActivity.convertDateString(point.getBillingTime(), false));
        } catch (Exception ignored) {
            pointsDateText.setText("");
        }
    }
}
