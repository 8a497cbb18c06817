// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served by any registry).
package com.google.firebase.auth;

public interface UserInfo {
    String getUid();

    String getProviderId();
}
