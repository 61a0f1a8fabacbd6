/*
 * Gson model of one city record: a key, a display value, an "_id" and two timestamps, all held as
 * the raw strings from the JSON with no parsing or validation.
 */
package com.norretix.common.crmModel.responseModel;

import com.google.gson.annotations.SerializedName;

public class CitiesData{

    /**
     * Timestamps stay strings here, so any date handling must parse them itself.
     */
    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("citykey")
    private String citykey;

    /**
     * The JSON key is "_id" while the field is id; the field can be renamed, but the annotation
     * must keep "_id".
     */
    @SerializedName("_id")
    private String id;

    @SerializedName("displayvalue")
    private String displayvalue;

    @SerializedName("updatedAt")
    private String updatedAt;

    public void setCreatedAt(String createdAt){
        this.createdAt = createdAt;
    }

    public String getCreatedAt(){
        return createdAt;
    }

    public void setCitykey(String citykey){
        this.citykey = citykey;
    }

    public String getCitykey(){
        return citykey;
    }

    public void setId(String id){
        this.id = id;
    }

    public String getId(){
        return id;
    }

    public void setDisplayvalue(String displayvalue){
        this.displayvalue = displayvalue;
    }

    public String getDisplayvalue(){
        return displayvalue;
    }

    public void setUpdatedAt(String updatedAt){
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt(){
        return updatedAt;
    }
}
