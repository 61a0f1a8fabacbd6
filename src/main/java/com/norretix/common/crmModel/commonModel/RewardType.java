/*
 * Describes a reward type: code, name, title, description, count, type, group, redeem status,
 * links to terms and a thumbnail, a logo, and the list of Voucher objects under it. It has no Gson
 * annotations and is built either by the twelve-argument constructor or from a parcel through
 * CREATOR. writeToParcel and the Parcel constructor must list the twelve values in the same order,
 * with voucherList in ninth place as a typed list rebuilt through Voucher.CREATOR.
 */
package com.norretix.common.crmModel.commonModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RewardType implements Parcelable {

    /**
     * Reading voucherList before title, logo and group matches writeToParcel; moving any read
     * breaks every value after it.
     */
    protected RewardType(Parcel in) {
        code=in.readString();
        name=in.readString();
        tncUrl=in.readString();
        description=in.readString();
        count=in.readString();
        type=in.readString();
        thumbnailUrl=in.readString();
        redeemStatus=in.readString();
        voucherList=in.createTypedArrayList(Voucher.CREATOR);
        title = in.readString();
        logo = in.readString();
        group = in.readString();
    }

    public static final Creator<RewardType> CREATOR = new Creator<RewardType>() {
        @Override
        public RewardType createFromParcel(Parcel in) {
            return new RewardType(in);
        }

        @Override
        public RewardType[] newArray(int size) {
            return new RewardType[size];
        }
    };

    public String getTncUrl() {
        return tncUrl;
    }

    public void setTncUrl(String tncUrl) {
        this.tncUrl = tncUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRedeemStatus() {
        return redeemStatus;
    }

    public void setRedeemStatus(String redeemStatus) {
        this.redeemStatus = redeemStatus;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    private String tncUrl;
    private String name;
    private String redeemStatus;
    private String thumbnailUrl;

    public String getCode() {
        return code;
    }

    private String code;

    public String getDescription() {
        return description;
    }

    private String description;

    public String getCount() {
        return count;
    }

    private String count;

    public String getType() {
        return type;
    }

    private String type;

    /**
     * Returns the stored ArrayList itself, typed as List, so callers that change it change this
     * object's vouchers.
     */
    public List<Voucher> getVoucherList() {
        return voucherList;
    }

    /**
     * A null list written to a parcel comes back null, and an empty one comes back empty.
     */
    private ArrayList<Voucher> voucherList;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    private String group;


    public String getTitle() {
        return title;
    }

    private String title;


    public String getLogo() {
        return logo;
    }

    private String logo;


    /**
     * Parameter order differs from the parcel order: the fifth argument is the voucher list, the
     * sixth fills redeemStatus, the seventh thumbnailUrl and the ninth tncUrl, so strings passed
     * in parcel order would land in the wrong fields.
     */
    public RewardType(String code, String description, String count, String type,
                     ArrayList<Voucher> voucherListt, String status, String thumb, String name,String tnc_url, String title, String logo, String group) {
        this.code=code;
        this.description=description;
        this.count=count;
        this.type=type;
        this.voucherList=voucherListt;
        this.redeemStatus=status;
        this.thumbnailUrl=thumb;
        this.name=name;
        this.tncUrl=tnc_url;
        this.title = title;
        this.logo = logo;
        this.group = group;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(tncUrl);
        dest.writeString(description);
        dest.writeString(count);
        dest.writeString(type);
        dest.writeString(thumbnailUrl);
        dest.writeString(redeemStatus);
        dest.writeTypedList(voucherList);
        dest.writeString(title);
        dest.writeString(logo);
        dest.writeString(group);
    }
}
