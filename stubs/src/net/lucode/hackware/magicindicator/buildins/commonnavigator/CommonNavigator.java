/*
 * Stand-in for MagicIndicator (not served here): a horizontally scrolling row of titles with
 * an indicator drawn over them, both made by a CommonNavigatorAdapter. The selected title gets
 * onEnter(1)/onSelected, the others onLeave(1)/onDeselected; while the pager moves the two
 * titles involved get onLeave/onEnter with the scroll fraction.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAttached;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private final List<PositionData> mPositions = new ArrayList<>();
    private int mCurrentIndex;
    private float mLastPositionSum;
    private boolean mNeedIndicatorSync;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Only calling setAdapter again rebuilds the titles here, since this stub's adapter has no
     * notifyDataSetChanged, unlike MagicIndicator's, whose call makes the navigator rebuild.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mAttached) {
            init();
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }

    private void init() {
        removeAllViews();
        mTitles.clear();
        mPositions.clear();
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            mTitles.add(title);
            if (title instanceof View) {
                mTitleContainer.addView((View) title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mCurrentIndex >= count) {
            mCurrentIndex = Math.max(0, count - 1);
        }
        mLastPositionSum = mCurrentIndex;
        dispatchSelection(mCurrentIndex);
        mNeedIndicatorSync = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        mPositions.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View view = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = view.getLeft();
            data.mTop = view.getTop();
            data.mRight = view.getRight();
            data.mBottom = view.getBottom();
            if (view instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView measurable = (IMeasurablePagerTitleView) view;
                data.mContentLeft = measurable.getContentLeft();
                data.mContentTop = measurable.getContentTop();
                data.mContentRight = measurable.getContentRight();
                data.mContentBottom = measurable.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositions.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositions);
            // The indicator is put on the current page only at the first layout after init;
            // MagicIndicator's navigator by default does this at every layout while the pager is
            // idle.
            if (mNeedIndicatorSync) {
                mNeedIndicatorSync = false;
                mIndicator.onPageSelected(mCurrentIndex);
                mIndicator.onPageScrolled(mCurrentIndex, 0, 0);
            }
        }
        scrollTitles(mCurrentIndex, 0);
    }

    private void dispatchSelection(int index) {
        int total = mTitles.size();
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = mTitles.get(i);
            if (title == null) {
                continue;
            }
            if (i == index) {
                title.onEnter(i, total, 1f, false);
                title.onSelected(i, total);
            } else {
                title.onLeave(i, total, 1f, false);
                title.onDeselected(i, total);
            }
        }
    }

    /** Keeps the title under the pager position centred in the row when the row is wider. */
    private void scrollTitles(int position, float positionOffset) {
        if (mScrollView == null || mPositions.isEmpty()) {
            return;
        }
        int current = Math.min(Math.max(position, 0), mPositions.size() - 1);
        int next = Math.min(current + 1, mPositions.size() - 1);
        float center = mPositions.get(current).horizontalCenter()
                + (mPositions.get(next).horizontalCenter() - mPositions.get(current).horizontalCenter()) * positionOffset;
        mScrollView.scrollTo((int) (center - getWidth() / 2f), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollTitles(position, positionOffset);
        float sum = position + positionOffset;
        boolean leftToRight = sum > mLastPositionSum;
        mLastPositionSum = sum;
        int total = mTitles.size();
        // Whichever way the pager moves, title position leaves and position + 1 enters by
        // positionOffset; MagicIndicator, moving right to left, has position + 1 leave and
        // position enter by 1 - positionOffset. Dragging from page 2 back to page 1 at offset 0.7
        // gives here title 1 onLeave 0.7 and title 2 onEnter 0.7, there title 2 onLeave 0.3 and
        // title 1 onEnter 0.3.
        if (positionOffset > 0 && position + 1 < total) {
            IPagerTitleView leaving = mTitles.get(position);
            IPagerTitleView entering = mTitles.get(position + 1);
            if (leaving != null) {
                leaving.onLeave(position, total, positionOffset, leftToRight);
            }
            if (entering != null) {
                entering.onEnter(position + 1, total, positionOffset, leftToRight);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        dispatchSelection(position);
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Idle: settle every title on the selected page.
            dispatchSelection(mCurrentIndex);
        }
    }
}
