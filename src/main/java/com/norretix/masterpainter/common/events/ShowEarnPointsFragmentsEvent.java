/*
 * Carries the Fragment to be shown in the earn-points area when the event is handled.
 */
package com.norretix.masterpainter.common.events;

import androidx.fragment.app.Fragment;

public class ShowEarnPointsFragmentsEvent {

    public Fragment fragment;

    public ShowEarnPointsFragmentsEvent(Fragment fragment) {
        this.fragment = fragment;
    }
}
