/*
 * Mutable holder that pairs a header string with an InviteeItem, both readable and replaceable
 * through plain getters and setters.
 */
package com.norretix.masterpainter.common.utils;

import com.norretix.common.crmModel.referral_model.response.InviteeItem;

public class InviteeHolder {

    private String header;
    private InviteeItem inviteeItem;


    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public InviteeItem getInviteeItem() {
        return inviteeItem;
    }

    public void setInviteeItem(InviteeItem inviteeItem) {
        this.inviteeItem = inviteeItem;
    }
}
