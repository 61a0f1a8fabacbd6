/*
 * Carries a captured bitmap together with the image id it belongs to, as one event object.
 */
package com.norretix.masterpainter.common.events;

import android.graphics.Bitmap;

public class AddInvoiceEvent {
    public Bitmap bitmap;
    public String imageId;

    public AddInvoiceEvent(Bitmap bitmap, String imageId) {
        this.bitmap = bitmap;
        this.imageId = imageId;
    }
}
