/*
 * Holds one configuration record that Gson reads from JSON, with string, boolean and int fields, a
 * nested Defaultlocation, and a map radius that is handed out as text. Its fields have no @Expose,
 * so they are filled only by a Gson that does not require that annotation. Primitive fields fall
 * back to false or 0 when their key is missing.
 */
package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.SerializedName;

public class DataItem {
    /**
     * Key names are matched exactly, including their spelling, so a renamed JSON key leaves the
     * field at its default.
     */
    @SerializedName("sttarterappkey")
    private String sttarterappkey;
    @SerializedName("countrycode")
    private String countrycode;
    @SerializedName("countryflag")
    private String countryflag;
    /**
     * A missing isactive key leaves this false rather than null, so absence and an explicit false
     * look the same.
     */
    @SerializedName("isactive")
    private boolean isactive;
    @SerializedName("displayorder")
    private int displayorder;
    @SerializedName("brandname")
    private String brandname;
    @SerializedName("currencycode")
    private String currencycode;
    /**
     * orgid and displayorder are int, so a JSON value with a fractional part or beyond the int
     * range makes Gson fail the whole parse.
     */
    @SerializedName("orgid")
    private int orgid;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("phoneregex")
    private String phoneregex;
    @SerializedName("displayname")
    private String displayname;
    /**
     * The JSON key _id is mapped to a field and accessors named id.
     */
    @SerializedName("_id")
    private String id;
    /**
     * Nested object whose x and y stay strings; null when the key is absent.
     */
    @SerializedName("defaultlocation")
    private Defaultlocation defaultlocation;
    @SerializedName("updatedAt")
    private String updatedAt;
    @SerializedName("refferaltoken")
    private String refferaltoken;
    @SerializedName("refferalenable")
    private boolean refferalenable;
    @SerializedName("promisedpoints")
    private boolean promisedpoints;
    /**
     * Stored as an int from the lowercase mapradius key, but read back as text by getMapRadius.
     */
    @SerializedName("mapradius")
    private int mapRadius;

    public String getSttarterappkey() {
        return sttarterappkey;
    }

    public void setSttarterappkey(String sttarterappkey) {
        this.sttarterappkey = sttarterappkey;
    }
    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public String getCountryflag() {
        return countryflag;
    }

    public void setCountryflag(String countryflag) {
        this.countryflag = countryflag;
    }

    public boolean isIsactive() {
        return isactive;
    }

    public void setIsactive(boolean isactive) {
        this.isactive = isactive;
    }

    public int getDisplayorder() {
        return displayorder;
    }

    public void setDisplayorder(int displayorder) {
        this.displayorder = displayorder;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getCurrencycode() {
        return currencycode;
    }

    public void setCurrencycode(String currencycode) {
        this.currencycode = currencycode;
    }

    public int getOrgid() {
        return orgid;
    }

    public void setOrgid(int orgid) {
        this.orgid = orgid;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getPhoneregex() {
        return phoneregex;
    }

    public void setPhoneregex(String phoneregex) {
        this.phoneregex = phoneregex;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Defaultlocation getDefaultlocation() {
        return defaultlocation;
    }

    public void setDefaultlocation(Defaultlocation defaultlocation) {
        this.defaultlocation = defaultlocation;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getRefferaltoken() {
        return refferaltoken;
    }

    public void setRefferaltoken(String refferaltoken) {
        this.refferaltoken = refferaltoken;
    }

    public boolean isRefferalenable() {
        return refferalenable;
    }

    public void setRefferalenable(boolean refferalenable) {
        this.refferalenable = refferalenable;
    }

    public boolean isPromisedpoints() {
        return promisedpoints;
    }

    public void setPromisedpoints(boolean promisedpoints) {
        this.promisedpoints = promisedpoints;
    }

    /**
     * Converts on each call, so 5 becomes "5"; a missing key leaves the int at 0, so this returns
     * "0" and never null.
     */
    public String getMapRadius() { return String.valueOf(mapRadius); }

    public void setMapRadius(int mapradius) { this.mapRadius = mapradius; }
}
