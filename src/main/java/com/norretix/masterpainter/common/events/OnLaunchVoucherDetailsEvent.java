/*
 * Wraps the VoucherItem whose details should be shown when the event is handled.
 */
package com.norretix.masterpainter.common.events;

import com.norretix.common.model.response.VoucherItem;

public class OnLaunchVoucherDetailsEvent {
    public VoucherItem voucherItem;

    public OnLaunchVoucherDetailsEvent(VoucherItem voucherItem) {
        this.voucherItem = voucherItem;
    }
}
