/*
 * Carries the position of the selected item as a plain int.
 */
package com.norretix.masterpainter.common.events;

public class OnAdapterItemSelectedEvent {
    public int itemPosition;

    public OnAdapterItemSelectedEvent(int itemPosition) {
        this.itemPosition = itemPosition;
    }
}
