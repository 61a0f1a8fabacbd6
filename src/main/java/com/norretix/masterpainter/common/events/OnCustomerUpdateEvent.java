/*
 * Carries the updated Customer so listeners can refresh their customer data.
 */
package com.norretix.masterpainter.common.events;

import com.norretix.common.crmModel.commonModel.Customer;

public class OnCustomerUpdateEvent {
    public Customer customer;

    public OnCustomerUpdateEvent(Customer customer) {
        this.customer = customer;
    }
}
