// Stand-in for the WebEngage SDK's user profile: it keeps the values the app sets, in memory.
package com.webengage.sdk.android;

import java.util.HashMap;
import java.util.Map;

public class User {
    private final Map<String, String> attributes = new HashMap<>();
    private String loggedInAs;

    public void login(String userId) {
        loggedInAs = userId;
    }

    public void logout() {
        loggedInAs = null;
        attributes.clear();
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setFirstName(String firstName) {
        attributes.put("first_name", firstName);
    }

    public void setPhoneNumber(String phoneNumber) {
        attributes.put("phone", phoneNumber);
    }

    public void setEmail(String email) {
        attributes.put("email", email);
    }
}
