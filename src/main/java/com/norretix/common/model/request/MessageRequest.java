package com.norretix.common.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the contact email call: sender, subject and message text.
 */
public class MessageRequest {

    @SerializedName("from")
    @Expose
    public String from;

    @SerializedName("subject")
    @Expose
    public String subject;

    @SerializedName("body")
    @Expose
    public String body;
}
