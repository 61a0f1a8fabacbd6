/*
 * Wraps the TraininglinkItem whose training details should be shown when the event is handled.
 */
package com.norretix.masterpainter.common.events;

import com.norretix.common.crmModel.responseModel.TraininglinkItem;

public class OnLaunchTrainingDetailsEvent {
    public TraininglinkItem detail;

    public OnLaunchTrainingDetailsEvent(TraininglinkItem detail) {
        this.detail = detail;
    }
}
