/*
 * Shows welcome pages in a RecyclerView, one item_welcome_intro row per IntroData in introData,
 * and each row's text is set by WelcomeIntroViewHolder. Both the item count and binding read
 * introData, so callers fill it and then notify the adapter.
 */
package com.norretix.masterpainter.common.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.utils.IntroData;

import java.util.ArrayList;

public class WelcomeIntroAdapter extends RecyclerView.Adapter<WelcomeIntroViewHolder> {

    public ArrayList<Integer> imagList = new ArrayList<>();
    public ArrayList<IntroData> introData = new ArrayList<>();

    @Override
    public WelcomeIntroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_welcome_intro, parent, false);
        return new WelcomeIntroViewHolder(v);
    }

    @Override
    public void onBindViewHolder(WelcomeIntroViewHolder holder, int position) {
        holder.onBind(introData.get(position));
    }

    @Override
    public int getItemCount() {
        return introData.size();
    }
}
