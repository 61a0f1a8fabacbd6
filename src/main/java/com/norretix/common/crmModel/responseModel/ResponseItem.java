/*
 * Gson model of one catalogue entry. It mixes PascalCase keys such as "Title" and "CategoryID"
 * with snake_case keys such as "is_digital" and "display_order", so every annotation must copy the
 * JSON key exactly. Flat Title, Description and Terms sit beside the lists CategoryInfo and
 * ExperienceInfo, whose items carry lang_code and lang_id tags. Absent keys leave lists, strings
 * and Object fields null and int fields 0, and no field is checked after parsing.
 */
package com.norretix.common.crmModel.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseItem{

    @SerializedName("CategoryID")
    private int categoryID;

    @SerializedName("CategoryInfo")
    private List<CategoryInfoItem> categoryInfo;

    @SerializedName("Description")
    private String description;

    @SerializedName("ExperienceID")
    private int experienceID;

    /**
     * is_digital, is_loadcash and is_visible are ints rather than booleans, so callers test them
     * against numbers. Gson's int reading refuses a JSON true or false here, and the whole parse
     * then fails with JsonSyntaxException.
     */
    @SerializedName("is_digital")
    private int isDigital;

    @SerializedName("VendorID")
    private int vendorID;

    /**
     * A list of plain strings, taken as sent with no check on their form.
     */
    @SerializedName("Images")
    private List<String> images;

    @SerializedName("Terms")
    private String terms;

    /**
     * display_order is only stored; unlike the sortable DataItem this class has no comparator, so
     * any ordering by it is done by callers.
     */
    @SerializedName("display_order")
    private int displayOrder;

    @SerializedName("Title")
    private String title;

    @SerializedName("ExperienceInfo")
    private List<ExperienceInfoItem> experienceInfo;

    /**
     * A missing BrandPointRedeemValue reads as 0, which cannot be told apart from an explicit 0.
     */
    @SerializedName("BrandPointRedeemValue")
    private int brandPointRedeemValue;

    /**
     * series_id is a String while CategoryID, ExperienceID and VendorID are int. A numeric
     * series_id therefore arrives as its text, and a quoted numeric id is still parsed into the
     * int.
     */
    @SerializedName("series_id")
    private String seriesId;

    /**
     * regex, epin_prefix and meta_data are Object, so they take whatever shape Gson builds for
     * untyped JSON (string, Double, map, list or null) and need type checks before use.
     */
    @SerializedName("regex")
    private Object regex;

    @SerializedName("epin_prefix")
    private Object epinPrefix;

    @SerializedName("is_loadcash")
    private int isLoadcash;

    @SerializedName("CategoryName")
    private String categoryName;

    /**
     * ApplicableCities and VendorInfo are parsed into their own item classes; an empty JSON array
     * gives an empty list, and a missing key gives null.
     */
    @SerializedName("ApplicableCities")
    private List<ApplicableCitiesItem> applicableCities;

    @SerializedName("VendorInfo")
    private List<VendorInfoItem> vendorInfo;

    @SerializedName("meta_data")
    private Object metaData;

    @SerializedName("is_visible")
    private int isVisible;

    @SerializedName("MasterCreativePath")
    private String masterCreativePath;

    @SerializedName("VendorName")
    private String vendorName;

    /**
     * epin_suffix is typed String, unlike epin_prefix, so a JSON object or array under this key
     * makes the parse fail, while a JSON number is read as its text.
     */
    @SerializedName("epin_suffix")
    private String epinSuffix;

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryInfo(List<CategoryInfoItem> categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public List<CategoryInfoItem> getCategoryInfo() {
        return categoryInfo;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public void setExperienceID(int experienceID) {
        this.experienceID = experienceID;
    }

    public int getExperienceID() {
        return experienceID;
    }

    public void setIsDigital(int isDigital) {
        this.isDigital = isDigital;
    }

    public int getIsDigital() {
        return isDigital;
    }

    public void setVendorID(int vendorID) {
        this.vendorID = vendorID;
    }

    public int getVendorID() {
        return vendorID;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getImages() {
        return images;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getTerms() {
        return terms;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setExperienceInfo(List<ExperienceInfoItem> experienceInfo) {
        this.experienceInfo = experienceInfo;
    }

    public List<ExperienceInfoItem> getExperienceInfo() {
        return experienceInfo;
    }

    public void setBrandPointRedeemValue(int brandPointRedeemValue) {
        this.brandPointRedeemValue = brandPointRedeemValue;
    }

    public int getBrandPointRedeemValue() {
        return brandPointRedeemValue;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setRegex(Object regex) {
        this.regex = regex;
    }

    public Object getRegex() {
        return regex;
    }

    public void setEpinPrefix(Object epinPrefix) {
        this.epinPrefix = epinPrefix;
    }

    public Object getEpinPrefix() {
        return epinPrefix;
    }

    public void setIsLoadcash(int isLoadcash) {
        this.isLoadcash = isLoadcash;
    }

    public int getIsLoadcash() {
        return isLoadcash;
    }

    public void setMetaData(Object metaData) {
        this.metaData = metaData;
    }

    public Object getMetaData() {
        return metaData;
    }

    public void setMasterCreativePath(String masterCreativePath) {
        this.masterCreativePath = masterCreativePath;
    }

    public String getMasterCreativePath() {
        return masterCreativePath;
    }

    public void setVendorInfo(List<VendorInfoItem> vendorInfo) {
        this.vendorInfo = vendorInfo;
    }

    public List<VendorInfoItem> getVendorInfo() {
        return vendorInfo;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setApplicableCities(List<ApplicableCitiesItem> applicableCities) {
        this.applicableCities = applicableCities;
    }

    public List<ApplicableCitiesItem> getApplicableCities() {
        return applicableCities;
    }

    public void setEpinSuffix(String epinSuffix) {
        this.epinSuffix = epinSuffix;
    }

    public String getEpinSuffix() {
        return epinSuffix;
    }
}
