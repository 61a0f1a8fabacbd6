/*
 * Carries the result for one item, a success flag, code and message plus a Warnings object, filled
 * by Gson from success, code, message and warnings and read through getters only. Its parcel form
 * holds the three strings, written and read in that order.
 */
package com.norretix.common.crmModel.commonModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemStatus implements Parcelable {

    /**
     * Kept as text, so Gson turns a JSON true into the string true and a number 200 into 200, and
     * callers must compare strings.
     */
    @Expose
    @SerializedName("success")
    private String success;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("warnings")
    private Warnings warnings;

    /**
     * Read order must match writeToParcel's, since parcel values carry no names.
     */
    protected ItemStatus(Parcel in) {
        success = in.readString();
        code = in.readString();
        message = in.readString();
    }

    public static final Creator<ItemStatus> CREATOR = new Creator<ItemStatus>() {
        @Override
        public ItemStatus createFromParcel(Parcel in) {
            return new ItemStatus(in);
        }

        @Override
        public ItemStatus[] newArray(int size) {
            return new ItemStatus[size];
        }
    };

    public String getSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Warnings getWarnings()
    {
        return this.warnings;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(success);
        dest.writeString(code);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
