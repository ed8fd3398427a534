// Stand-in for Firebase Auth: more about a sign-in (whether the user is new to this auth).
package com.google.firebase.auth;

public interface AdditionalUserInfo {

    boolean isNewUser();
}
