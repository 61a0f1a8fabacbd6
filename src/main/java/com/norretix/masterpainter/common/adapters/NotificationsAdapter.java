/*
 * Shows a list of inbox Entity objects in a RecyclerView, one item_notification row per entry, and
 * leaves the binding of each row to NotificationViewHolder.onBind.
 */
package com.norretix.masterpainter.common.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.crmModel.responseModel.Entity;
import com.norretix.masterpainter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds inbox notifications to item_notification rows, in list order.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationViewHolder> {

    /**
     * Callers fill or replace this list directly and must call a notify method themselves, because
     * nothing here tells the RecyclerView that it changed.
     */
    public List<Entity> list = new ArrayList<>();

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself but the parent's layout
        // params are still applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        holder.onBind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
