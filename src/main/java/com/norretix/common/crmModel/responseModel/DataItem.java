/*
 * Gson model of a list entry that can also be sorted and passed between Android components.
 * compareTo orders items by the integer "ordering" field, so Collections.sort on a list of them
 * gives ascending ordering. For Parcelable, writeToParcel writes every field and the Parcel
 * constructor reads them back in the very same sequence through CREATOR. A field added to one must
 * be added at the same position in the other, or every later read picks up the wrong value.
 */
package com.norretix.common.crmModel.responseModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DataItem implements Comparable<DataItem>, Parcelable {

    @SerializedName("gender")
    private Object gender;

    /**
     * city, like the other Object-based fields, has no fixed element type, so callers must check
     * what each element actually is before using it.
     */
    @SerializedName("city")
    private List<Object> city;

    /**
     * The 0 default applies when "ordering" is absent, because Gson builds the object through the
     * public no-arg constructor; an explicit JSON null still replaces it with null.
     */
    @SerializedName("ordering")
    private Integer ordering = 0;

    /**
     * Primitive, so a missing "isactive" reads as false.
     */
    @SerializedName("isactive")
    private boolean isactive;

    @SerializedName("linktype")
    private String linktype;

    @SerializedName("traininglink")
    private List<TraininglinkItem> traininglink;

    @SerializedName("language")
    private String language;

    @SerializedName("title")
    private String title;

    @SerializedName("bannerimage")
    private String bannerimage;

    @SerializedName("userslab")
    private Object userslab;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("verticaldetailimage")
    private String verticaldetailimage;

    @SerializedName("tier")
    private String tier;

    @SerializedName("appliedto")
    private String appliedto;

    @SerializedName("segment")
    private Object segment;

    @SerializedName("weblink")
    private String weblink;

    @SerializedName("_id")
    private String id;

    @SerializedName("updatedAt")
    private String updatedAt;

    /**
     * Elements are the DataItem class from the products subpackage, not this class, hence the
     * fully qualified name here and in the Parcel code.
     */
    @SerializedName("productreference")
    private List<com.norretix.common.crmModel.responseModel.products.DataItem> productreference;

    @SerializedName("roadname")
    private Object roadname;

    public void setGender(Object gender) {
        this.gender = gender;
    }

    public Object getGender() {
        return gender;
    }

    public void setCity(List<Object> city) {
        this.city = city;
    }

    public List<Object> getCity() {
        return city;
    }

    public void setOrdering(Integer ordering) {
        this.ordering = ordering;
    }

    public Integer getOrdering() {
        return ordering;
    }

    public void setIsactive(boolean isactive) {
        this.isactive = isactive;
    }

    public boolean isIsactive() {
        return isactive;
    }

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    public String getLinktype() {
        return linktype;
    }

    public void setTraininglink(List<TraininglinkItem> traininglink) {
        this.traininglink = traininglink;
    }

    public List<TraininglinkItem> getTraininglink() {
        return traininglink;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setBannerimage(String bannerimage) {
        this.bannerimage = bannerimage;
    }

    public String getBannerimage() {
        return bannerimage;
    }

    public void setUserslab(Object userslab) {
        this.userslab = userslab;
    }

    public Object getUserslab() {
        return userslab;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setVerticaldetailimage(String verticaldetailimage) {
        this.verticaldetailimage = verticaldetailimage;
    }

    public String getVerticaldetailimage() {
        return verticaldetailimage;
    }

    public void setTier(String tier) {
        this.tier = tier;
    }

    public String getTier() {
        return tier;
    }

    public void setAppliedto(String appliedto) {
        this.appliedto = appliedto;
    }

    public String getAppliedto() {
        return appliedto;
    }

    public void setSegment(Object segment) {
        this.segment = segment;
    }

    public Object getSegment() {
        return segment;
    }

    public void setWeblink(String weblink) {
        this.weblink = weblink;
    }

    public String getWeblink() {
        return weblink;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setProductreference(List<com.norretix.common.crmModel.responseModel.products.DataItem> productreference) {
        this.productreference = productreference;
    }

    public List<com.norretix.common.crmModel.responseModel.products.DataItem> getProductreference() {
        return productreference;
    }

    public void setRoadname(Object roadname) {
        this.roadname = roadname;
    }

    public Object getRoadname() {
        return roadname;
    }

    @Override
    public int compareTo(DataItem o) {
        // Sorts ascending by ordering: items with 2 and 5 give a negative result, so 2 sorts
        // first. Equal values give 0, and Collections.sort keeps their list order. Both orderings
        // must be non-null, because unboxing a null Integer throws NullPointerException.
        return Integer.compare(getOrdering(), o.getOrdering());
    }


    /**
     * Reached through CREATOR; it must mirror writeToParcel step for step, since a Parcel holds no
     * field names, only a sequence of values.
     */
    protected DataItem(Parcel in) {
        gender = in.readValue(Object.class.getClassLoader());
        // readList appends into the list it is given, so a new list is made first; a null list
        // written by writeList comes back as an empty list, not null.
        city = new ArrayList<Object>();
        in.readList(city, Object.class.getClassLoader());
        // readValue returns Object, so a cast is needed; a null ordering survives the round trip
        // as null.
        ordering = (Integer) in.readValue(Integer.class.getClassLoader());
        // The boolean travels as one byte, and any nonzero byte reads as true.
        isactive = in.readByte() != 0x00;
        linktype = in.readString();
        traininglink = new ArrayList<TraininglinkItem>();
        // TraininglinkItem is Serializable, not Parcelable, so each element goes through Java
        // serialization inside the Parcel.
        in.readList(traininglink, TraininglinkItem.class.getClassLoader());
        language = in.readString();
        title = in.readString();
        bannerimage = in.readString();
        userslab = in.readValue(Object.class.getClassLoader());
        createdAt = in.readString();
        verticaldetailimage = in.readString();
        tier = in.readString();
        appliedto = in.readString();
        segment = in.readValue(Object.class.getClassLoader());
        weblink = in.readString();
        id = in.readString();
        updatedAt = in.readString();
        productreference = new ArrayList<com.norretix.common.crmModel.responseModel.products.DataItem>();
        in.readList(productreference, com.norretix.common.crmModel.responseModel.products.DataItem.class.getClassLoader());
        roadname = in.readValue(Object.class.getClassLoader());
    }

    public DataItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue takes the Gson values these Object fields hold (strings, numbers, maps,
        // lists or null), and readValue brings them back.
        dest.writeValue(gender);
        dest.writeList(city);
        dest.writeValue(ordering);
        // Writes 1 for true and 0 for false, matching the nonzero test on the read side.
        dest.writeByte((byte) (isactive ? 0x01 : 0x00));
        dest.writeString(linktype);
        dest.writeList(traininglink);
        dest.writeString(language);
        dest.writeString(title);
        dest.writeString(bannerimage);
        dest.writeValue(userslab);
        dest.writeString(createdAt);
        dest.writeString(verticaldetailimage);
        dest.writeString(tier);
        dest.writeString(appliedto);
        dest.writeValue(segment);
        dest.writeString(weblink);
        dest.writeString(id);
        dest.writeString(updatedAt);
        dest.writeList(productreference);
        dest.writeValue(roadname);
    }

    @Override
    public int describeContents() {
        // 0 signals that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild items. createFromParcel hands
     * off to the Parcel constructor, and newArray supplies typed arrays for parcelled arrays of
     * DataItem.
     */
    public static final Parcelable.Creator<DataItem> CREATOR = new Parcelable.Creator<DataItem>() {
        @Override
        public DataItem createFromParcel(Parcel in) {
            return new DataItem(in);
        }

        @Override
        public DataItem[] newArray(int size) {
            return new DataItem[size];
        }
    };
}
