/*
 * Displays product DataItem entries in a RecyclerView. Each row inflates item_products, and
 * ProductsViewHolder binds that item's image, title and click events.
 */
package com.norretix.masterpainter.common.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.crmModel.responseModel.products.DataItem;
import com.norretix.masterpainter.R;

import java.util.ArrayList;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsViewHolder> {

    /**
     * Public backing list; getItemCount reports its size, so an empty list shows no rows, and code
     * that edits it has to notify the adapter for the change to appear.
     */
    public ArrayList<DataItem> productsList = new ArrayList<>();

    @Override
    public ProductsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_products, parent, false);
        return new ProductsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductsViewHolder holder, int position) {
        // The index is bounded by getItemCount, which comes from this same list.
        holder.onBind(productsList.get(position));
    }

    @Override
    public int getItemCount() {
        return productsList.size();
    }
}
