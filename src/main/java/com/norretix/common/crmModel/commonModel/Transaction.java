/*
 * Plain mutable holder for one transaction record: every field is private and reached through a
 * matching getter and setter that store or return the value with no check or conversion. Money,
 * points and times are kept as strings, so callers must parse them, and the class enforces no rule
 * between fields, such as amount against grossAmount and discount.
 */
package com.norretix.common.crmModel.commonModel;

import java.util.List;

public class Transaction {
    /**
     * Primitive int, so a new instance reads 0 and an unset size cannot be told apart from a real
     * basket of zero items.
     */
    private int basketSize;

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public String getReturnType() {
        return returnType;
    }

    /**
     * Declared below its accessors; Java resolves fields regardless of where they appear, so
     * moving declarations changes nothing.
     */
    private String returnType;
    private String storeCode;
    /**
     * Held as text exactly as set; nothing here parses it, so a value such as "12.50" stays a
     * string until a caller converts it.
     */
    private String amount;
    private String returnedPointsOnBill;
    private String notes;
    private ExtendedFields extendedFields;
    private CustomFields customFields;
    private String autoUpdateTime;
    private String discount;
    private String grossAmount;
    private String store;
    private LineItems lineItems;
    /**
     * Unqualified, so this is the Points class of this same package, not the transactions.Points
     * type that TransactionItem uses, and the two cannot be assigned to each other.
     */
    private Points points;
    private String outlierStatus;
    private String number;
    /**
     * The setter keeps the caller's list reference and the getter hands back that same list, so
     * changes made through either side show up in this object; elements are untyped.
     */
    private List<Object> coupons;
    private String billingTime;
    private String id;
    private String deliveryStatus;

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

    /**
     * Sits among the accessors rather than with the other fields; like the other reference fields
     * it stays null until its setter is called.
     */
    private String type;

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

    public void setPoints(Points points) {
        this.points = points;
    }

    public Points getPoints() {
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
