/*
 * Stand-in for Android-PickerView 4.1 (not served here): gets the inflated custom layout so the
 * caller can wire its buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
