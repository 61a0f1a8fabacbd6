/*
 * Wraps the VoucherItem whose barcode should be shown when the event is handled.
 */
package com.norretix.masterpainter.common.events;

import com.norretix.common.model.response.VoucherItem;

public class OnLaunchVoucherBarcodeEvent {
    public VoucherItem voucherItem;

    public OnLaunchVoucherBarcodeEvent(VoucherItem voucherItem) {
        this.voucherItem = voucherItem;
    }
}
