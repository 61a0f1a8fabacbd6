/*
 * Carries the OtpApiParameter needed to open OTP validation, passed through unchanged from the
 * sender.
 */
package com.norretix.masterpainter.common.events;

import com.norretix.common.crmModel.requestModel.OtpApiParameter;

public class OnLaunchValidateOTPEvent {
    public OtpApiParameter otpApiParameter;

    public OnLaunchValidateOTPEvent(OtpApiParameter otpApiParameter) {
        this.otpApiParameter = otpApiParameter;
    }
}
