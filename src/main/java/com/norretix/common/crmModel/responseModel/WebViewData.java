/*
 * Maps one FAQ entry from the keys faqTitle and faqDescription into read-only strings. The
 * description is passed on unchanged.
 */
package com.norretix.common.crmModel.responseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One FAQ or terms entry; the description is HTML.
 */
public class WebViewData {

    @SerializedName("faqTitle")
    @Expose
    private String faqTitle;

    @SerializedName("faqDescription")
    @Expose
    private String faqDescription;

    public String getFaqTitle() {
        return faqTitle;
    }

    public String getFaqDescription() {
        return faqDescription;
    }
}
