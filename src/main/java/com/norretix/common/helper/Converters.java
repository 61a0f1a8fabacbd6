/*
 * Static helpers that turn any object into JSON and turn JSON back into Customer, OtpApiParameter
 * or LoginApiParameter with Gson. Each call builds a fresh Gson, so no state is shared between
 * calls.
 */
package com.norretix.common.helper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norretix.common.Util;
import com.norretix.common.crmModel.commonModel.Customer;
import com.norretix.common.crmModel.requestModel.LoginApiParameter;
import com.norretix.common.crmModel.requestModel.OtpApiParameter;

import java.util.Date;

public class Converters {

    public static String fromObjectToString(Object object){
        // Date fields are written in the MMM dd, yyyy HH:mm:ss pattern, while the readers below
        // parse dates through Util.DateDeserializer rather than this pattern, so that deserializer
        // must accept this layout.
        Gson gson = new GsonBuilder()
            .setDateFormat("MMM dd, yyyy HH:mm:ss")
            .create();
        return gson.toJson(object);
    }
    public static OtpApiParameter fromStringToOtpApiParameter(String jsonString){
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new Util.DateDeserializer());
        Gson gson = builder.create();
        return gson.fromJson(jsonString,OtpApiParameter.class);
    }
    public static Customer fromStringToCustomer(String jsonString){
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new Util.DateDeserializer());
        Gson gson = builder.create();
        return gson.fromJson(jsonString,Customer.class);
    }
    public static LoginApiParameter fromStringToLoginParameters(String jsonString){
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new Util.DateDeserializer());
        Gson gson = builder.create();
        return gson.fromJson(jsonString,LoginApiParameter.class);
    }
}
