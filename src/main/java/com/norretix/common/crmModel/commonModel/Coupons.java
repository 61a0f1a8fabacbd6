/*
 * Wraps the coupon array of a JSON response and parcels it as a typed list, handing each element
 * to Coupon's own writeToParcel and CREATOR.
 */
package com.norretix.common.crmModel.commonModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Coupons implements Parcelable {
    @SerializedName("coupon")
    @Expose
    private ArrayList<Coupon> coupon = null;
    public static final Parcelable.Creator<Coupons> CREATOR = new Parcelable.Creator<Coupons>() {
        @Override
        public Coupons createFromParcel(Parcel source) {
            return new Coupons(source);
        }

        @Override
        public Coupons[] newArray(int size) {
            return new Coupons[size];
        }
    };

    /**
     * @return The coupon
     */
    public ArrayList<Coupon> getCoupon() {
        return coupon;
    }

    /**
     * A list written as null by writeTypedList reads back as null here, and an empty list reads
     * back as an empty list.
     */
    private Coupons(Parcel in) {
        coupon = in.createTypedArrayList(Coupon.CREATOR);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(coupon);
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
