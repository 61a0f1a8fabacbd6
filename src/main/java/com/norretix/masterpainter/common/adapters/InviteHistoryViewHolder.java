/*
 * Binds one invite-history row or header row. For a history row, the text of the entry's header
 * decides its state: a header equal to the referral_active string shows points and an "accepted"
 * date, and any other header shows a reminder button and an "invited" date. Dates are reformatted
 * from "yyyy-MM-dd HH:mm:ss" to "dd.MM.yyyy", which drops the time. Tapping the reminder posts the
 * row's current position on the default EventBus.
 */
package com.norretix.masterpainter.common.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.events.OnAdapterItemSelectedEvent;
import com.norretix.masterpainter.common.utils.InviteeHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

class InviteHistoryViewHolder extends RecyclerView.ViewHolder {

    public InviteHistoryViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    void onBind(InviteeHolder inviteeHolder) {
        Timber.i("onBind");

        TextView mInviteeName = itemView.findViewById(R.id.item_invitee_title);
        TextView mInviteeDesc = itemView.findViewById(R.id.item_invitee_date);
        LinearLayout pointsLL = itemView.findViewById(R.id.points_parent);
        TextView mInviteeReminder = itemView.findViewById(R.id.item_invitee_reminder);

        mInviteeName.setText(inviteeHolder.getInviteeItem().getName() + " : " +
                inviteeHolder.getInviteeItem().getIdentifier());

        // The listener reads getAdapterPosition when tapped, not when bound, so the posted
        // position follows later inserts and removals. It is replaced on every bind.
        mInviteeReminder.setOnClickListener(v -> {
            OnAdapterItemSelectedEvent event = new OnAdapterItemSelectedEvent(getAdapterPosition());
            EventBus.getDefault().post(event);
        });

        // The state comes from comparing localized strings, so headers must be built from the same
        // referral_active resource for this match to hold.
        if (inviteeHolder.getHeader().equals(itemView.getContext()
                .getString(R.string.referral_active))) {
            mInviteeReminder.setVisibility(View.GONE);
            pointsLL.setVisibility(View.VISIBLE);

            try {
                mInviteeDesc.setText(itemView.getContext().getString(R.string.invite_history_accepted) +
                        convertDateString(inviteeHolder.getInviteeItem().getInvitedOn()));
            } catch (Exception e) {
                // date text is left unchanged when the date cannot be parsed
            }
        } else {
            pointsLL.setVisibility(View.GONE);
            mInviteeReminder.setVisibility(View.VISIBLE);

            try {
                mInviteeDesc.setText(itemView.getContext().getString(R.string.invite_history_invited) +
                        convertDateString(inviteeHolder.getInviteeItem().getInvitedOn()));
            } catch (Exception e) {
                // date text is left unchanged when the date cannot be parsed
            }
        }
    }

    /**
     * sdf.parse throws ParseException on text that does not fit the pattern, and the callers catch
     * it around setText.
     */
    private String convertDateString(String dateString) throws ParseException {

        Timber.i("convertDateString");

        // Both formatters use the default locale. They are built on each call rather than shared.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        return updateDateLabel(sdf.parse(dateString));
    }


    private String updateDateLabel(Date date) {

        Timber.i("updateDateLabel");
        String dateFormat = "dd.MM.yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return sdf.format(date);
    }

    void onBindHeader(String header) {
        TextView mInviteHeader = itemView.findViewById(R.id.invite_header_tv);

        mInviteHeader.setText(header);
    }
}
