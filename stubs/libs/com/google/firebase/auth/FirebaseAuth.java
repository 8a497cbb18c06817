// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served by any registry).
// Sign-in is not rebuilt: no account is ever signed in, and a provider sign-in fails.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    /**
     * No sign-in is ever pending.
     */
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        return Tasks.forException(new UnsupportedOperationException("Sign-in with " + provider.getProviderId() + " is not available"));
    }

    public void signOut() {
    }
}
