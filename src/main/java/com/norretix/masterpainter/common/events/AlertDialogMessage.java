/*
 * Carries one dialog message string; the field is package-private.
 */
package com.norretix.masterpainter.common.events;

public class AlertDialogMessage {
    String message;

    public AlertDialogMessage(String message) {
        this.message = message;
    }
}
