/*
 * Binds one bundle entry from JSON: ids, flags, prices, text and image references, plus nested
 * lists of attributes and variants that Gson builds with their own classes. Fields are set by
 * reflection, and the accessors only pass values through without copying or checking. Boxed fields
 * stay null when their key is absent, while the two float prices fall back to 0.0.
 */
package com.norretix.common.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BundleProductItem {

    @SerializedName("bundleItemId")
    @Expose
    private Integer bundleItemId;
    /**
     * Declared as ArrayList, which Gson instantiates directly. A JSON [] gives an empty list, and
     * an absent key leaves null.
     */
    @SerializedName("bundleProductAttributes")
    @Expose
    private ArrayList<BundleProductAttribute> bundleProductAttributes = null;
    /**
     * Declared as the List interface. Gson fills it with an ArrayList, so both list fields behave
     * the same after parsing.
     */
    @SerializedName("bundleProductVariants")
    @Expose
    private List<BundleProductVariant> bundleProductVariants = null;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * A nested object parsed by its own class. It stays null when "images" is missing, independent
     * of the single image string above.
     */
    @SerializedName("images")
    @Expose
    private Images images;
    /**
     * Boxed Boolean, so there are three states: true, false, and null when the key is absent. The
     * same holds for the two flags below.
     */
    @SerializedName("isDefault")
    @Expose
    private Boolean isDefault;
    @SerializedName("isIncludeBundlePrice")
    @Expose
    private Boolean isIncludeBundlePrice;
    @SerializedName("isUserDefinedQty")
    @Expose
    private Boolean isUserDefinedQty;
    /**
     * Null when absent. Unboxing it into an int throws NullPointerException.
     */
    @SerializedName("minimumQuantity")
    @Expose
    private Integer minimumQuantity;
    /**
     * Primitive float, so an absent "mrp" reads as 0.0 and cannot be told apart from a real zero
     * price. webPrice behaves the same way.
     */
    @SerializedName("mrp")
    @Expose
    private float mrp;
    @SerializedName("offerImage")
    @Expose
    private String offerImage;
    /**
     * Unlike the float prices, this field is an Integer. A fractional value such as 99.5 makes
     * Gson fail the whole parse with JsonSyntaxException.
     */
    @SerializedName("overridedPrice")
    @Expose
    private Integer overridedPrice;
    @SerializedName("position")
    @Expose
    private Integer position;
    @SerializedName("primaryProductId")
    @Expose
    private Integer primaryProductId;
    @SerializedName("productId")
    @Expose
    private Integer productId;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("webPrice")
    @Expose
    private float webPrice;

    public Integer getBundleItemId() {
        return bundleItemId;
    }

    public void setBundleItemId(Integer bundleItemId) {
        this.bundleItemId = bundleItemId;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object.
     */
    public ArrayList<BundleProductAttribute> getBundleProductAttributes() {
        return bundleProductAttributes;
    }

    public void setBundleProductAttributes(ArrayList<BundleProductAttribute> bundleProductAttributes) {
        this.bundleProductAttributes = bundleProductAttributes;
    }

    public List<BundleProductVariant> getBundleProductVariants() {
        return bundleProductVariants;
    }

    public void setBundleProductVariants(List<BundleProductVariant> bundleProductVariants) {
        this.bundleProductVariants = bundleProductVariants;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Images getImages() {
        return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    /**
     * Returns the boxed flag. Testing it directly in an if statement throws NullPointerException
     * when the key was absent.
     */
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

    public Boolean getIsUserDefinedQty() {
        return isUserDefinedQty;
    }

    public void setIsUserDefinedQty(Boolean isUserDefinedQty) {
        this.isUserDefinedQty = isUserDefinedQty;
    }

    public Integer getMinimumQuantity() {
        return minimumQuantity;
    }

    public void setMinimumQuantity(Integer minimumQuantity) {
        this.minimumQuantity = minimumQuantity;
    }

    public float getMrp() {
        return mrp;
    }

    public void setMrp(float mrp) {
        this.mrp = mrp;
    }

    public String getOfferImage() {
        return offerImage;
    }

    public void setOfferImage(String offerImage) {
        this.offerImage = offerImage;
    }

    public Integer getOverridedPrice() {
        return overridedPrice;
    }

    public void setOverridedPrice(Integer overridedPrice) {
        this.overridedPrice = overridedPrice;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getPrimaryProductId() {
        return primaryProductId;
    }

    public void setPrimaryProductId(Integer primaryProductId) {
        this.primaryProductId = primaryProductId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getWebPrice() {
        return webPrice;
    }

    public void setWebPrice(float webPrice) {
        this.webPrice = webPrice;
    }
}
