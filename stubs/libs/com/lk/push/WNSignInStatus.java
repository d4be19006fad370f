/*
 * Stand-in for the hello push client (not served in the Maven registry here): the sign-in state.
 */
package com.lk.push;

/** Whether the client is signed in, for which operator, and the device token it got. */
public class WNSignInStatus {

    private final boolean signIn;
    private final long userId;
    private final String dt;

    WNSignInStatus(boolean signIn, long userId, String dt) {
        this.signIn = signIn;
        this.userId = userId;
        this.dt = dt;
    }

    public boolean isSignIn() {
        return signIn;
    }

    public long getUserId() {
        return userId;
    }

    /** The device token of the current sign-in; null when not signed in. */
    public String getDt() {
        return dt;
    }

    @Override
    public String toString() {
        return "WNSignInStatus{signIn=" + signIn + ", userId=" + userId + ", dt='" + dt + "'}";
    }
}
