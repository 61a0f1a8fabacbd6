/*
 * Shows the home screen's quick-access tiles, one per QuickAccessEnum value in list. Each row
 * inflates item_home_quick_access and receives the shared redeemCount.
 */
package com.norretix.masterpainter.common.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.events.QuickAccessEnum;

import java.util.ArrayList;

public class QuickAccessAdapter extends RecyclerView.Adapter<QuickAccessViewHolder> {

    /**
     * One count shared by all tiles; only the REDEEM tile shows it, as a badge, and a new value
     * appears only after rows are rebound.
     */
    public int redeemCount = 0;
    public ArrayList<QuickAccessEnum> list = new ArrayList<>();

    @Override
    public QuickAccessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_quick_access, parent, false);
        return new QuickAccessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuickAccessViewHolder holder, int position) {
        holder.onBind(list.get(position), redeemCount);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
