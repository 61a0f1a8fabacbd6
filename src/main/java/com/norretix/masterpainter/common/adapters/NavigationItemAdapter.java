/*
 * Feeds a list of strings to a RecyclerView. It inflates one item_navigation row per entry and
 * passes each string, with its position, to NavigationItemViewHolder.onBind.
 */
package com.norretix.masterpainter.common.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.masterpainter.R;

import java.util.ArrayList;

public class NavigationItemAdapter extends RecyclerView.Adapter<NavigationItemViewHolder> {

    /**
     * Public backing list that getItemCount and onBindViewHolder read directly, so an empty list
     * renders no rows.
     */
    public ArrayList<String> dataList = new ArrayList<>();

    @Override
    public NavigationItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_navigation, parent, false);
        return new NavigationItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NavigationItemViewHolder holder, int position) {
        // The position is passed as onBind's count argument. Row 0 gets a count of zero, so its
        // count label is hidden, while row 3 shows "3".
        holder.onBind(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
