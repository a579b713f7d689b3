/*
 * Stand-in for the Alibaba account SDK that ships with Baichuan (com.ali.auth; not served here).
 */
package com.ali.auth.third.core.context;

import android.content.Context;

/**
 * The application context the SDK was set up with (set by AlibcTradeSDK.asyncInit).
 */
public class KernelContext {
    public static Context context;

    public static Context getApplicationContext() {
        return context;
    }
}
