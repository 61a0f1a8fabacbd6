/*
 * RecyclerView adapter over the public inviteeList. Entries without an invitee item become header
 * rows, and all others become history rows. getItemViewType picks the type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder repeats the same null test to call the
 * matching bind method. Both kinds of row share one holder class.
 */
package com.norretix.masterpainter.common.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.utils.InviteeHolder;

import java.util.ArrayList;

import timber.log.Timber;

public class InviteHistoryAdapter extends RecyclerView.Adapter<InviteHistoryViewHolder> {

    public ArrayList<InviteeHolder> inviteeList = new ArrayList<>();

    /**
     * Type 1 is used for entries that have an invitee item and inflates the history row, while
     * type 0 is used for header-only entries.
     */
    private int INVITE_DATA_TYPE = 1;
    private int INVITE_HEADER_TYPE = 0;

    @Override
    @NonNull
    public InviteHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View rowLayout;
        // Any view type other than the data type, not just 0, gets the header layout.
        if (viewType == INVITE_DATA_TYPE) {
            rowLayout = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_invite_history, viewGroup, false);
            return new InviteHistoryViewHolder(rowLayout);

        } else {
            rowLayout = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_invite_header, viewGroup, false);

            return new InviteHistoryViewHolder(rowLayout);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull InviteHistoryViewHolder holder, int i) {

        Timber.i("onBindViewHolder pos = %s", i);

        // This null test must stay identical to the one in getItemViewType. Otherwise a header
        // layout could reach onBind, which looks up views that only the history layout has.
        if (inviteeList.get(i).getInviteeItem() != null) {
            holder.onBind(inviteeList.get(i));
        } else {
            holder.onBindHeader(inviteeList.get(i).getHeader());
        }
    }

    @Override
    public int getItemCount() {
        // inviteeList is public and mutated by callers, who must notify the adapter after each
        // change.
        return inviteeList.size();
    }

    @Override
    public int getItemViewType(int position) {

        return inviteeList.get(position).getInviteeItem() == null ? INVITE_HEADER_TYPE : INVITE_DATA_TYPE;
    }
}
