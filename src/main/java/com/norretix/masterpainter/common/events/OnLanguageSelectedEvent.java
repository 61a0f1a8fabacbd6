/*
 * Carries the selected language string. The field initializer reads a default from the app
 * context, but each constructor call then overwrites it, so that context must already be
 * available.
 */
package com.norretix.masterpainter.common.events;

import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.application.NorretixApp;

public class OnLanguageSelectedEvent {
    public String language = NorretixApp.getContext().getString(R.string.pref_language);

    public OnLanguageSelectedEvent(String language) {
        this.language = language;
    }
}
