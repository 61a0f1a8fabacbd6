/*
 * Shows one of three points histories in a single RecyclerView: earned transactions, expired
 * points or redeemed points, chosen by the isEarnedPoints and isExpiredPoints flags. Each of the
 * four adapter methods tests the same flag combination to pick the list, the view type, the holder
 * class and the bind call. All three holders share the item_points_history layout.
 */
package com.norretix.masterpainter.common.adapters.points_history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norretix.common.crmModel.commonModel.ExpiredPointsItem;
import com.norretix.common.crmModel.commonModel.Point;
import com.norretix.common.crmModel.commonModel.TransactionItem;
import com.norretix.masterpainter.R;

import java.util.ArrayList;

import timber.log.Timber;

public class PointsHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The three public lists start empty and callers fill them. Only the list selected by the
     * flags is read.
     */
    public ArrayList<TransactionItem> earnedPointsList = new ArrayList<>();
    public ArrayList<Point> redeemedPointsList = new ArrayList<>();
    public ArrayList<ExpiredPointsItem> expiredPointsList = new ArrayList<>();

    /**
     * To switch lists, set both flags and then notify the adapter. getItemCount,
     * getItemViewType, onCreateViewHolder and onBindViewHolder must all see the same combination.
     */
    public boolean isEarnedPoints = true;


    public boolean isExpiredPoints = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_points_history, parent, false);
        // Each list has its own view type (getItemViewType), so a holder made for another list is
        // never reused here and the casts in onBindViewHolder match its class.
        if (isEarnedPoints && !isExpiredPoints)
            return new PointsHistoryViewHolder(v);
        else if (!isEarnedPoints && isExpiredPoints) {
            return new ExpiredPointsHistoryViewHolder(v);
        } else
            return new RedeemedPointsHistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Timber.i("onBindViewHolder earn = %S, exp = %S", isEarnedPoints, isExpiredPoints);

        if (isEarnedPoints && !isExpiredPoints)
            ((PointsHistoryViewHolder) holder).onBind(earnedPointsList.get(position));
        else if (!isEarnedPoints && isExpiredPoints) {
            ((ExpiredPointsHistoryViewHolder) holder).onBind(expiredPointsList.get(position));
        } else
            ((RedeemedPointsHistoryViewHolder) holder).onBind(redeemedPointsList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 means earned (earned true, expired false) and 1 means expired (earned false,
        // expired true). Every other combination gives 2, so with both flags false or both true
        // the redeemed list is shown.
        return isEarnedPoints && !isExpiredPoints ? 0 : !isEarnedPoints && isExpiredPoints ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        // Returns the size of whichever list the flags select, with the same precedence as
        // getItemViewType.
        if (isEarnedPoints && !isExpiredPoints)
            return earnedPointsList.size();
        else if (!isEarnedPoints && isExpiredPoints)
            return expiredPointsList.size();
        else
            return redeemedPointsList.size();
    }
}
