/*
 * Stand-in for Android-PickerView 4.1 (not served here): receives the picked index of each
 * wheel (0 for a wheel that is not shown).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
