/*
 * Wraps the list found under the JSON key field and implements Parcelable, with CREATOR building
 * instances through the private Parcel constructor.
 */
package com.norretix.common.crmModel.commonModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExtendedFields implements Parcelable {

    private ExtendedFields(Parcel in) {
    }

    /**
     * Stores the given list itself, so later changes by the caller show through getField.
     */
    public void setField(ArrayList<Field> field)
    {
        this.field = field;
    }

    public ArrayList<Field> getField()
    {
        return this.field;
    }

    @Expose
    @SerializedName("field")
    private ArrayList<Field> field;

    /**
     * Leaves field null until setField or Gson fills it.
     */
    public ExtendedFields() {

    }

    /**
     * Zero flags the flattened form as holding no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<ExtendedFields> CREATOR = new Creator<ExtendedFields>() {
        @Override
        public ExtendedFields createFromParcel(Parcel in) {
            return new ExtendedFields(in);
        }

        @Override
        public ExtendedFields[] newArray(int size) {
            return new ExtendedFields[size];
        }
    };
}
