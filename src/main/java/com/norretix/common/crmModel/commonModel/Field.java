/*
 * Holds one name/value string pair that Gson maps to and from the JSON keys "name" and "value".
 * The setters build entries for requests, and the getters read entries from replies.
 */
package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One name/value entry of the custom or extended fields.
 */
public class Field {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("value")
    private String value;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
