/*
 * Stand-in for Android-PickerView's wheelview (not served here): an option that gives the text
 * shown for it in a wheel.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
