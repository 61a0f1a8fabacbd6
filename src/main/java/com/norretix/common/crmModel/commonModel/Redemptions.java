/*
 * Wraps the list of Redemption under the JSON key redemption and parcels it as a typed list, using
 * Redemption.CREATOR to rebuild each element.
 */
package com.norretix.common.crmModel.commonModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class Redemptions implements Parcelable {

    @Expose
    @SerializedName("redemption")
    private List<Redemption> redemption;

    protected Redemptions(Parcel in) {
        redemption = in.createTypedArrayList(Redemption.CREATOR);
    }

    public static final Creator<Redemptions> CREATOR = new Creator<Redemptions>() {
        @Override
        public Redemptions createFromParcel(Parcel in) {
            return new Redemptions(in);
        }

        @Override
        public Redemptions[] newArray(int size) {
            return new Redemptions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as length -1 and createTypedArrayList turns that back into null,
        // so a null survives the round trip; an empty list stays empty.
        dest.writeTypedList(redemption);
    }

    public List<Redemption> getRedemption()
    {
        return this.redemption;
    }
}
