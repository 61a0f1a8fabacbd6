package com.norretix.masterpainter.common.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.crmModel.responseModel.Entity;
import com.norretix.masterpainter.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

class NotificationViewHolder extends RecyclerView.ViewHolder {

    NotificationViewHolder(final View itemView) {
        super(itemView);
    }

    public void onBind(Entity entity) {
        TextView title = itemView.findViewById(R.id.item_notification_title),
                date = itemView.findViewById(R.id.item_notification_date),
                msg = itemView.findViewById(R.id.item_notification_msg);
        title.setText(entity.getTitle());
        msg.setText(entity.getText());
        // Any failure while formatting the sent time, such as a parse error or a null value, is
        // caught here. The date label is then left blank.
        try {
            date.setText(convertDateString(entity.getSentTime()));
        } catch (Exception e) {
            e.printStackTrace();
            date.setText("");
        }

    }

    /**
     * Accepts text shaped like yyyy-MM-ddTHH:mm:ssZ and returns it day first as dd-MM-yyyy. The
     * 'Z' marks UTC, so the time is read in UTC and the day shown in the device's time zone.
     */
    private String convertDateString(String sentDateString) throws ParseException {
        Timber.i("convertDateString");
        SimpleDateFormat sentDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'",
                Locale.getDefault());
        sentDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date sentDate = sentDateFormat.parse(sentDateString);

        return updateDateLabel(sentDate);
    }

    private static String updateDateLabel(Date date) {
        Timber.i("updateDateLabel");
        String dateFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return sdf.format(date);
    }
}
