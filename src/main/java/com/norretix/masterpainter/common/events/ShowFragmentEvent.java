/*
 * Carries the Fragment chosen to be shown next when the event is handled.
 */
package com.norretix.masterpainter.common.events;

import androidx.fragment.app.Fragment;

public class ShowFragmentEvent {
    public Fragment selectedFragment;

    public ShowFragmentEvent(Fragment selectedFragment) {
        this.selectedFragment = selectedFragment;
    }
}
