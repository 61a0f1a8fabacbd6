/*
 * Wraps a Vouchers response so a redeem-voucher view can be opened from it.
 */
package com.norretix.masterpainter.common.events;

import com.norretix.common.model.response.Vouchers;

public class OnLaunchRedeemVoucherEvent {
    public Vouchers vouchers;

    public OnLaunchRedeemVoucherEvent(Vouchers vouchers) {
        this.vouchers = vouchers;
    }
}
