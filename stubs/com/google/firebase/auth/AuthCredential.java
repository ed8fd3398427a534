// Stand-in for Firebase Auth: a sign-in credential (here only Google's, from GoogleAuthProvider).
package com.google.firebase.auth;

public class AuthCredential {

    final String provider;
    final String idToken;
    final String accessToken;

    AuthCredential(String provider, String idToken, String accessToken) {
        this.provider = provider;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
