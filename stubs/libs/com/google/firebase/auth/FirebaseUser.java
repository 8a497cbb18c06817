// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served by any registry).
package com.google.firebase.auth;

import java.util.List;

public abstract class FirebaseUser implements UserInfo {
    public abstract String getEmail();

    public abstract String getDisplayName();

    public abstract List<? extends UserInfo> getProviderData();
}
