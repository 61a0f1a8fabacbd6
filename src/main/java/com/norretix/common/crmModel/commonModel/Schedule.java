/*
 * Holds one scheduled amount of points with its expiry date and program id, read by Gson from
 * points, expiry_date and program_id, or built by the three-argument constructor. It is read-only
 * once built and passes through Android parcels, where points is written as a double and the two
 * strings follow.
 */
package com.norretix.common.crmModel.commonModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Schedule implements Parcelable {

    @Expose
    @SerializedName("points")
    private double points;

    @Expose
    @SerializedName("expiry_date")
    private String expiryDate;

    @Expose
    @SerializedName("program_id")
    private String programId;


    /**
     * Reads points, expiryDate and programId in writeToParcel's order; readDouble pairs with
     * writeDouble, so changing either type shifts every value after it.
     */
    protected Schedule(Parcel in) {
        points = in.readDouble();
        expiryDate = in.readString();
        programId = in.readString();
    }

    public Schedule(double points,String expiry,String programId){
        this.points = points;
        this.expiryDate = expiry;
        this.programId = programId;
    }

    public static final Creator<Schedule> CREATOR = new Creator<Schedule>() {
        @Override
        public Schedule createFromParcel(Parcel in) {
            return new Schedule(in);
        }

        @Override
        public Schedule[] newArray(int size) {
            return new Schedule[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(points);
        dest.writeString(expiryDate);
        dest.writeString(programId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getPoints() {
        return points;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getProgramId() {
        return programId;
    }

}
