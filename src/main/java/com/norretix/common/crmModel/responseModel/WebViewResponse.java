/*
 * Gson model for a response carrying an Integer status and a list of WebViewData read from the
 * JSON key data.
 */
package com.norretix.common.crmModel.responseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WebViewResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Stays null, not empty, when the data key is missing, so callers must check it before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    private List<WebViewData> webViewDataList = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<WebViewData> getWebViewDataList() {
        return webViewDataList;
    }

    public void setWebViewDataList(List<WebViewData> webViewDataList) {
        this.webViewDataList = webViewDataList;
    }
}
