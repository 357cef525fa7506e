// Stand-in for Firebase (not available here): the error the phone sign-in stand-in reports.
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}
