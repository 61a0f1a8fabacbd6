/*
 * Wraps the ResponseItem for a clicked redeem entry, passed through unchanged from the sender.
 */
package com.norretix.masterpainter.common.events;

import com.norretix.common.crmModel.responseModel.ResponseItem;

public class RedeemItemClickEvent {
    public ResponseItem redeemItem;

    public RedeemItemClickEvent(ResponseItem redeemItem) {
        this.redeemItem = redeemItem;
    }
}
