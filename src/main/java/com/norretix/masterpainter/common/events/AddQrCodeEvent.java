/*
 * Pairs a QR code bitmap with the text content it encodes, as one event.
 */
package com.norretix.masterpainter.common.events;

import android.graphics.Bitmap;

public class AddQrCodeEvent {
    public Bitmap bitmap;
    public String content;

    public AddQrCodeEvent(Bitmap bitmap, String content) {
        this.bitmap = bitmap;
        this.content = content;
    }
}
