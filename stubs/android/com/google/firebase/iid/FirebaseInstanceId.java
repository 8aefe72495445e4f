// STAND-IN for firebase-iid, which no registry serves in a support-library release; push
// messaging is not rebuilt here. Written from the call LoginActivity makes; only those members exist.
package com.google.firebase.iid;

/** Push-token source. No push service runs here, so no token is ever issued. */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Always null: LoginActivity then sends the app name as the device token. */
    public String getToken() {
        return null;
    }
}
