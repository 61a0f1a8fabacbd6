/*
 * Binds one transaction line item, showing its description and its amount prefixed by the currency
 * code saved in preferences.
 */
package com.norretix.masterpainter.common.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.crmModel.commonModel.LineItemItem;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;

class TransactionLineItemViewHolder extends RecyclerView.ViewHolder {
    TransactionLineItemViewHolder(View itemView) {
        super(itemView);
    }

    public void onBind(LineItemItem item) {
        TextView lineItemDesc,
                lineItemQty;
        String amount;

        lineItemDesc = itemView.findViewById(R.id.item_desc_tv);
        lineItemQty = itemView.findViewById(R.id.item_qty_tv);

        // The currency code is read from AppSharedPreferences on every bind and joined with a
        // space: code INR and amount 250 give "INR 250".
        amount = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.CURRENCYCODE,"") + " " + item.getAmount();

        lineItemDesc.setText(item.getDescription());
        lineItemQty.setText(amount);
    }
}
