/*
 * Read-only record of a fraud status, who marked it and when it was changed, filled by Gson from
 * status, marked_by and modified_on. It also travels through Android parcels: writeToParcel writes
 * the three strings, and the Parcel constructor reads them back in the same order, with CREATOR as
 * the entry point.
 */
package com.norretix.common.crmModel.commonModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FraudDetails implements Parcelable {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("marked_by")
    private String markedBy;

    @Expose
    @SerializedName("modified_on")
    private String modifiedOn;

    /**
     * Must read status, markedBy and modifiedOn in exactly the order writeToParcel writes them,
     * since parcel values carry no names.
     */
    protected FraudDetails(Parcel in) {
        status = in.readString();
        markedBy = in.readString();
        modifiedOn = in.readString();
    }

    public static final Creator<FraudDetails> CREATOR = new Creator<FraudDetails>() {
        @Override
        public FraudDetails createFromParcel(Parcel in) {
            return new FraudDetails(in);
        }

        @Override
        public FraudDetails[] newArray(int size) {
            return new FraudDetails[size];
        }
    };

    public String getStatus()
    {
        return this.status;
    }

    public String getMarkedBy()
    {
        return this.markedBy;
    }

    public String getModifiedOn()
    {
        return this.modifiedOn;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(markedBy);
        dest.writeString(modifiedOn);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
