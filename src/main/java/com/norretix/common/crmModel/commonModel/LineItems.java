/*
 * Wraps the JSON array under line_item as a list of LineItemItem, in array order, with a getter
 * and a setter that share the same list reference.
 */
package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class LineItems {

    public void setLineItem(List<LineItemItem> lineItem){
        this.lineItem = lineItem;
    }

    public List<LineItemItem> getLineItem(){
        return lineItem;
    }

    @SerializedName("line_item")
    private List<LineItemItem> lineItem;
}
