/*
 * Holds one language's vendor name, description and contact name from JSON, with the language
 * given as both "lang_code" and "lang_id".
 */
package com.norretix.common.model.response;

import com.google.gson.annotations.SerializedName;

public class VendorInfoItem{

    /**
     * Keys such as "VendorName" start with a capital letter, and Gson matches them exactly, so
     * "vendorName" in the JSON would leave this field null.
     */
    @SerializedName("VendorName")
    private String vendorName;

    @SerializedName("lang_code")
    private String langCode;

    @SerializedName("VendorDesc")
    private String vendorDesc;

    /**
     * Primitive, so an absent lang_id reads as 0.
     */
    @SerializedName("lang_id")
    private int langId;

    @SerializedName("ContactName")
    private String contactName;

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setVendorDesc(String vendorDesc) {
        this.vendorDesc = vendorDesc;
    }

    public String getVendorDesc() {
        return vendorDesc;
    }

    public void setLangId(int langId) {
        this.langId = langId;
    }

    public int getLangId() {
        return langId;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactName() {
        return contactName;
    }
}
