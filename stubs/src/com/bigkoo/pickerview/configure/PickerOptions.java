/*
 * Stand-in for Android-PickerView 4.1 (not served here): the settings a builder collects for a
 * picker view.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Unlike the library, dividerColor, textColorOut, lineSpacingMultiplier, textXOffsets and
 * centerLabel have no effect on this stub's pickers.
 */
public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = new String[6];
    public int[] textXOffsets = new int[6];
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;
    public int dividerColor = Color.parseColor("#ffd5d5d5");
    public int textColorCenter = Color.parseColor("#ff2a2a2a");
    public int textColorOut = Color.parseColor("#ffa8a8a8");
    public int bgColor = Color.WHITE;
    public boolean centerLabel = true;
    public boolean outSideCancelable = true;
    public boolean isDialog;
}
