/*
 * Stand-in for Android-PickerView 4.1 (not served here): a date/time picker with a wheel for
 * each field the builder's type[] turns on; returnData() hands the picked date, kept inside the
 * range, to the OnTimeSelectListener. The wheels go into the custom layout's "timepicker"
 * ViewGroup when it has one.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar mStart;
    private final Calendar mEnd;
    private final Calendar mDate;
    private final NumberPicker[] mWheels = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options, "timepicker");
        mStart = options.startDate != null ? (Calendar) options.startDate.clone() : dateOf(1900, Calendar.JANUARY, 1);
        mEnd = options.endDate != null ? (Calendar) options.endDate.clone() : dateOf(2100, Calendar.DECEMBER, 31);
        mDate = clamp(options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance());
        for (int i = 0; i < 6; i++) {
            if (i >= options.type.length || !options.type[i]) {
                continue;
            }
            int value = mDate.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            // Month and day wheels always span the whole year or month, even in the start and end
            // years. The library narrows them to the range there. In this stub, a pick outside the
            // range is only pulled back to the range edge in returnData.
            int min = i == 0 ? mStart.get(Calendar.YEAR) : i == 1 || i == 2 ? 1 : 0;
            int max = i == 0 ? mEnd.get(Calendar.YEAR) : i == 1 ? 12 : i == 2 ? mDate.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59;
            mWheels[i] = addWheel(min, max, value, null, options.labels[i]);
        }
        NumberPicker.OnValueChangeListener dayUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mWheels[2] != null) {
                    mWheels[2].setMaxValue(picked().getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            }
        };
        if (mWheels[0] != null) {
            mWheels[0].setOnValueChangedListener(dayUpdater);
        }
        if (mWheels[1] != null) {
            mWheels[1].setOnValueChangedListener(dayUpdater);
        }
    }

    private static Calendar dateOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    private Calendar clamp(Calendar calendar) {
        if (calendar.before(mStart)) {
            return (Calendar) mStart.clone();
        }
        return calendar.after(mEnd) ? (Calendar) mEnd.clone() : calendar;
    }

    /** The wheels' date; fields without a wheel keep the start date's values. */
    private Calendar picked() {
        Calendar calendar = (Calendar) mDate.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] != null && i != 2) {
                calendar.set(FIELDS[i], mWheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int day = mWheels[2] != null ? mWheels[2].getValue() : mDate.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar;
    }

    public void returnData() {
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(clamp(picked()).getTime(), null);
        }
    }
}
