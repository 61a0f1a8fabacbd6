/*
 * Maps the "data" list of an updates reply and makes it Parcelable. writeToParcel stores the list
 * with writeTypedList, and CREATOR rebuilds it with createTypedArrayList.
 */
package com.norretix.common.crmModel.responseModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the updates content (items under "data"), Parcelable for UpdatesActivity.
 */
public class Updates implements Parcelable {

    @SerializedName("data")
    private List<DataItem> data;

    public Updates() {
    }

    /**
     * Reads the list back with DataItem.CREATOR, matching writeToParcel. If the two sides differ
     * in order or type, the Parcel is read out of step.
     */
    protected Updates(Parcel in) {
        data = in.createTypedArrayList(DataItem.CREATOR);
    }

    public void setData(List<DataItem> data) {
        this.data = data;
    }

    public List<DataItem> getData() {
        return data;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
    }

    public static final Creator<Updates> CREATOR = new Creator<Updates>() {
        @Override
        public Updates createFromParcel(Parcel in) {
            return new Updates(in);
        }

        @Override
        public Updates[] newArray(int size) {
            return new Updates[size];
        }
    };
}
