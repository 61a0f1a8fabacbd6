package com.norretix.common.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Ids and counts are boxed, so a missing key gives null, and unboxing one into an int then throws
 * NullPointerException.
 */
public class Price {

    @SerializedName("groupID")
    @Expose
    private Integer groupID;
    @SerializedName("locationId")
    @Expose
    private Integer locationId;
    /**
     * As a primitive float, a missing key leaves 0.0, so no price and a zero price look the same.
     * A float holds every whole number only up to 16777216, so 16777217 reads back as 16777216.
     */
    @SerializedName("mrp")
    @Expose
    private float mrp;
    @SerializedName("productId")
    @Expose
    private Integer productId;
    @SerializedName("qty")
    @Expose
    private Integer qty;
    /**
     * Kept as a String, so values compare as text and "10" sorts before "9".
     */
    @SerializedName("seqNo")
    @Expose
    private String seqNo;
    /**
     * Unlike mrp and webprice, this is a whole number and reads null rather than 0 when absent.
     */
    @SerializedName("tokenPrice")
    @Expose
    private Integer tokenPrice;
    @SerializedName("userGroupId")
    @Expose
    private Integer userGroupId;
    @SerializedName("variantId")
    @Expose
    private Integer variantId;
    /**
     * Defaults the same way as mrp and has the same precision limit.
     */
    @SerializedName("webprice")
    @Expose
    private float webprice;

    /**
     * 
     * @return
     *     The groupID
     */
    public Integer getGroupID() {
        return groupID;
    }

    /**
     * 
     * @param groupID
     *     The groupID
     */
    public void setGroupID(Integer groupID) {
        this.groupID = groupID;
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

    /**
     * 
     * @return
     *     The mrp
     */
    public float getMrp() {
        return mrp;
    }

    /**
     * 
     * @param mrp
     *     The mrp
     */
    public void setMrp(float mrp) {
        this.mrp = mrp;
    }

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
     *     The qty
     */
    public Integer getQty() {
        return qty;
    }

    /**
     * 
     * @param qty
     *     The qty
     */
    public void setQty(Integer qty) {
        this.qty = qty;
    }

    /**
     * 
     * @return
     *     The seqNo
     */
    public String getSeqNo() {
        return seqNo;
    }

    /**
     * 
     * @param seqNo
     *     The seqNo
     */
    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    /**
     * 
     * @return
     *     The tokenPrice
     */
    public Integer getTokenPrice() {
        return tokenPrice;
    }

    /**
     * 
     * @param tokenPrice
     *     The tokenPrice
     */
    public void setTokenPrice(Integer tokenPrice) {
        this.tokenPrice = tokenPrice;
    }

    /**
     * 
     * @return
     *     The userGroupId
     */
    public Integer getUserGroupId() {
        return userGroupId;
    }

    /**
     * 
     * @param userGroupId
     *     The userGroupId
     */
    public void setUserGroupId(Integer userGroupId) {
        this.userGroupId = userGroupId;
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
     *     The webprice
     */
    public float getWebprice() {
        return webprice;
    }

    /**
     * 
     * @param webprice
     *     The webprice
     */
    public void setWebprice(float webprice) {
        this.webprice = webprice;
    }

}
