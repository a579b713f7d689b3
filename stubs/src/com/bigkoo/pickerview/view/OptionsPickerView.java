/*
 * Stand-in for Android-PickerView 4.1 (not served here): up to three independent option wheels
 * (setNPicker); returnData() hands the picked indexes to the OnOptionsSelectListener. Options
 * show their IPickerViewData text, else toString(). The wheels go into the custom layout's
 * "optionspicker" ViewGroup when it has one.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker[] mWheels = new NumberPicker[3];

    public OptionsPickerView(PickerOptions options) {
        super(options, "optionspicker");
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        clearWheels();
        List<?>[] lists = {options1Items, options2Items, options3Items};
        for (int i = 0; i < 3; i++) {
            mWheels[i] = null;
            List<?> items = lists[i];
            if (items == null || items.isEmpty()) {
                continue;
            }
            String[] texts = new String[items.size()];
            for (int j = 0; j < texts.length; j++) {
                Object item = items.get(j);
                texts[j] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            String label = i < mOptions.labels.length ? mOptions.labels[i] : null;
            mWheels[i] = addWheel(0, texts.length - 1, 0, texts, label);
        }
    }

    public void returnData() {
        if (mOptions.optionsSelectListener != null) {
            mOptions.optionsSelectListener.onOptionsSelect(value(0), value(1), value(2), null);
        }
    }

    private int value(int wheel) {
        return mWheels[wheel] != null ? mWheels[wheel].getValue() : 0;
    }
}
