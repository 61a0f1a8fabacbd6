/*
 * Shows a list of vouchers, one item_voucher_list row per entry in vouchersList, and hands binding
 * to VouchersViewHolder. The list is public and starts empty. Callers fill or replace it and then
 * notify the adapter, so that getItemCount and onBindViewHolder read the same contents.
 */
package com.norretix.masterpainter.common.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.model.response.VoucherItem;
import com.norretix.masterpainter.R;

import java.util.ArrayList;

public class VouchersAdapter extends RecyclerView.Adapter<VouchersViewHolder> {

    public ArrayList<VoucherItem> vouchersList = new ArrayList<>();

    @Override
    public VouchersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voucher_list, parent, false);
        return new VouchersViewHolder(v);
    }

    @Override
    public void onBindViewHolder(VouchersViewHolder holder, int position) {
        holder.onBind(vouchersList.get(position));
    }

    @Override
    public int getItemCount() {
        return vouchersList.size();
    }
}
