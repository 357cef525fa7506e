// Stand-in for the Google+ API of Google Play services (not available here): the account API the
// app calls on log-out. No account is kept, so there is nothing to clear. No network traffic.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Plus {

    public static final Account AccountApi = new Account() {
        @Override
        public void clearDefaultAccount(GoogleApiClient googleApiClient) {
        }
    };

    private Plus() {
    }

    public interface Account {

        void clearDefaultAccount(GoogleApiClient googleApiClient);
    }
}
