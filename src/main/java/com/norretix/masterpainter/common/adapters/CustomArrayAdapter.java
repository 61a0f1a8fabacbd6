/*
 * Spinner adapter that draws either country rows (flag plus display name) or city rows, depending
 * on which constructor built it. The mode is fixed by which list is non-null, and getCount,
 * getView and getDropDownView all branch on that same test. Both the closed spinner and its
 * dropdown go through getDropDownView, so they look alike.
 */
package com.norretix.masterpainter.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretix.common.crmModel.commonModel.DataItem;
import com.norretix.common.crmModel.responseModel.CitiesData;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.utils.Utilities;

import java.util.List;

import timber.log.Timber;

public class CustomArrayAdapter extends ArrayAdapter implements Filterable {

    private Context context;
    private List<DataItem> dataList;
    private List<CitiesData> citiesList;

    /**
     * Country mode. The list is not handed to the superclass, so the ArrayAdapter's own storage
     * stays empty and getCount below supplies the size.
     */
    public CustomArrayAdapter(Context context, int textViewResourceId,
                              List<DataItem> countries) {

        super(context, textViewResourceId);

        this.context = context;

        this.dataList = countries;

    }

    /**
     * City mode. The argument order differs from the country constructor so the two overloads can
     * be told apart. dataList stays null, which selects the city rows.
     */
    public CustomArrayAdapter(List<CitiesData> citiesList, Context context, int textViewResourceId) {

        super(context, textViewResourceId);
        this.context = context;
        this.citiesList = citiesList;

    }


    /**
     * Routing the closed view through getDropDownView keeps the selected item drawn the same way
     * as the dropdown rows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Timber.i("getView");
        return getDropDownView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        // A non-null dataList counts the country rows, even when it is empty, as in
        // getDropDownView; otherwise the cities are counted.
        return dataList != null ? dataList.size() : citiesList.size();
    }

    /**
     * Item ids are just positions, so they shift whenever the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {

        Timber.i("getDropDownView");

        // A null dataList is the only signal for city mode. A country adapter whose list is set to
        // null would switch to reading citiesList.
        return dataList != null ? getCountriesView(position, convertView, parent) :
                getCitiesView(position, convertView, parent);


    }

    private View getCountriesView(int position, View convertView, ViewGroup
            parent) {

        Timber.i("getCustomeView listSize = %s, pos = %s", dataList.size(),
                position);

        // inflate the layout for each list row
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on every call and convertView is ignored, so nothing from a
        // recycled row can leak into this one.
        View row = inflater.inflate(R.layout.item_country_flag, parent, false);

        ImageView icon = row.findViewById(R.id.item_flag);


        TextView name = row.findViewById(R.id.item_country_name);

        name.setText(dataList.get(position).getDisplayname());

        // Set the image from imageUrl

        Utilities.loadImageUsingPicasso(context, icon, dataList.get(position).getCountryflag(),
                R.drawable.splash_logo, R
                        .drawable.splash_logo);


        return row;
    }

    private View getCitiesView(int position, View convertView, ViewGroup
            parent) {


        Timber.i("getCitiesView listSize = %s, pos = %s", citiesList.size(),
                position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // convertView is ignored here too, and each city row is inflated fresh.
        View row = inflater.inflate(R.layout.item_cities_spinner, parent, false);

        TextView name = row.findViewById(R.id.item_cities_name);

        // Position 0 always shows the "select province" prompt, so citiesList element 0 is a
        // placeholder whose display value is never shown; real cities start at index 1.
        if (position != 0)
            name.setText(citiesList.get(position).getDisplayvalue());
        else
            name.setText(row.getContext().getString(R.string.registration_select_provice));


        return row;
    }


}
