package com.norretix.masterpainter.common.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.Util;
import com.norretix.masterpainter.R;

class NavigationItemViewHolder extends RecyclerView.ViewHolder {

    public NavigationItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * count is written as text on every bind; the label is shown when count is nonzero and
     * hidden when it is zero.
     */
    void onBind(String title, int count) {
        TextView titleTextView, countTextView;

        titleTextView = itemView.findViewById(R.id.item_navigation_title);
        countTextView = itemView.findViewById(R.id.item_navigation_count);

        titleTextView.setText(title);
        countTextView.setText(String.valueOf(count));

        if (count != 0) {
            Util.visible(countTextView);
        } else {
            countTextView.setVisibility(View.GONE);
        }
    }

}
