/*
 * Stand-in for the remote-config client's value type (not served in the Maven registry here): one
 * config value as a string, with where it came from.
 */
package com.google.firebase.remoteconfig;

/**
 * A config value. A key that neither the defaults nor a fetch define reads as the empty string
 * with source {@link FirebaseRemoteConfig#VALUE_SOURCE_STATIC}.
 */
public class FirebaseRemoteConfigValue {

    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return value;
    }

    /** One of FirebaseRemoteConfig's VALUE_SOURCE_ constants. */
    public int getSource() {
        return source;
    }

    @Override
    public String toString() {
        return "FirebaseRemoteConfigValue{value='" + value + "', source=" + source + "}";
    }
}
