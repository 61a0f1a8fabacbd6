/*
 * Wraps the product DataItem whose details should be shown when the event is handled.
 */
package com.norretix.masterpainter.common.events;

import com.norretix.common.crmModel.responseModel.products.DataItem;

public class OnLaunchProductDetailsEvent {
    public DataItem productDetails;

    public OnLaunchProductDetailsEvent(DataItem productDetails) {
        this.productDetails = productDetails;
    }
}
