/*
 * Lists training courses from TraininglinkItem entries, inflating item_training_list for each row.
 * TrainingViewHolder fills each row and reports taps by position.
 */
package com.norretix.masterpainter.common.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.crmModel.responseModel.TraininglinkItem;
import com.norretix.masterpainter.R;

import java.util.ArrayList;

public class TrainingAdapter extends RecyclerView.Adapter<TrainingViewHolder> {

    /**
     * Public backing list; its size is the row count, and the adapter position posted on a tap is
     * an index into it.
     */
    public ArrayList<TraininglinkItem> trainingList = new ArrayList<>();

    @Override
    public TrainingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_training_list, parent, false);
        return new TrainingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TrainingViewHolder holder, int position) {
        holder.onBind(trainingList.get(position));
    }


    @Override
    public int getItemCount() {
        return trainingList.size();
    }
}
