/*
 * Binds one update row: the title text, a banner image loaded through Utilities with a default
 * drawable, and a click handler on the row container. A click posts an OnAdapterItemSelectedEvent
 * on the default EventBus that carries the row's adapter position, so whichever subscriber
 * receives that event handles the selection, not the holder.
 */
package com.norretix.masterpainter.common.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.crmModel.responseModel.DataItem;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.events.OnAdapterItemSelectedEvent;
import com.norretix.masterpainter.common.utils.Utilities;

import org.greenrobot.eventbus.EventBus;

class UpdatesViewHolder extends RecyclerView.ViewHolder {
    UpdatesViewHolder(View v){
        super(v);
    }

    void onBind(DataItem dataItem){
        ImageView updateImage = itemView.findViewById(R.id.item_update_iv);
        TextView updateText = itemView.findViewById(R.id.item_update_tv);
        // Views are looked up again on every bind rather than kept in fields, so each call works
        // on the itemView this holder currently owns.
        LinearLayout parent = itemView.findViewById(R.id.item_update_parent);

        updateText.setText(dataItem.getTitle());

        // default_image serves as both the placeholder and the error image. Without a URL the load
        // of no image cancels a recycled row's pending load and shows the placeholder.
        if(dataItem.getBannerimage() != null && !dataItem.getBannerimage().isEmpty())
            Utilities.loadImageUsingPicasso(itemView.getContext(), updateImage, dataItem.getBannerimage(), R.drawable.default_image, R.drawable.default_image);
        else
            Utilities.loadImageUsingPicasso(itemView.getContext(), updateImage, null, R.drawable.default_image, R.drawable.default_image);

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row is bound, so it
                // reflects inserts or removals made since binding.
                EventBus.getDefault().post(new OnAdapterItemSelectedEvent(getAdapterPosition()));
            }
        });
    }
}
