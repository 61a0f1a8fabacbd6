/*
 * Holds the views of one item_navigation row, looked up once in the constructor, for
 * SideNavMenuAdapter to set directly.
 */
package com.norretix.masterpainter.common.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.masterpainter.R;

class SideNavMenuViewHolder extends RecyclerView.ViewHolder {

    TextView menuTitle, menuCount, menunew;
    FrameLayout parent;

    public SideNavMenuViewHolder(View view) {
        super(view);
        menuTitle = view.findViewById(R.id.item_navigation_title);
        menuCount = view.findViewById(R.id.item_navigation_count);
        // The "new" marker that the adapter shows or hides opposite the count label.
        menunew = view.findViewById(R.id.item_new);
        parent = view.findViewById(R.id.item_nav_parent);
    }
}
