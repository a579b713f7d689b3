/*
 * Stand-in for the zhangyf RewardLayout gift view (not served here): a column of gift rows.
 * put(bean) merges the bean into a shown row when GiftAdapter.checkUnique says it is the same
 * gift (onUpdate, a combo), else opens a new row (generateBean, onInit, addAnim) while fewer
 * than three are shown, else waits for a free row. A row leaves with outAnim() once its stay
 * has passed without a combo (onComboEnd, then onKickEnd). The row's views carry the app ids
 * iv_gift_img, tv_user_name, tv_gift_name and tv_gift_amount (looked up by name).
 */
package com.zhangyf.gift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhangyf.gift.bean.GiftIdentify;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RewardLayout extends LinearLayout {

    private static final int MAX_ROWS = 3;
    private static final int DEFAULT_STAY = 3000;

    private GiftAdapter<Object> mAdapter;
    private final List<Row> mRows = new ArrayList<>();
    private final LinkedList<Object> mWaiting = new LinkedList<>();
    private boolean mPaused;

    public interface GiftAdapter<T> {
        View onInit(View view, T bean);

        View onUpdate(View view, T bean, T newBean);

        void onKickEnd(T bean);

        void onComboEnd(T bean);

        void addAnim(View view);

        AnimationSet outAnim();

        boolean checkUnique(T bean, T newBean);

        T generateBean(T bean);
    }

    private final class Row implements Runnable {
        final View view;
        final Object bean;

        Row(View view, Object bean) {
            this.view = view;
            this.bean = bean;
        }

        /** The stay has passed: the row leaves. */
        @Override
        public void run() {
            kick(this);
        }

        void schedule() {
            removeCallbacks(this);
            if (!mPaused) {
                postDelayed(this, bean instanceof GiftIdentify ? ((GiftIdentify) bean).getTheGiftStay() : DEFAULT_STAY);
            }
        }
    }

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @SuppressWarnings("unchecked")
    public void setGiftAdapter(GiftAdapter<?> adapter) {
        mAdapter = (GiftAdapter<Object>) adapter;
    }

    public void put(Object bean) {
        if (mAdapter == null || bean == null) {
            return;
        }
        for (Row row : mRows) {
            if (mAdapter.checkUnique(row.bean, bean)) {
                mAdapter.onUpdate(row.view, row.bean, bean);
                row.schedule();
                return;
            }
        }
        if (mRows.size() >= MAX_ROWS) {
            mWaiting.add(bean);
            return;
        }
        Object copy = mAdapter.generateBean(bean);
        Row row = new Row(newRowView(), copy != null ? copy : bean);
        mRows.add(row);
        addView(row.view);
        mAdapter.onInit(row.view, row.bean);
        mAdapter.addAnim(row.view);
        row.schedule();
    }

    private void kick(final Row row) {
        removeCallbacks(row);
        if (!mRows.remove(row)) {
            return;
        }
        mAdapter.onComboEnd(row.bean);
        Runnable remove = new Runnable() {
            @Override
            public void run() {
                if (mAdapter == null) {
                    return;
                }
                row.view.clearAnimation();
                removeView(row.view);
                mAdapter.onKickEnd(row.bean);
                if (!mWaiting.isEmpty()) {
                    put(mWaiting.poll());
                }
            }
        };
        AnimationSet out = mAdapter.outAnim();
        if (out != null) {
            row.view.startAnimation(out);
            postDelayed(remove, out.computeDurationHint());
        } else {
            remove.run();
        }
    }

    private View newRowView() {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(0x66000000);
        int pad = (int) (4 * density);
        row.setPadding(pad, pad, pad * 3, pad);
        ImageView image = new ImageView(context);
        image.setId(appId("iv_gift_img"));
        int size = (int) (40 * density);
        row.addView(image, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        texts.addView(newText("tv_user_name", 12, false));
        texts.addView(newText("tv_gift_name", 12, false));
        row.addView(texts);
        row.addView(newText("tv_gift_amount", 20, true));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        row.setLayoutParams(lp);
        return row;
    }

    private TextView newText(String idName, int sizeSp, boolean bold) {
        TextView text = new TextView(getContext());
        text.setId(appId(idName));
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        if (bold) {
            text.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return text;
    }

    private int appId(String name) {
        Context context = getContext();
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    /** Stops the rows' stay clocks. */
    public void onPause() {
        mPaused = true;
        for (Row row : mRows) {
            removeCallbacks(row);
        }
    }

    /** Starts the rows' stay clocks again, each from the full stay. */
    public void onResume() {
        mPaused = false;
        for (Row row : mRows) {
            row.schedule();
        }
    }

    /** Drops every row and waiting gift without further callbacks. */
    public void onDestroy() {
        for (Row row : mRows) {
            removeCallbacks(row);
            row.view.clearAnimation();
        }
        mRows.clear();
        mWaiting.clear();
        removeAllViews();
        mAdapter = null;
    }
}
