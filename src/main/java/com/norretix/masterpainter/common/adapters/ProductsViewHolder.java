/*
 * Binds one product row. The product image is loaded through Utilities.loadImageUsingPicasso, with
 * default_image as both fallback drawables, and the title is set. A tap on the title or on the row
 * container posts an OnAdapterItemSelectedEvent carrying the row's adapter position.
 */
package com.norretix.masterpainter.common.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.crmModel.responseModel.products.DataItem;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.events.OnAdapterItemSelectedEvent;
import com.norretix.masterpainter.common.utils.Utilities;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

class ProductsViewHolder extends RecyclerView.ViewHolder {

    ProductsViewHolder(View itemView) {
        super(itemView);
    }

    void onBind(DataItem data) {
        ImageView productIcon;
        TextView productName;
        View parent;
        productIcon = itemView.findViewById(R.id.item_product_iv);
        productName = itemView.findViewById(R.id.item_product_name);
        parent = itemView.findViewById(R.id.item_product_parent);


        Utilities.loadImageUsingPicasso(itemView.getContext(), productIcon, data.getProductimage(),
                R.drawable.default_image, R.drawable.default_image);

        productName.setText(data.getProducttitle());
        // The title gets its own listener, so a tap on it is consumed here rather than by the
        // container's listener below; both post the same event.
        productName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.i("productName onClick");
                // getAdapterPosition is read at click time, not bind time, so the event follows
                // the row's current place; it is RecyclerView.NO_POSITION (-1) for a row being
                // removed.
                EventBus.getDefault().post(new OnAdapterItemSelectedEvent(getAdapterPosition()));
            }
        });
        parent.setOnClickListener(v -> EventBus.getDefault().post(new OnAdapterItemSelectedEvent(getAdapterPosition())));
    }

}
