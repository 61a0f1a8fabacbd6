/*
 * Models one line of a bill as read from JSON: identity fields (item_code, serial, description,
 * type), money and quantity values (rate, qty, value, amount, discount), return and outlier
 * status, nested point details, attributes, extended fields, and three untyped lists of addon,
 * combo and split items. Every field has a getter and setter and nothing is derived, so the values
 * are only what Gson or a caller put there.
 */
package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class LineItemItem {

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }
    public String getReturnType(){
        return returnType;
    }
    @SerializedName("item_code")
    private String itemCode;

    public void setItemCode(String itemCode){
        this.itemCode = itemCode;
    }
    public String getItemCode(){
        return itemCode;
    }
    /**
     * One entry per point record for this line, in the order of the JSON array; null when the key
     * is absent.
     */
    @SerializedName("line_item_point_details")
    private List<LineItemPointDetailsItem> lineItemPointDetails;

    @SerializedName("attributes")
    private Attributes attributes;

    /**
     * Elements are untyped: under Gson's default handling a JSON object becomes a map and a JSON
     * number becomes a Double, so callers must cast by shape.
     */
    @SerializedName("addon_items")
    private List<Object> addonItems;

    @SerializedName("value")
    private String value;

    @SerializedName("serial")
    private String serial;

    /**
     * Kept as text, so a JSON number such as 120.5 arrives as the string 120.5 and callers parse
     * it themselves.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("combo_items")
    private List<Object> comboItems;

    @SerializedName("extended_fields")
    private ExtendedFields extendedFields;

    @SerializedName("description")
    private String description;

    /**
     * Quantity is also text; a JSON 2 comes back as 2, not 2.0, because Gson keeps the number's
     * literal.
     */
    @SerializedName("qty")
    private String qty;

    @SerializedName("discount")
    private String discount;



    @SerializedName("type")
    private String type;

    @SerializedName("rate")
    private String rate;

    @SerializedName("return_type")
    private String returnType;

    @SerializedName("split_items")
    private List<Object> splitItems;

    @SerializedName("outlier_status")
    private String outlierStatus;
    public void setOutlierStatus(String outlierStatus)
    {
        this.outlierStatus = outlierStatus;
    }

    public String getOutlierStatus()
    {
        return this.outlierStatus;
    }




    public void setSerial(String serial)
    {
        this.serial = serial;
    }
    public String getSerial()
    {
        return this.serial;
    }

    public void setRate(String rate)
    {
        this.rate = rate;
    }
    public String getRate()
    {
        return this.rate;
    }

    public void setQty(String qty)
    {
        this.qty = qty;
    }
    public String getQty()
    {
        return this.qty;
    }

    /**
     * Stores the list reference itself, so later changes to the caller's list show through the
     * getter.
     */
    public void setLineItemPointDetails(List<LineItemPointDetailsItem> lineItemPointDetails){
        this.lineItemPointDetails = lineItemPointDetails;
    }

    public List<LineItemPointDetailsItem> getLineItemPointDetails() {
        return this.lineItemPointDetails;
    }

    public void setAttributes(Attributes attributes)
    {
        this.attributes = attributes;
    }

    public Attributes getAttributes()
    {
        return this.attributes;
    }

    public void setAddonItems(List<Object> addonItems)
    {
        this.addonItems = addonItems;
    }

    public List<Object> getAddonItems()
    {
        return this.addonItems;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return this.value;
    }

    public void setSplitItems(List<Object> splitItems)
    {
        this.splitItems = splitItems;
    }

    public List<Object> getSplitItems()
    {
        return this.splitItems;
    }








    public void setAmount(String amount){
        this.amount = amount;
    }

    public String getAmount(){
        return amount;
    }

    public void setComboItems(List<Object> comboItems){
        this.comboItems = comboItems;
    }

    public List<Object> getComboItems(){
        return comboItems;
    }

    public void setExtendedFields(ExtendedFields extendedFields){
        this.extendedFields = extendedFields;
    }

    public ExtendedFields getExtendedFields(){
        return extendedFields;
    }

    public void setDescription(String description){
        this.description = description;
    }

    public String getDescription(){
        return description;
    }

    public void setDiscount(String discount){
        this.discount = discount;
    }

    public String getDiscount(){
        return discount;
    }

    public void setType(String type){
        this.type = type;
    }

    public String getType(){
        return type;
    }
}
