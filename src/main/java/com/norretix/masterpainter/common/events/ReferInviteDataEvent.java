/*
 * Carries the referral-model Customer used for invite data, not the common-model Customer.
 */
package com.norretix.masterpainter.common.events;

import com.norretix.common.crmModel.referral_model.response.Customer;

public class ReferInviteDataEvent {
    public Customer customer;

    public ReferInviteDataEvent(Customer customer) {
        this.customer = customer;
    }
}
