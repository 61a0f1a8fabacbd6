/*
 * Holds a shipping address from JSON in public fields; format() builds three text lines from it:
 * name, street and country.
 */
package com.norretix.common.model.response;

import com.google.gson.annotations.SerializedName;

public class ShippingAddress {
    /**
     * Fields without an annotation, such as customerId, countryName and accessToken, are still
     * matched by Gson under their Java names.
     */
    public String customerId;

    @SerializedName("shippingaddressid")
    public int shippingaddressid;

    public int _id;

    @SerializedName("firstname")
    public String firstname;

    @SerializedName("lastname")
    public String lastname;

    @SerializedName("citycode")
    public String citycode;

    @SerializedName("pin")
    public String pin;

    @SerializedName("state")
    public String state;

    public String countryName;

    @SerializedName("phoneno")
    public String phoneno;

    @SerializedName("address1")
    public String address1;

    @SerializedName("address2")
    public String address2;

    @SerializedName("email")
    public String email;

    public String accessToken;

    @SerializedName("mobileno")
    public String mobileno;

    @SerializedName("countrycode")
    public String countrycode;

    @SerializedName("othercity")
    public String othercity;

    @SerializedName("userId")
    public String userId;

    public String shippingAddress;

    public String shippingName;

    /**
     * Overwrites shippingName, shippingAddress and countryName on each call. Example: "A", "B", "1
     * Main St", an empty address2 and "IN" give "A B\n1 Main St\nIndia".
     */
    public String format(){
        shippingName = firstname;

        if(lastname!=null)
            shippingName = shippingName + " " + lastname;
        // An empty address2 is dropped so that no trailing comma appears.
        if(address2!=null && !address2.equals(""))
            shippingAddress = address1 + ", " + address2;
        else
            shippingAddress = address1;
        // The match is exact, so "in" stays "in", and a null code prints as "null".
        if(countrycode!=null && countrycode.equals("IN"))
            countryName = "India";
        else
            countryName = countrycode;

         return shippingName + "\n" +
                 shippingAddress + "\n" +
                 countryName
                 ;

    }
}
