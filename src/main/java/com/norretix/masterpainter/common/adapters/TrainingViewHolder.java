/*
 * Binds one training row: the banner image via Utilities.loadImageUsingPicasso with default_image
 * fallbacks, the course name, and a line of city plus formatted creation date. Tapping the row
 * posts an OnAdapterItemSelectedEvent with the adapter position. The date is parsed as yyyy-MM-dd
 * HH:mm:ss and reformatted as dd MMM yyyy in the device locale.
 */
package com.norretix.masterpainter.common.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.crmModel.responseModel.TraininglinkItem;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.events.OnAdapterItemSelectedEvent;
import com.norretix.masterpainter.common.utils.Utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

class TrainingViewHolder extends RecyclerView.ViewHolder {

    TrainingViewHolder(View itemView) {
        super(itemView);
    }

    void onBind(TraininglinkItem trainingLinkItem) {
        ImageView trainingIcon;
        TextView courseName, courseDate;
        LinearLayout parent;

        trainingIcon = itemView.findViewById(R.id.item_training_iv);
        courseName = itemView.findViewById(R.id.item_training_name_tv);
        courseDate = itemView.findViewById(R.id.item_training_date_tv);
        parent = itemView.findViewById(R.id.item_training_parent);

        // The position is read when tapped, so it follows moves in the list, and it is -1
        // (NO_POSITION) for a row being removed.
        parent.setOnClickListener(v -> EventBus.getDefault().post(new OnAdapterItemSelectedEvent(getAdapterPosition())));

        Utilities.loadImageUsingPicasso(itemView.getContext(), trainingIcon, trainingLinkItem.getImagebanner(),
                R.drawable.default_image, R.drawable.default_image);

        courseName.setText(trainingLinkItem.getCoursename());
        // Any failure, such as a null createdAt or text that does not match the pattern, drops the
        // date and shows the city alone instead of "city, date".
        try {
            courseDate.setText(trainingLinkItem.getCity() + ", " + convertDateString(trainingLinkItem.getCreatedAt()));
        } catch (Exception e) {
            courseDate.setText(trainingLinkItem.getCity());
        }

    }

    private String convertDateString(String sourceDateString) throws ParseException {
        Timber.i("convertDateString");
        // No time zone is set, so the text is parsed and formatted in the same default zone and
        // the day shown is the day written. parse(String) stops once the pattern is matched, so
        // characters after the seconds are ignored.
        SimpleDateFormat sourceDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date sourceDate = sourceDateFormat.parse(sourceDateString);

        return updateDateLabel(sourceDate);
    }

    private String updateDateLabel(Date date) {
        Timber.i("updateDateLabel");
        // MMM gives the locale's short month name, so the month text changes with the device
        // language.
        String dateFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return sdf.format(date);
    }

}
