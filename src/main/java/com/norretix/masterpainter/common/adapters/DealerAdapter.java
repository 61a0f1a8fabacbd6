/*
 * List adapter for dealer search results, showing each store's name and a description with its
 * distance. A Filter matches the typed text against the full list held in the public allDealerList
 * and rewrites dealerList in place with the matches. When nothing matches, or the constraint is
 * null, it restores the full list instead. Callers must fill allDealerList before filtering,
 * because it starts empty.
 */
package com.norretix.masterpainter.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.norretix.common.crmModel.commonModel.StoreWIthDistance;
import com.norretix.masterpainter.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DealerAdapter extends ArrayAdapter implements Filterable {

    private final Context context;
    private List<StoreWIthDistance> dealerList;
    /**
     * The unfiltered source for the filter. It must be a different list object from dealerList,
     * because publishResults clears dealerList before copying from here; a shared list would be
     * emptied.
     */
    public List<StoreWIthDistance> allDealerList = new ArrayList<>();

    public DealerAdapter(Context context, int textViewResourceId, List<StoreWIthDistance> dealers) {

        // The same dealers list is passed to the superclass and kept as dealerList, and getCount
        // and getView read only dealerList.
        super(context, textViewResourceId, dealers);
        Timber.i("DealerAdapter");
        this.context = context;

        this.dealerList = dealers;
    }


    @Override
    public int getCount() {
        return dealerList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getDealersView(position, convertView, parent);
    }

    private View getDealersView(int position, View convertView, ViewGroup
            parent) {

        Timber.i("getDealersView listSize = %s, pos = %s", dealerList.size(),
                position);

        // inflate the layout for each list row
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        View row = inflater.inflate(R.layout.item_search_dealer, parent, false);

        TextView dName = row.findViewById(R.id.item_dealer_name_tv);

        TextView dAdd = row.findViewById(R.id.item_dealer_add_tv);

        dName.setText(dealerList.get(position).getStoreName());

        // Distance is shown with one decimal using the default locale, so 2.46 becomes "… - 2.5
        // KM", and some locales use a comma as the decimal separator.
        dAdd.setText(dealerList.get(position).getStoreDescription() + " - " +
                String.format("%.1f", dealerList.get(position).getDistance()) + " KM");
        return row;
    }

    @Override
    public Filter getFilter() {
        Timber.i("getFilter list = %s", dealerList);

        Timber.i("getFilter all list = %s", allDealerList);


       // A new Filter is built on each call, and it reads allDealerList as it stands when
       // filtering runs.
       return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                Timber.i("performFiltering const = %s", constraint);

                FilterResults result = new FilterResults();

                List filteredList = new ArrayList();

                // With a null constraint the result keeps count 0, which publishResults treats as
                // "show everything".
                if (constraint != null) {


                    for (StoreWIthDistance data : allDealerList) {

                        // This is a case-insensitive substring match on the store name only. An
                        // empty constraint matches every store.
                        if (data.getStoreName().toLowerCase().contains(constraint.toString().toLowerCase())) {

                            filteredList.add(data);
                        }
                    }

                    Timber.i(" performFiltering constraints size = %S", filteredList);

                    Timber.i("performFiltering allSize = %S", filteredList);

                    result.values = filteredList;
                    result.count = filteredList.size();
                }

                return result;
            }


            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults result) {


                Timber.i("publishResults result = %S", result.count);
                // dealerList is emptied before either branch refills it, so it always ends up
                // holding either the matches or the whole of allDealerList.
                dealerList.clear();
                // Zero matches falls through to the restore branch, so the user sees the full list
                // rather than an empty one.
                if (result != null && result.count > 0) {

                    Timber.i("publishResults filter list");

                    List<Object> finalList = (List<Object>) result.values;

                    for (Object obj : finalList) {
                        if (obj instanceof StoreWIthDistance) {
                            dealerList.add((StoreWIthDistance) obj);
                        }
                    }


                    // The filtered branch calls notifyDataSetChanged, while the restore branch
                    // calls notifyDataSetInvalidated.
                    notifyDataSetChanged();
                } else {
                    Timber.i(" publishResults getBacK all list");

                    Timber.i("publishResults all list size = %S", allDealerList.size());

                    dealerList.addAll(allDealerList);
                    notifyDataSetInvalidated();
                }

                Timber.i("publishResults dealer size = %S", dealerList.size());
                Timber.i("publishResults allDealer size = %S", allDealerList.size());


            }

        };
    }
}
