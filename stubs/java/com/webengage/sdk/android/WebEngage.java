// Stand-in for the WebEngage analytics SDK (com.webengage:android-sdk), which no registry serves.
// It keeps what the app hands it in memory and sends nothing anywhere.
package com.webengage.sdk.android;

public class WebEngage {
    private static final WebEngage INSTANCE = new WebEngage();
    private final User user = new User();
    private String registrationId;

    public static WebEngage get() {
        return INSTANCE;
    }

    public User user() {
        return user;
    }

    public void setRegistrationID(String registrationId) {
        this.registrationId = registrationId;
    }
}
