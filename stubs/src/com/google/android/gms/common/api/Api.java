/*
 * Stand-in for Google App Indexing (com.google.android.gms; not served here): Google Play
 * services are absent, so the client never connects and nothing is indexed.
 */
package com.google.android.gms.common.api;

/**
 * Names one Play services API that a client asks for.
 */
public final class Api {
}
