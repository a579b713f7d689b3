/*
 * Stand-in for BottomBar 2.3.1 (not served here): a row of tabs built from a tab XML resource
 * (<tabs><tab id="@+id/.." icon="@drawable/.." title=".."/></tabs>). Selecting a tab, by a tap
 * or selectTabAtPosition, tells the OnTabSelectListener its id; so do setItems (first tab) and
 * setOnTabSelectListener (current tab) once tabs exist.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class BottomBar extends LinearLayout {

    private static final int INACTIVE_COLOR = Color.parseColor("#ff8a8a8a");

    private OnTabSelectListener mListener;
    private int mActiveColor = Color.parseColor("#ff1a1a1a");
    private int mCurrentPosition;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        // The attrs are only passed to LinearLayout; bb_ attributes such as bb_tabXmlResource are
        // ignored in this stub, unlike BottomBar, which builds its tabs from them, so tabs come
        // only from setItems.
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setItems(int xmlRes) {
        removeAllViews();
        XmlResourceParser parser = getResources().getXml(xmlRes);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"tab".equals(parser.getName())) {
                    continue;
                }
                // Only id, icon and title are read; other tab attributes such as activeColor or
                // inActiveColor are ignored in this stub, unlike BottomBar, which applies them per
                // tab.
                int id = parser.getAttributeResourceValue(null, "id", View.NO_ID);
                int icon = parser.getAttributeResourceValue(null, "icon", 0);
                int titleRes = parser.getAttributeResourceValue(null, "title", 0);
                String title = titleRes != 0 ? getResources().getString(titleRes) : parser.getAttributeValue(null, "title");
                addTab(new BottomBarTab(getContext(), id, icon, title));
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("bad tab XML resource " + xmlRes, e);
        } finally {
            parser.close();
        }
        mCurrentPosition = 0;
        updateTabs();
        notifyListener();
    }

    private void addTab(BottomBarTab tab) {
        final int position = getChildCount();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTabAtPosition(position);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
        notifyListener();
    }

    public BottomBarTab getTabAtPosition(int position) {
        return (BottomBarTab) getChildAt(position);
    }

    public int getTabCount() {
        return getChildCount();
    }

    /** Selects the tab; the listener hears of it only when the selection changes. */
    public void selectTabAtPosition(int position) {
        if (position < 0 || position >= getTabCount()) {
            throw new IndexOutOfBoundsException("no tab at position " + position);
        }
        if (position == mCurrentPosition) {
            return;
        }
        mCurrentPosition = position;
        updateTabs();
        notifyListener();
    }

    public void setActiveTabColor(int color) {
        mActiveColor = color;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getTabCount(); i++) {
            BottomBarTab tab = getTabAtPosition(i);
            boolean selected = i == mCurrentPosition;
            tab.setSelected(selected);
            tab.setTitleColor(selected ? mActiveColor : INACTIVE_COLOR);
        }
    }

    private void notifyListener() {
        if (mListener != null && mCurrentPosition < getTabCount()) {
            mListener.onTabSelected(getTabAtPosition(mCurrentPosition).getTabId());
        }
    }
}
