/*
 * Stand-in for Android-PickerView 4.1 (not served here): told when a picker closes; o is the
 * picker view.
 */
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
