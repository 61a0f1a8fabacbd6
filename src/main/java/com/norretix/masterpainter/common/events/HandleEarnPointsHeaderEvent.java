/*
 * Has no fields, so the event's type alone is the signal.
 */
package com.norretix.masterpainter.common.events;

public class HandleEarnPointsHeaderEvent {
}
