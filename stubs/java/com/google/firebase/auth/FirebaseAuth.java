// Stand-in for Firebase Authentication (not available here): phone sign-in succeeds only when
// the credential's code is the one PhoneAuthProvider sent for its verification id, and fails
// with a FirebaseException otherwise. No network traffic.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        String sent = credential.getVerificationId() == null
                ? null : PhoneAuthProvider.sentCodes.get(credential.getVerificationId());
        if (sent == null) {
            source.setException(new FirebaseException("The verification ID is invalid."));
        } else if (!sent.equals(credential.getSmsCode())) {
            source.setException(new FirebaseException("The SMS verification code is invalid."));
        } else {
            source.setResult(new AuthResult() {
            });
        }
        return source.getTask();
    }
}
