/*
 * Binds one redeemable item, showing its title and point value and loading its first image with
 * splash_logo as the fallback. A tap on the row posts a RedeemItemClickEvent carrying the whole
 * ResponseItem.
 */
package com.norretix.masterpainter.common.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.crmModel.responseModel.ResponseItem;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.events.RedeemItemClickEvent;
import com.norretix.masterpainter.common.utils.RoundRectCornerImageView;
import com.norretix.masterpainter.common.utils.Utilities;

import org.greenrobot.eventbus.EventBus;

class RedeemViewHolder extends RecyclerView.ViewHolder {
    public RedeemViewHolder(View itemView) {
        super(itemView);
    }

    public void onBind(ResponseItem responseItem) {
        TextView itemName = itemView.findViewById(R.id.item_redeem_tv),
                itemPoints = itemView.findViewById(R.id.item_redeem_points_tv);
        RoundRectCornerImageView itemImage = itemView.findViewById(R.id.item_redeem_iv);

        itemName.setText(responseItem.getTitle());
        // String.valueOf turns the value into text; if it is an int, passing it straight to
        // setText would be read as a string resource id.
        itemPoints.setText(String.valueOf(responseItem.getBrandPointRedeemValue()));

        itemView.findViewById(R.id.item_redeem_parent).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The event carries the item object captured at bind time, not a position, so
                // subscribers get the data itself even if the list later shifts.
                EventBus.getDefault().post(new RedeemItemClickEvent(responseItem));
            }
        });
        // Only the first image is loaded. When there are no images the placeholder
        // is shown, and a recycled row's pending load is cancelled.
        if(responseItem.getImages() != null && responseItem.getImages().size() > 0){
            Utilities.loadImageUsingPicasso(itemView.getContext(), itemImage, responseItem.getImages().get(0), R.drawable.splash_logo , R.drawable.splash_logo);
        } else {
            Utilities.loadImageUsingPicasso(itemView.getContext(), itemImage, null, R.drawable.splash_logo , R.drawable.splash_logo);
        }

    }

}
