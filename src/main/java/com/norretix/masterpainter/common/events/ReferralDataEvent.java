/*
 * Carries a referral-model Customer, the same type as ReferInviteDataEvent uses.
 */
package com.norretix.masterpainter.common.events;

import com.norretix.common.crmModel.referral_model.response.Customer;

public class ReferralDataEvent {
    public Customer customer;

    public ReferralDataEvent(Customer customer) {
        this.customer = customer;
    }
}
