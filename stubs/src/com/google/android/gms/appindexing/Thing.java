/*
 * Stand-in for Google App Indexing (com.google.android.gms; not served here): Google Play
 * services are absent, so the client never connects and nothing is indexed.
 */
package com.google.android.gms.appindexing;

import android.net.Uri;

/**
 * The indexed thing: a name and a URL (never sent anywhere here).
 */
public class Thing {

    private Thing() {
    }

    public static class Builder {

        public Builder setName(String name) {
            return this;
        }

        public Builder setUrl(Uri url) {
            return this;
        }

        public Thing build() {
            return new Thing();
        }
    }
}
