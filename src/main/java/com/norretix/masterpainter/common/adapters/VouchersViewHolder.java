/*
 * Binds one voucher row: the voucher's first image, a title chosen by the app's stored language,
 * and the cost followed by the points label. Clicking the row posts its adapter position through
 * EventBus.
 */
package com.norretix.masterpainter.common.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.model.response.VoucherItem;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.events.OnAdapterItemSelectedEvent;
import com.norretix.masterpainter.common.utils.Utilities;

import org.greenrobot.eventbus.EventBus;

class VouchersViewHolder extends RecyclerView.ViewHolder {

    VouchersViewHolder(View v) {
        super(v);
    }

    void onBind(VoucherItem item) {
        ImageView vouchersImage = itemView.findViewById(R.id.item_voucher_iv);
        TextView vouchersText = itemView.findViewById(R.id.item_voucher_tv);
        TextView voucherPoints = itemView.findViewById(R.id.item_voucher_points_tv);
        LinearLayout parent = itemView.findViewById(R.id.item_voucher_parent);

        parent.setOnClickListener(v -> EventBus.getDefault().post(new OnAdapterItemSelectedEvent(getAdapterPosition())));

        // Only the first image is shown. When the list is null or empty the placeholder is shown,
        // and a recycled row's pending load is cancelled.
        if (item.getImages() != null && item.getImages().size() > 0) {
            Utilities.loadImageUsingPicasso(itemView.getContext(), vouchersImage, item.getImages().get(0), R.drawable.default_image, R.drawable.default_image);

        } else {
            Utilities.loadImageUsingPicasso(itemView.getContext(), vouchersImage, null, R.drawable.default_image, R.drawable.default_image);
        }

        // The stored language code defaults to null, so when none is stored no experienceInfo
        // entry can match and the base title is used.
        String selectedLang = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.SELECTED_LANGUAGE_CODE, null);
        boolean isMatchLang = false;

        // getExperienceInfo() must not be null, since size() is called on it directly. The first
        // entry whose langCode equals the stored code wins: for code "ar" and entries coded "en"
        // then "ar", the second entry's title is shown. An empty list or no match falls back to
        // item.getTitle().
        if (item.getExperienceInfo().size() > 0) {
            for (int i = 0; i < item.getExperienceInfo().size(); i++) {
                if (selectedLang != null && selectedLang.equals(item.getExperienceInfo().get(i).getLangCode())) {
                    vouchersText.setText(item.getExperienceInfo().get(i).getTitle());
                    isMatchLang = true;
                    break;
                }
            }
        } else {
            vouchersText.setText(item.getTitle());
        }

        if (!isMatchLang)
            vouchersText.setText(item.getTitle());

        // The cost is joined to the localized points string with one space, so a cost of 500 shows
        // as 500, a space, then the label.
        voucherPoints.setText(item.getVoucherCost() + " " + itemView.getContext().getString(R.string.points));
    }
}
