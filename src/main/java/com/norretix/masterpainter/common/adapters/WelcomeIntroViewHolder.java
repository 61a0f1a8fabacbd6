/*
 * Sets item_intro_text of one welcome row to the text field of the given IntroData, looking the
 * view up again on each bind.
 */
package com.norretix.masterpainter.common.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.utils.IntroData;

class WelcomeIntroViewHolder extends RecyclerView.ViewHolder {

    public WelcomeIntroViewHolder(View v) {
        super(v);
    }

    public void onBind(IntroData introData) {
        TextView introText = itemView.findViewById(R.id.item_intro_text);
        introText.setText(introData.text);
    }
}
