/*
 * Holds stock counts for one product variant at a location, read from JSON by Gson. The fields are
 * boxed Integer, so an absent key stays null instead of 0.
 */
package com.norretix.common.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Stock {

    @SerializedName("productId")
    @Expose
    private Integer productId;
    @SerializedName("variantId")
    @Expose
    private Integer variantId;
    @SerializedName("locationInventory")
    @Expose
    private Integer locationInventory;
    /**
     * Kept apart from locationInventory; neither count is derived from the other here.
     */
    @SerializedName("sellableInventory")
    @Expose
    private Integer sellableInventory;
    /**
     * Nothing here checks that locationId, productId and variantId are all set.
     */
    @SerializedName("locationId")
    @Expose
    private Integer locationId;

    /**
     * 
     * @return
     *     The productId
     */
    public Integer getProductId() {
        return productId;
    }

    /**
     * 
     * @param productId
     *     The productId
     */
    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    /**
     * 
     * @return
     *     The variantId
     */
    public Integer getVariantId() {
        return variantId;
    }

    /**
     * 
     * @param variantId
     *     The variantId
     */
    public void setVariantId(Integer variantId) {
        this.variantId = variantId;
    }

    /**
     * 
     * @return
     *     The locationInventory
     */
    public Integer getLocationInventory() {
        // A count absent from the JSON comes back as null, not 0, since returning the field itself
        // raises nothing; a caller unboxing it to int gets a NullPointerException.
        try {

            return locationInventory;
        } catch (Exception ex){
            return 0;
        }
    }

    /**
     * 
     * @param locationInventory
     *     The locationInventory
     */
    public void setLocationInventory(Integer locationInventory) {
        this.locationInventory = locationInventory;
    }

    /**
     * 
     * @return
     *     The sellableInventory
     */
    public Integer getSellableInventory() {

        // Same as getLocationInventory: a null count passes through unchanged.
        try {

            return sellableInventory;
        } catch (Exception ex){
            return 0;
        }
    }

    /**
     * 
     * @param sellableInventory
     *     The sellableInventory
     */
    public void setSellableInventory(Integer sellableInventory) {
        this.sellableInventory = sellableInventory;
    }

    /**
     * 
     * @return
     *     The locationId
     */
    public Integer getLocationId() {
        return locationId;
    }

    /**
     * 
     * @param locationId
     *     The locationId
     */
    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

}
