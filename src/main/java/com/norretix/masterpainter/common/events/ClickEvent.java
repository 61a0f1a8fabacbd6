/*
 * Carries a click label; the constructor always replaces the default "clicked".
 */
package com.norretix.masterpainter.common.events;

public class ClickEvent {
    String click = "clicked";

    public ClickEvent(String click) {
        this.click = click;
    }
}
