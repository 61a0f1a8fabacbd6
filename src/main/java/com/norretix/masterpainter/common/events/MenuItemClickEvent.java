/*
 * Carries the SideMenuItem that was clicked in the side menu.
 */
package com.norretix.masterpainter.common.events;

import com.norretix.masterpainter.common.utils.SideMenuItem;

public class MenuItemClickEvent {

    public SideMenuItem item;

    public MenuItemClickEvent(SideMenuItem item) {
        this.item = item;
    }
}
