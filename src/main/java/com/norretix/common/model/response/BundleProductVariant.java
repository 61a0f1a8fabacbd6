/*
 * Binds one variant object from JSON: stock counts, order limits, prices, date strings, barcodes
 * and nested variant properties. Gson sets every field by reflection from the key in its
 * @SerializedName, and the accessors only pass values through. Boxed fields and lists stay null
 * when their key is absent, while mrp and webPrice, being primitive floats, fall back to 0.0.
 * Dates and the discount stay as raw strings, so no format is enforced here.
 */
package com.norretix.common.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BundleProductVariant {

    /**
     * The stock counts here and below are boxed Integers: null means the key was absent, not zero.
     * A fractional JSON value fails the parse with JsonSyntaxException.
     */
    @SerializedName("availability")
    @Expose
    private Integer availability;
    @SerializedName("backOrder")
    @Expose
    private Integer backOrder;
    /**
     * A JSON array of strings. An empty array gives an empty list, while an absent key leaves
     * null.
     */
    @SerializedName("barcode")
    @Expose
    private ArrayList<String> barcode = null;
    @SerializedName("bulkQuantity")
    @Expose
    private Integer bulkQuantity;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Kept as text, so a value such as "10%" or "10" is stored unchanged, and any arithmetic needs
     * parsing by the caller.
     */
    @SerializedName("discount")
    @Expose
    private String discount;
    /**
     * Raw date text with no format applied. startDate and stockAvailableDate are stored the same
     * way.
     */
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("isDefault")
    @Expose
    private Boolean isDefault;
    @SerializedName("isIncludeBundlePrice")
    @Expose
    private Boolean isIncludeBundlePrice;
    /**
     * The payload key is all lower case, while the next one is camel case. Each annotation matches
     * its key exactly, and changing the case would leave the field null.
     */
    @SerializedName("maximumorderquantity")
    @Expose
    private Integer maximumorderquantity;
    @SerializedName("minimumOrderQuantity")
    @Expose
    private Integer minimumOrderQuantity;
    /**
     * A primitive float, so an absent "mrp" becomes 0.0. rrp below is an Integer and would reject
     * a fractional value.
     */
    @SerializedName("mrp")
    @Expose
    private float mrp;
    /**
     * Both periodicity values are plain strings. Nothing here checks that they agree with each
     * other.
     */
    @SerializedName("periodicityRange")
    @Expose
    private String periodicityRange;
    @SerializedName("periodicityType")
    @Expose
    private String periodicityType;
    @SerializedName("preOrder")
    @Expose
    private Integer preOrder;
    @SerializedName("reOrderStockLevel")
    @Expose
    private Integer reOrderStockLevel;
    @SerializedName("reservedQuantity")
    @Expose
    private Integer reservedQuantity;
    /**
     * A boxed Integer, unlike the float mrp and webPrice. A value such as 49.99 makes Gson throw
     * instead of rounding.
     */
    @SerializedName("rrp")
    @Expose
    private Integer rrp;
    /**
     * A three-state Boolean: true, false, or null when absent.
     */
    @SerializedName("showExpired")
    @Expose
    private Boolean showExpired;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("stockAlertQuantity")
    @Expose
    private Integer stockAlertQuantity;
    @SerializedName("stockAvailableDate")
    @Expose
    private String stockAvailableDate;
    /**
     * Each element is built by the VariantProperty class. The list is null if the key is missing.
     */
    @SerializedName("variantProperties")
    @Expose
    private ArrayList<VariantProperty> variantProperties = null;
    @SerializedName("variantSku")
    @Expose
    private String variantSku;
    /**
     * The key "variantproductid" is all lower case, and the accessor names follow the field's
     * spelling.
     */
    @SerializedName("variantproductid")
    @Expose
    private Integer variantproductid;
    /**
     * Like mrp, this defaults to 0.0 when absent.
     */
    @SerializedName("webPrice")
    @Expose
    private float webPrice;

    public Integer getAvailability() {
        return availability;
    }

    public void setAvailability(Integer availability) {
        this.availability = availability;
    }

    public Integer getBackOrder() {
        return backOrder;
    }

    public void setBackOrder(Integer backOrder) {
        this.backOrder = backOrder;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller change this variant.
     * getVariantProperties behaves the same way.
     */
    public ArrayList<String> getBarcode() {
        return barcode;
    }

    public void setBarcode(ArrayList<String> barcode) {
        this.barcode = barcode;
    }

    public Integer getBulkQuantity() {
        return bulkQuantity;
    }

    public void setBulkQuantity(Integer bulkQuantity) {
        this.bulkQuantity = bulkQuantity;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public Boolean getIsIncludeBundlePrice() {
        return isIncludeBundlePrice;
    }

    public void setIsIncludeBundlePrice(Boolean isIncludeBundlePrice) {
        this.isIncludeBundlePrice = isIncludeBundlePrice;
    }

    public Integer getMaximumorderquantity() {
        return maximumorderquantity;
    }

    public void setMaximumorderquantity(Integer maximumorderquantity) {
        this.maximumorderquantity = maximumorderquantity;
    }

    public Integer getMinimumOrderQuantity() {
        return minimumOrderQuantity;
    }

    public void setMinimumOrderQuantity(Integer minimumOrderQuantity) {
        this.minimumOrderQuantity = minimumOrderQuantity;
    }

    public float getMrp() {
        return mrp;
    }

    public void setMrp(float mrp) {
        this.mrp = mrp;
    }

    public String getPeriodicityRange() {
        return periodicityRange;
    }

    public void setPeriodicityRange(String periodicityRange) {
        this.periodicityRange = periodicityRange;
    }

    public String getPeriodicityType() {
        return periodicityType;
    }

    public void setPeriodicityType(String periodicityType) {
        this.periodicityType = periodicityType;
    }

    public Integer getPreOrder() {
        return preOrder;
    }

    public void setPreOrder(Integer preOrder) {
        this.preOrder = preOrder;
    }

    public Integer getReOrderStockLevel() {
        return reOrderStockLevel;
    }

    public void setReOrderStockLevel(Integer reOrderStockLevel) {
        this.reOrderStockLevel = reOrderStockLevel;
    }

    public Integer getReservedQuantity() {
        return reservedQuantity;
    }

    public void setReservedQuantity(Integer reservedQuantity) {
        this.reservedQuantity = reservedQuantity;
    }

    public Integer getRrp() {
        return rrp;
    }

    public void setRrp(Integer rrp) {
        this.rrp = rrp;
    }

    /**
     * Returns the boxed flag. Unboxing it when the key was absent throws NullPointerException.
     */
    public Boolean getShowExpired() {
        return showExpired;
    }

    public void setShowExpired(Boolean showExpired) {
        this.showExpired = showExpired;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Integer getStockAlertQuantity() {
        return stockAlertQuantity;
    }

    public void setStockAlertQuantity(Integer stockAlertQuantity) {
        this.stockAlertQuantity = stockAlertQuantity;
    }

    public String getStockAvailableDate() {
        return stockAvailableDate;
    }

    public void setStockAvailableDate(String stockAvailableDate) {
        this.stockAvailableDate = stockAvailableDate;
    }

    public ArrayList<VariantProperty> getVariantProperties() {
        return variantProperties;
    }

    public void setVariantProperties(ArrayList<VariantProperty> variantProperties) {
        this.variantProperties = variantProperties;
    }

    public String getVariantSku() {
        return variantSku;
    }

    public void setVariantSku(String variantSku) {
        this.variantSku = variantSku;
    }

    public Integer getVariantproductid() {
        return variantproductid;
    }

    public void setVariantproductid(Integer variantproductid) {
        this.variantproductid = variantproductid;
    }

    public float getWebPrice() {
        return webPrice;
    }

    public void setWebPrice(float webPrice) {
        this.webPrice = webPrice;
    }
}
