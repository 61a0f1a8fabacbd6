/*
 * Holds one coupon as Gson fills it from JSON keys such as series_id and valid_till, and moves it
 * between Android components as a Parcelable. The CREATOR rebuilds instances through the protected
 * Parcel constructor, which must read strings in exactly the order writeToParcel writes them. Only
 * the eight string fields travel through a parcel; redemptions is not written, so a rebuilt coupon
 * has null redemptions until setRedemptions is called.
 */
package com.norretix.common.crmModel.commonModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coupon implements Parcelable {

    /**
     * All values, including the dates and the redeemed flag, are kept as the raw strings from the
     * JSON, with no parsing in this class.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("series_id")
    @Expose
    private String seriesId;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("valid_till")
    @Expose
    private String validTill;
    @SerializedName("redeemed")
    @Expose
    private String redeemed;
    @SerializedName("series_name")
    @Expose
    private String seriesName;
    @SerializedName("redemptions")
    @Expose
    private Redemptions redemptions;

    /**
     * Used by direct Parcel reads and by Coupons, whose createTypedArrayList turns each parcelled
     * entry back into a Coupon through this creator.
     */
    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {

        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    /**
     * Reads in the write order, where seriesName comes third and not in field declaration order;
     * reading in a different order would shift every later string into the wrong field.
     */
    protected Coupon(Parcel in) {
        this.id = in.readString();
        this.seriesId = in.readString();
        this.seriesName = in.readString();
        this.code = in.readString();
        this.description = in.readString();
        this.createdDate = in.readString();
        this.validTill = in.readString();
        this.redeemed = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so values missing from the JSON round-trip as null.
        dest.writeString(this.id);
        dest.writeString(this.seriesId);
        dest.writeString(this.seriesName);
        dest.writeString(this.code);
        dest.writeString(this.description);
        dest.writeString(this.createdDate);
        dest.writeString(this.validTill);
        dest.writeString(this.redeemed);
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @return The seriesId
     */
    public String getSeriesId() {
        return seriesId;
    }

    /**
     * @return The code
     */
    public String getCode() {
        return code;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return The createdDate
     */
    public String getCreatedDate() {
        return createdDate;
    }

    /**
     * @return The validTill
     */
    public String getValidTill() {
        return validTill;
    }

    /**
     * @return The redeemed
     */
    public String getRedeemed() {
        return redeemed;
    }

    /**
     * @return The seriesName
     */
    public String getSeriesName() {
        return seriesName;
    }

    /**
     * @return The redemptions
     */
    public Redemptions getRedemptions() {
        return redemptions;
    }

    /**
     * @param redemptions The redemptions
     */
    public void setRedemptions(Redemptions redemptions) {
        this.redemptions = redemptions;
    }

}
