/*
 * RecyclerView adapter over the public languageList, showing one string per row. Tapping a row
 * posts an OnLanguageSelectedEvent carrying that row's string on the default EventBus, so
 * subscribers receive the text itself, not a position. Callers fill languageList and must notify
 * the adapter after changing it.
 */
package com.norretix.masterpainter.common.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.events.OnLanguageSelectedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    public List<String> languageList = new ArrayList<>();

    @NonNull
    @Override
    public LanguageAdapter.LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rowLayout = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_language_list, viewGroup, false);
        return new LanguageAdapter.LanguageViewHolder(rowLayout);
    }


    @Override
    public void onBindViewHolder(@NonNull LanguageAdapter.LanguageViewHolder languageViewHolder, int i) {
        // The index must be within languageList; it comes straight from RecyclerView's bind
        // position.
        languageViewHolder.onBind(languageList.get(i));

    }

    @Override
    public int getItemCount() {
        return languageList.size();
    }

    class LanguageViewHolder extends RecyclerView.ViewHolder {

        LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        void onBind(String itemEntity) {

            TextView language = itemView.findViewById(R.id.item_language_tv);

            language.setText(itemEntity);


            // The click listener captures the string from this bind, and it is replaced whenever a
            // recycled holder is bound to another row.
            itemView.setOnClickListener(v -> {

                OnLanguageSelectedEvent event = new OnLanguageSelectedEvent(itemEntity);

                EventBus.getDefault().post(event);

            });
        }
    }
}
