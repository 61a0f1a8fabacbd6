package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The customer's custom fields: name/value pairs under the "field" key.
 */
public class CustomFields {

    @Expose
    @SerializedName("field")
    private ArrayList<Field> field;

    public void setField(ArrayList<Field> field) {
        this.field = field;
    }

    public ArrayList<Field> getField() {
        return field;
    }
}
