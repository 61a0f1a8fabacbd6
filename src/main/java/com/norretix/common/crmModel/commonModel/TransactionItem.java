/*
 * Gson-mapped counterpart of Transaction: each field carries a SerializedName, so snake_case JSON
 * keys such as store_code or line_items fill the camelCase fields on parsing and are written back
 * under the same keys on output. The accessors only store and return values. Unlike User and
 * Voucher, no field here is marked with Expose, so a Gson built to exclude fields without that
 * annotation would skip every field of this class.
 */
package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionItem {

    /**
     * Each SerializedName string must match the JSON key exactly; renaming the Java field is
     * harmless, but editing the annotation value changes which key is read and written.
     */
    @SerializedName("return_type")
    private String returnType;
    @SerializedName("store_code")
    private String storeCode;
    /**
     * Declared as String, so Gson's string handling also accepts a bare JSON number here and keeps
     * its literal text, for example 12.5 becomes "12.5".
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("returned_points_on_bill")
    private String returnedPointsOnBill;
    @SerializedName("notes")
    private String notes;
    @SerializedName("extended_fields")
    private ExtendedFields extendedFields;
    @SerializedName("custom_fields")
    private CustomFields customFields;
    @SerializedName("auto_update_time")
    private String autoUpdateTime;
    @SerializedName("discount")
    private String discount;
    @SerializedName("gross_amount")
    private String grossAmount;
    @SerializedName("store")
    private String store;
    @SerializedName("line_items")
    private LineItems lineItems;
    /**
     * Fully qualified because this is the Points class from the transactions subpackage, a
     * different type from the same-package Points that Transaction holds.
     */
    @SerializedName("points")
    private com.norretix.common.crmModel.commonModel.transactions.Points points;
    @SerializedName("outlier_status")
    private String outlierStatus;
    @SerializedName("number")
    private String number;
    /**
     * Element type is Object, so Gson builds each coupon from its JSON shape, for example objects
     * as maps and numbers as Double, rather than as a typed model.
     */
    @SerializedName("coupons")
    private List<Object> coupons;
    @SerializedName("billing_time")
    private String billingTime;
    @SerializedName("id")
    private String id;
    @SerializedName("delivery_status")
    private String deliveryStatus;
    @SerializedName("type")
    private String type;
    /**
     * Primitive int: if basket_size is absent from the JSON the field keeps its default 0,
     * indistinguishable from an explicit zero.
     */
    @SerializedName("basket_size")
    private int basketSize;

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setReturnedPointsOnBill(String returnedPointsOnBill) {
        this.returnedPointsOnBill = returnedPointsOnBill;
    }

    public String getReturnedPointsOnBill() {
        return returnedPointsOnBill;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    public void setExtendedFields(ExtendedFields extendedFields) {
        this.extendedFields = extendedFields;
    }

    public ExtendedFields getExtendedFields() {
        return extendedFields;
    }

    public void setCustomFields(CustomFields customFields) {
        this.customFields = customFields;
    }

    public CustomFields getCustomFields() {
        return customFields;
    }

    public void setAutoUpdateTime(String autoUpdateTime) {
        this.autoUpdateTime = autoUpdateTime;
    }

    public String getAutoUpdateTime() {
        return autoUpdateTime;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setGrossAmount(String grossAmount) {
        this.grossAmount = grossAmount;
    }

    public String getGrossAmount() {
        return grossAmount;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getStore() {
        return store;
    }

    public void setLineItems(LineItems lineItems) {
        this.lineItems = lineItems;
    }

    public LineItems getLineItems() {
        return lineItems;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setBasketSize(int basketSize) {
        this.basketSize = basketSize;
    }

    public int getBasketSize() {
        return basketSize;
    }

    /**
     * Takes the transactions.Points type, so a Points built for Transaction cannot be passed here
     * without conversion.
     */
    public void setPoints(com.norretix.common.crmModel.commonModel.transactions.Points points) {
        this.points = points;
    }

    public com.norretix.common.crmModel.commonModel.transactions.Points getPoints() {
        return points;
    }

    public void setOutlierStatus(String outlierStatus) {
        this.outlierStatus = outlierStatus;
    }

    public String getOutlierStatus() {
        return outlierStatus;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Stores the given list reference without copying, so later edits to that list show up in this
     * item.
     */
    public void setCoupons(List<Object> coupons) {
        this.coupons = coupons;
    }

    public List<Object> getCoupons() {
        return coupons;
    }

    public void setBillingTime(String billingTime) {
        this.billingTime = billingTime;
    }

    public String getBillingTime() {
        return billingTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

}
