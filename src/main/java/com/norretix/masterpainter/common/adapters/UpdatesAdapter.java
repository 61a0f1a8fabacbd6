/*
 * Lists update DataItem entries using one of two row layouts, chosen once at construction. Rows
 * use item_updates when isFromHome is true and item_updates_vertical otherwise. UpdatesViewHolder
 * binds each entry from updatesDataList.
 */
package com.norretix.masterpainter.common.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.crmModel.responseModel.DataItem;
import com.norretix.masterpainter.R;

import java.util.ArrayList;

public class UpdatesAdapter extends RecyclerView.Adapter<UpdatesViewHolder> {

    /**
     * Public backing list; its size is the row count, and an empty list shows nothing.
     */
    public  ArrayList<DataItem> updatesDataList = new ArrayList<>();
    /**
     * Fixed for the adapter's lifetime, and viewType is not consulted, so every row of one adapter
     * uses the same layout.
     */
    private boolean isFromHome;

    public UpdatesAdapter(boolean isFromHome) {
        this.isFromHome = isFromHome;
    }

    @Override
    public UpdatesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view ;
        if(isFromHome){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_updates, parent, false);

        }else{
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_updates_vertical, parent, false);
        }

        return new UpdatesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UpdatesViewHolder holder, int position) {
        holder.onBind(updatesDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return updatesDataList.size();
    }
}
