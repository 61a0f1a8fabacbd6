/*
 * Lists a transaction's LineItemItem entries, inflating item_points_lineitem for each one.
 * TransactionLineItemViewHolder shows the description and the amount prefixed with the stored
 * currency code.
 */
package com.norretix.masterpainter.common.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.crmModel.commonModel.LineItemItem;
import com.norretix.masterpainter.R;

import java.util.ArrayList;

public class TransactionLineItemAdapter extends RecyclerView.Adapter<TransactionLineItemViewHolder> {

    /**
     * Public backing list read by getItemCount and onBindViewHolder; an empty list shows no rows.
     */
    public ArrayList<LineItemItem> transactionLineItem = new ArrayList<>();

    @Override
    public TransactionLineItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_points_lineitem, parent, false);
        return new TransactionLineItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TransactionLineItemViewHolder holder, int position) {
        holder.onBind(transactionLineItem.get(position));
    }

    @Override
    public int getItemCount() {
        return transactionLineItem.size();
    }
}
