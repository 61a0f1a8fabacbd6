/*
 * Carries a common-model Customer so its details can be passed to whoever handles the event.
 */
package com.norretix.masterpainter.common.events;

import com.norretix.common.crmModel.commonModel.Customer;

public class SendCustomerDetailsEvent {
    public Customer customer;

    public SendCustomerDetailsEvent(Customer customer) {
        this.customer = customer;
    }
}
