/*
 * Gson model for a list of warnings read from the JSON key warning, with Parcelable support;
 * entries are untyped, so each keeps whatever shape Gson gives a plain Object.
 */
package com.norretix.common.crmModel.commonModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Warnings implements Parcelable {

    @SerializedName("warning")
    @Expose
    private ArrayList<Object> warning = null;

    protected Warnings(Parcel in) {
    }

    public static final Creator<Warnings> CREATOR = new Creator<Warnings>() {
        @Override
        public Warnings createFromParcel(Parcel in) {
            return new Warnings(in);
        }

        @Override
        public Warnings[] newArray(int size) {
            return new Warnings[size];
        }
    };

    /**
     * Returns the stored list itself, which stays null when no warning key was parsed.
     */
    public ArrayList<Object> getWarning() {
        return warning;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
