/*
 * A builder stores settings and a listener and, on show, hands them to a new dialog fragment that
 * it finds again by a fixed tag, after removing any earlier one. The fragment builds its views in
 * code: a bar with cancel, the located city with a relocate action, and a list of nine fixed
 * cities. Picking closes the dialog, then calls onPick with position 0 for the located city and 1
 * onward for listed ones; relocating calls onLocate, and the host later passes the result back
 * through locateComplete.
 */
package com.ixrador.laizhegou.utils.citypicker;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrador.laizhegou.utils.citypicker.adapter.OnPickListener;
import com.ixrador.laizhegou.utils.citypicker.model.City;
import com.ixrador.laizhegou.utils.citypicker.model.LocatedCity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen city chooser shown over an activity: the located city on top (with a "locate
 * again" action) and the common cities below. Built with from(activity), then show().
 */
public class CityPicker {
    /**
     * Fragment tag shared by show and locateComplete to find the dialog.
     */
    private static final String TAG = "CityPicker";
    /**
     * locateComplete states.
     */
    private static final int LOCATING = 123;
    private static final int SUCCESS = 132;
    private static final int FAILURE = 321;

    /**
     * Held weakly so a builder kept past its activity does not keep it alive; show and
     * locateComplete do nothing once it is gone.
     */
    private final WeakReference<FragmentActivity> activityRef;
    private boolean enableAnim;
    private int animStyle;
    private LocatedCity locatedCity;
    private OnPickListener onPickListener;

    private CityPicker(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    /**
     * Without this, setAnimationStyle has no effect, since onCreateDialog only sets a window
     * animation when it is enabled.
     */
    public CityPicker enableAnimation(boolean enable) {
        this.enableAnim = enable;
        return this;
    }

    /**
     * Window animation style of the dialog; 0 keeps the default one.
     */
    public CityPicker setAnimationStyle(int style) {
        this.animStyle = style;
        return this;
    }

    /**
     * May be null; the dialog then shows the failure text and tapping it does nothing.
     */
    public CityPicker setLocatedCity(LocatedCity location) {
        this.locatedCity = location;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
        return this;
    }

    public void show() {
        FragmentActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        // Removing a dialog still attached under this tag keeps one picker at a time;
        // commitAllowingStateLoss does not throw if the activity has already saved its state.
        Fragment prev = fm.findFragmentByTag(TAG);
        if (prev != null) {
            fm.beginTransaction().remove(prev).commitAllowingStateLoss();
        }
        CityPickerDialogFragment fragment = new CityPickerDialogFragment();
        // Settings go through package-private fields, not arguments, so they are lost if the
        // system recreates the fragment; onCreate handles that case.
        fragment.enableAnim = enableAnim;
        fragment.animStyle = animStyle;
        fragment.locatedCity = locatedCity;
        fragment.listener = onPickListener;
        fragment.show(fm, TAG);
    }

    /**
     * Updates the picker that is showing with the result of a location request.
     */
    public void locateComplete(LocatedCity location, int state) {
        FragmentActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // With no picker showing this is null, which instanceof rejects, so the result is dropped.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment instanceof CityPickerDialogFragment) {
            ((CityPickerDialogFragment) fragment).locationChanged(location, state);
        }
    }

    /**
     * The dialog itself; its views are built in code.
     */
    public static class CityPickerDialogFragment extends DialogFragment {
        /**
         * Each row is passed in order to City's constructor as its three strings; row order is
         * list order and so decides pick positions.
         */
        private static final String[][] HOT_CITIES = {
                {"北京", "北京", "101010100"}, {"上海", "上海", "101020100"},
                {"广州", "广东", "101280101"}, {"深圳", "广东", "101280601"},
                {"天津", "天津", "101030100"}, {"杭州", "浙江", "101210101"},
                {"南京", "江苏", "101190101"}, {"成都", "四川", "101270101"},
                {"武汉", "湖北", "101200101"}};

        boolean enableAnim;
        int animStyle;
        LocatedCity locatedCity;
        OnPickListener listener;
        private TextView locatedView;
        private final List<City> cities = new ArrayList<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A light theme without title bar, so the dialog fills the activity's screen.
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
            // The listener and settings are not saved, so a picker that the system restores, as
            // on a rotation, closes; the user opens it again from its screen.
            if (savedInstanceState != null) {
                dismissAllowingStateLoss();
            }
            // onCreate runs once per fragment instance, so the list is not filled twice.
            for (String[] c : HOT_CITIES) {
                cities.add(new City(c[0], c[1], c[2]));
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            Window window = dialog.getWindow();
            if (window != null && enableAnim) {
                window.setWindowAnimations(animStyle != 0 ? animStyle : android.R.style.Animation_Dialog);
            }
            return dialog;
        }

        @Override
        public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout bar = new LinearLayout(getContext());
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView cancel = text("取消", 15);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
            bar.addView(cancel);
            TextView title = text("选择城市", 17);
            title.setGravity(Gravity.CENTER);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(text("", 15));
            root.addView(bar);

            root.addView(label("当前定位城市"));
            LinearLayout locateRow = new LinearLayout(getContext());
            locateRow.setGravity(Gravity.CENTER_VERTICAL);
            // Shown until locationChanged runs; a null located city reads as a failed location.
            locatedView = text(locatedCity != null ? locatedCity.getName() : "定位失败", 15);
            locatedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (locatedCity != null) {
                        // Position 0 belongs to the located city; listed cities start at 1.
                        pick(0, locatedCity);
                    }
                }
            });
            locateRow.addView(locatedView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView relocate = text("重新定位", 14);
            relocate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the text changes here; the location itself comes from the host through
                    // locateComplete, which calls locationChanged.
                    locatedView.setText("正在定位…");
                    if (listener != null) {
                        listener.onLocate();
                    }
                }
            });
            locateRow.addView(relocate);
            root.addView(locateRow);

            root.addView(label("热门城市"));
            List<String> names = new ArrayList<>();
            for (City c : cities) {
                names.add(c.getName());
            }
            ListView list = new ListView(getContext());
            // Adapter positions match cities, since names was built from it in the same order.
            list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Shifted by one so it never collides with the located city's 0; the first row
                    // gives onPick(1, its city).
                    pick(position + 1, cities.get(position));
                }
            });
            // Height 0 with weight 1 lets the list take all space the rows above leave.
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            return root;
        }

        /**
         * Before onCreateView locatedView is null, so only the stored city updates and
         * onCreateView later shows it.
         */
        void locationChanged(LocatedCity location, int state) {
            // LOCATING or FAILURE keeps the previous city, so a tap on the row still picks the
            // last successful location even while it reads as failed.
            if (state == SUCCESS && location != null) {
                locatedCity = location;
            }
            if (locatedView != null) {
                if (state == LOCATING) {
                    locatedView.setText("正在定位…");
                } else if (state == SUCCESS && locatedCity != null) {
                    locatedView.setText(locatedCity.getName());
                } else {
                    locatedView.setText("定位失败");
                }
            }
        }

        private void pick(int position, City city) {
            // Closes first, then reports; with no listener, picking only closes the dialog.
            dismiss();
            if (listener != null) {
                listener.onPick(position, city);
            }
        }

        private TextView text(String s, int sp) {
            TextView tv = new TextView(getContext());
            tv.setText(s);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            tv.setTextColor(Color.parseColor("#333333"));
            int pad = dp(14);
            tv.setPadding(pad, pad, pad, pad);
            return tv;
        }

        private TextView label(String s) {
            TextView tv = text(s, 13);
            tv.setTextColor(Color.parseColor("#999999"));
            tv.setBackgroundColor(Color.parseColor("#F5F5F5"));
            tv.setPadding(dp(14), dp(6), dp(14), dp(6));
            return tv;
        }

        private int dp(int v) {
            // dp to px, rounded: 14 dp at density 2.75 gives 38.5 + 0.5 = 39 px.
            return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
