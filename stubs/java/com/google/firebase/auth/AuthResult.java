// Stand-in for Firebase Authentication (not available here): the result of a successful
// sign-in. The app reads nothing from it.
package com.google.firebase.auth;

public interface AuthResult {
}
