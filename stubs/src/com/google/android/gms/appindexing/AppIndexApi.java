/*
 * Stand-in for Google App Indexing (com.google.android.gms; not served here): Google Play
 * services are absent, so the client never connects and nothing is indexed.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public interface AppIndexApi {
    void start(GoogleApiClient client, Action action);

    void end(GoogleApiClient client, Action action);
}
