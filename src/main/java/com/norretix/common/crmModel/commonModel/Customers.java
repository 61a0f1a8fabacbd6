/*
 * Wraps the customer array of a JSON response and parcels it as a typed list, with each Customer
 * written through its own writeToParcel.
 */
package com.norretix.common.crmModel.commonModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Customers implements Parcelable {

    @SerializedName("customer")
    @Expose
    private ArrayList<Customer> customer = null;

    /**
     * @return The customer
     */
    public ArrayList<Customer> getCustomer() {
        return customer;
    }

    /**
     * Each element comes back through Customer.CREATOR, so only the fields that Customer parcels
     * survive; all other fields of every customer are null after this.
     */
    protected Customers(Parcel in) {
        customer = in.createTypedArrayList(Customer.CREATOR);
    }

    public static final Creator<Customers> CREATOR = new Creator<Customers>() {
        @Override
        public Customers createFromParcel(Parcel in) {
            return new Customers(in);
        }

        @Override
        public Customers[] newArray(int size) {
            return new Customers[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(customer);
    }
}
