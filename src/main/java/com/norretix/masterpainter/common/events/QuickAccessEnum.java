/*
 * Lists five quick-access targets; ordinal() follows declaration order.
 */
package com.norretix.masterpainter.common.events;

public enum QuickAccessEnum {
    EARN_POINTS,
    PRODUCTS,
    REDEEM,
    VOUCHER,
    REFER_A_PAINTER
}
