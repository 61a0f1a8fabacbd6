/*
 * Holds the list written under "image_invoice" inside the root wrapper. With Gson's default
 * settings a null list omits the key, giving {"root":{}}.
 */
package com.norretix.common.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RootInvoice {

    @SerializedName("image_invoice")
    @Expose
    private List<ImageInvoice> imageInvoice = null;

    public List<ImageInvoice> getImageInvoice()
    {
        return imageInvoice;
    }

    public void setImageInvoice(List<ImageInvoice> imageInvoice)
    {
        this.imageInvoice = imageInvoice;
    }

}
