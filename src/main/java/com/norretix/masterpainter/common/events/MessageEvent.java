/*
 * Holds the shared LOGOUT string constant; interface fields are implicitly static final.
 */
package com.norretix.masterpainter.common.events;

public interface MessageEvent {

    public static final String LOGOUT = "logout";
}
