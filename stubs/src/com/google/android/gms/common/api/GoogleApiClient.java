/*
 * Stand-in for Google App Indexing (com.google.android.gms; not served here): Google Play
 * services are absent, so the client never connects and nothing is indexed.
 */
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

    private GoogleApiClient() {
    }

    /**
     * Play services are absent: the client stays disconnected.
     */
    public void connect() {
    }

    public void disconnect() {
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
