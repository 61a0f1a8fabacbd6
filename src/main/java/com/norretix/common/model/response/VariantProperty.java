/*
 * Holds one variant property and its value from JSON: names, a value, ids, ranks and image
 * details, each behind a getter and setter pair. All numeric and flag fields are boxed, so a key
 * missing from the JSON leaves null rather than 0 or false, and callers must check before
 * unboxing. Each field carries @Expose, which matters only when the Gson instance is built to
 * exclude fields without it.
 */
package com.norretix.common.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VariantProperty {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("imageName")
    @Expose
    private String imageName;
    /**
     * A boxed Boolean with three states: true, false, or null when the key is absent; writing if
     * (getIsDisplaySwatch()) on null throws NullPointerException.
     */
    @SerializedName("isDisplaySwatch")
    @Expose
    private Boolean isDisplaySwatch;
    /**
     * propertyRank and valueRank are stored as sent; this class does no ordering or comparison.
     */
    @SerializedName("propertyRank")
    @Expose
    private Integer propertyRank;
    @SerializedName("referenceCode")
    @Expose
    private String referenceCode;
    @SerializedName("valueRank")
    @Expose
    private Integer valueRank;
    /**
     * Kept as a raw Integer code; nothing here maps it to a named kind.
     */
    @SerializedName("variantImageType")
    @Expose
    private Integer variantImageType;
    /**
     * Read from "variantPropertyId"; a JSON number with a fraction, such as 2.5, makes Gson throw
     * JsonSyntaxException when reading it into Integer.
     */
    @SerializedName("variantPropertyId")
    @Expose
    private Integer variantPropertyId;
    @SerializedName("variantPropertyName")
    @Expose
    private String variantPropertyName;
    /**
     * The value text and its id arrive in separate keys, and nothing here ties them together, so
     * one can be set without the other.
     */
    @SerializedName("variantPropertyValue")
    @Expose
    private String variantPropertyValue;
    @SerializedName("variantPropertyValueId")
    @Expose
    private Integer variantPropertyValueId;

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 
     * @return
     *     The imageName
     */
    public String getImageName() {
        return imageName;
    }

    /**
     * 
     * @param imageName
     *     The imageName
     */
    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    /**
     * 
     * @return
     *     The isDisplaySwatch
     */
    public Boolean getIsDisplaySwatch() {
        // Returns the wrapper as is, possibly null, without defaulting it to false.
        return isDisplaySwatch;
    }

    /**
     * 
     * @param isDisplaySwatch
     *     The isDisplaySwatch
     */
    public void setIsDisplaySwatch(Boolean isDisplaySwatch) {
        this.isDisplaySwatch = isDisplaySwatch;
    }

    /**
     * 
     * @return
     *     The propertyRank
     */
    public Integer getPropertyRank() {
        // Returns null when the key was absent, so comparing ranks with < after unboxing needs a
        // null check first.
        return propertyRank;
    }

    /**
     * 
     * @param propertyRank
     *     The propertyRank
     */
    public void setPropertyRank(Integer propertyRank) {
        this.propertyRank = propertyRank;
    }

    /**
     * 
     * @return
     *     The referenceCode
     */
    public String getReferenceCode() {
        return referenceCode;
    }

    /**
     * 
     * @param referenceCode
     *     The referenceCode
     */
    public void setReferenceCode(String referenceCode) {
        this.referenceCode = referenceCode;
    }

    /**
     * 
     * @return
     *     The valueRank
     */
    public Integer getValueRank() {
        return valueRank;
    }

    /**
     * 
     * @param valueRank
     *     The valueRank
     */
    public void setValueRank(Integer valueRank) {
        this.valueRank = valueRank;
    }

    /**
     * 
     * @return
     *     The variantImageType
     */
    public Integer getVariantImageType() {
        return variantImageType;
    }

    /**
     * 
     * @param variantImageType
     *     The variantImageType
     */
    public void setVariantImageType(Integer variantImageType) {
        this.variantImageType = variantImageType;
    }

    /**
     * 
     * @return
     *     The variantPropertyId
     */
    public Integer getVariantPropertyId() {
        return variantPropertyId;
    }

    /**
     * 
     * @param variantPropertyId
     *     The variantPropertyId
     */
    public void setVariantPropertyId(Integer variantPropertyId) {
        this.variantPropertyId = variantPropertyId;
    }

    /**
     * 
     * @return
     *     The variantPropertyName
     */
    public String getVariantPropertyName() {
        return variantPropertyName;
    }

    /**
     * 
     * @param variantPropertyName
     *     The variantPropertyName
     */
    public void setVariantPropertyName(String variantPropertyName) {
        this.variantPropertyName = variantPropertyName;
    }

    /**
     * 
     * @return
     *     The variantPropertyValue
     */
    public String getVariantPropertyValue() {
        return variantPropertyValue;
    }

    /**
     * 
     * @param variantPropertyValue
     *     The variantPropertyValue
     */
    public void setVariantPropertyValue(String variantPropertyValue) {
        // Accepts null, which clears a value read earlier.
        this.variantPropertyValue = variantPropertyValue;
    }

    /**
     * 
     * @return
     *     The variantPropertyValueId
     */
    public Integer getVariantPropertyValueId() {
        return variantPropertyValueId;
    }

    /**
     * 
     * @param variantPropertyValueId
     *     The variantPropertyValueId
     */
    public void setVariantPropertyValueId(Integer variantPropertyValueId) {
        this.variantPropertyValueId = variantPropertyValueId;
    }

}
