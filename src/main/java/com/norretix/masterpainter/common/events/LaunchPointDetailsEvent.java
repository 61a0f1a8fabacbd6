/*
 * Wraps one TransactionItem so that item's point details can be opened from an event.
 */
package com.norretix.masterpainter.common.events;

import com.norretix.common.crmModel.commonModel.TransactionItem;

public class LaunchPointDetailsEvent {
    public TransactionItem item;

    public LaunchPointDetailsEvent(TransactionItem item) {
        this.item = item;
    }
}
