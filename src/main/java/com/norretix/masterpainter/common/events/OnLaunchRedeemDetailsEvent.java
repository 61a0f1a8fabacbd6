/*
 * Wraps the ResponseItem whose redeem details should be shown when the event is handled.
 */
package com.norretix.masterpainter.common.events;

import com.norretix.common.crmModel.responseModel.ResponseItem;

public class OnLaunchRedeemDetailsEvent {
    public ResponseItem redeemItem;

    public OnLaunchRedeemDetailsEvent(ResponseItem redeemItem) {
        this.redeemItem = redeemItem;
    }
}
