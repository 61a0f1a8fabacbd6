/*
 * Drives the side navigation menu from a list of SideMenuItem. Each bind shows the title and picks
 * one of three badge states: the count when it is nonzero, a "new" marker when the count is zero
 * but the item is flagged new, or neither. Tapping a row that is flagged new clears the flag on
 * the item and in AppSharedPreferences, then refreshes the list. Every tap then posts a
 * MenuItemClickEvent for the item.
 */
package com.norretix.masterpainter.common.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.events.MenuItemClickEvent;
import com.norretix.masterpainter.common.utils.SideMenuItem;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class SideNavMenuAdapter extends RecyclerView.Adapter<SideNavMenuViewHolder> {
    public ArrayList<SideMenuItem> menuList = new ArrayList<>();

    @Override
    public SideNavMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_navigation, parent, false);
        return new SideNavMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SideNavMenuViewHolder holder, int position) {
        Timber.i("onBindViewHolder = %s", menuList.get(position).getTitle());
        SideMenuItem item = menuList.get(position);
        holder.menuTitle.setText(item.getTitle());
        holder.menuCount.setText(String.valueOf(item.getCount()));
        // The count wins over the new flag: an item with count 2 and isNew true shows "2" and
        // hides the marker.
        if (item.getCount() != 0) {
            holder.menunew.setVisibility(View.GONE);
            holder.menuCount.setVisibility(View.VISIBLE);
        } else if (item.isNew()) {
            holder.menunew.setVisibility(View.VISIBLE);
            holder.menuCount.setVisibility(View.GONE);
        } else {
            holder.menunew.setVisibility(View.GONE);
            holder.menuCount.setVisibility(View.GONE);
        }


        // item and position are captured at bind time; position is not re-read when the click
        // happens.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isNew()) {
                    item.setNew(false);
                    // Removing and re-adding the same object at the same index leaves the list
                    // order as it was; the flag change already lives on the object.
                    menuList.remove(position);
                    menuList.add(position, item);
                    // Rebinds every row, so on the next layout this row falls into the count or
                    // no-badge case instead of showing the marker.
                    notifyDataSetChanged();
                    // IS_NEW is one shared flag, set false when any item flagged new is tapped.
                    AppSharedPreferences.getInstance().setBooleanPreference(Constants.Pref.IS_NEW, false);
                }
                EventBus.getDefault().post(new MenuItemClickEvent(item));
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }
}
