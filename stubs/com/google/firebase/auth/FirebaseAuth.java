// Stand-in for Firebase Auth: no server here. Signing in with a Google credential reads the user
// from the ID token's claims (its signature is not checked) and keeps the user until signOut().
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final FirebaseApp app;
    /**
     * Held only in this process's memory, so after a restart every user counts as new again;
     * Firebase gets isNewUser from its server.
     */
    private final Set<String> knownUids = new HashSet<>();
    /**
     * Not persisted: a new process starts signed out, unlike Firebase, which restores the last
     * signed-in user.
     */
    private FirebaseUser currentUser;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseAuth getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseAuth(app);
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * The ID token is a JWT: its second part is the base64url JSON of the claims "sub", "email",
     * "name" and "picture".
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (!GoogleAuthProvider.PROVIDER_ID.equals(credential.provider) || credential.idToken == null) {
            return Tasks.forException(new IllegalArgumentException("Only a Google ID token can sign in here."));
        }
        String[] parts = credential.idToken.split("\\.");
        if (parts.length < 2) {
            return Tasks.forException(new IllegalArgumentException("The ID token is not a JWT."));
        }
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            JSONObject claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            String picture = claims.optString("picture", null);
            FirebaseUser user = new FirebaseUser(claims.getString("sub"), claims.optString("email", null),
                    claims.optString("name", null), picture != null ? Uri.parse(picture) : null);
            boolean isNewUser = knownUids.add(user.getUid());
            currentUser = user;
            AdditionalUserInfo info = () -> isNewUser;
            return Tasks.forResult(() -> info);
        } catch (JSONException | IllegalArgumentException e) {
            return Tasks.forException(e);
        }
    }

    public void signOut() {
        currentUser = null;
    }
}
