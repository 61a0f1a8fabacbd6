/*
 * Lists redeemable ResponseItem entries, inflating item_redeem_list for each row. RedeemViewHolder
 * fills the title, point cost and image, and posts click events.
 */
package com.norretix.masterpainter.common.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.crmModel.responseModel.ResponseItem;
import com.norretix.masterpainter.R;

import java.util.ArrayList;

public class RedeemAdapter extends RecyclerView.Adapter<RedeemViewHolder> {

    /**
     * Public backing list read by getItemCount and onBindViewHolder; an empty list renders no
     * rows.
     */
    public ArrayList<ResponseItem> redeemList = new ArrayList<>();

    @Override
    public RedeemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_redeem_list, parent, false);
        return new RedeemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RedeemViewHolder holder, int position) {
        holder.onBind(redeemList.get(position));
    }

    @Override
    public int getItemCount() {
        return redeemList.size();
    }
}
