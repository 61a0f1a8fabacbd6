/*
 * Records one redemption by its date and transaction number, read from date and
 * transaction_number, and can be passed through Android parcels. CREATOR builds an instance from a
 * parcel via the protected constructor, which reads date then transactionNumber, the same order
 * writeToParcel writes them.
 */
package com.norretix.common.crmModel.commonModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Redemption implements Parcelable {

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("transaction_number")
    private String transactionNumber;

    /**
     * Reversing these two reads would swap the date and the transaction number, since parcel
     * values have no names.
     */
    protected Redemption(Parcel in) {
        date = in.readString();
        transactionNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(transactionNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Redemption> CREATOR = new Creator<Redemption>() {
        @Override
        public Redemption createFromParcel(Parcel in) {
            return new Redemption(in);
        }

        @Override
        public Redemption[] newArray(int size) {
            return new Redemption[size];
        }
    };

    public String getDate()
    {
        return this.date;
    }

    public String getTransactionNumber()
    {
        return this.transactionNumber;
    }
}
