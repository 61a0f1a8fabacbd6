/*
 * Voucher data parsed from JSON through Gson names and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order: three strings, a nullable rewardId, three more strings, a nullable redemptionCount, then
 * transactionNumber. Adding a field means changing both in step, or every later value is read from
 * the wrong position.
 */
package com.norretix.common.crmModel.commonModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Voucher implements Parcelable {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("expiry")
    @Expose
    private String expiry;
    @SerializedName("vendor")
    @Expose
    private String vendor;
    @SerializedName("rewardId")
    @Expose
    private Integer rewardId;
    @SerializedName("issued")
    @Expose
    private String issued;
    @SerializedName("seriesId")
    @Expose
    private String seriesId;
    @SerializedName("seriesName")
    @Expose
    private String seriesName;
    @SerializedName("redemptionCount")
    @Expose
    private Integer redemptionCount;
    @SerializedName("transactionNumber")
    @Expose
    private String transactionNumber;

    /**
     * The only constructor; it rebuilds a voucher by reading the parcel in exactly the order
     * writeToParcel wrote it.
     */
    protected Voucher(Parcel in) {
        code = in.readString();
        expiry = in.readString();
        vendor = in.readString();
        // A marker byte comes before each nullable Integer: 0 means null and no int follows,
        // anything else means an int follows. For example, a rewardId of 7 is written as byte 1
        // then 7, while null writes only byte 0, so the next read is issued.
        if (in.readByte() == 0) {
            rewardId = null;
        } else {
            rewardId = in.readInt();
        }
        issued = in.readString();
        seriesId = in.readString();
        seriesName = in.readString();
        if (in.readByte() == 0) {
            redemptionCount = null;
        } else {
            redemptionCount = in.readInt();
        }
        transactionNumber = in.readString();
    }

    /**
     * Android's parcel machinery looks up this public static CREATOR field to rebuild vouchers and
     * arrays of them; newArray only allocates an array of nulls.
     */
    public static final Creator<Voucher> CREATOR = new Creator<Voucher>() {
        @Override
        public Voucher createFromParcel(Parcel in) {
            return new Voucher(in);
        }

        @Override
        public Voucher[] newArray(int size) {
            return new Voucher[size];
        }
    };

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public Integer getRewardId() {
        return rewardId;
    }

    public void setRewardId(Integer rewardId) {
        this.rewardId = rewardId;
    }

    public String getIssued() {
        return issued;
    }

    public void setIssued(String issued) {
        this.issued = issued;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public Integer getRedemptionCount() {
        return redemptionCount;
    }

    public void setRedemptionCount(Integer redemptionCount) {
        this.redemptionCount = redemptionCount;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    @Override
    public int describeContents() {
        // 0 signals that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(expiry);
        dest.writeString(vendor);
        // The Integer fields are boxed and may be null, which writeInt cannot take, so the marker
        // byte records whether a value is present for the constructor to check.
        if (rewardId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rewardId);
        }
        dest.writeString(issued);
        dest.writeString(seriesId);
        dest.writeString(seriesName);
        if (redemptionCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(redemptionCount);
        }
        dest.writeString(transactionNumber);
    }
}
