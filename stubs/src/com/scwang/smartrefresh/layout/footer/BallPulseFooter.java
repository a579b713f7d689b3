/*
 * Stand-in for SmartRefreshLayout 1.0.4 (not served here): a load-more footer drawing three
 * balls that pulse while loading.
 */
package com.scwang.smartrefresh.layout.footer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Draws three balls centred in a full-width view 60 dp tall. When idle, they are pale grey and
 * three-quarter size. While onLoading(true) holds, a repeating 750 ms animator sweeps a phase from
 * 0 to 3, and the ball nearest the phase grows toward full radius (ball i peaks at phase i + 0.5).
 * Detaching from the window stops the animator through onLoading(false).
 */
public class BallPulseFooter extends View implements RefreshFooter {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    private ValueAnimator mAnimator;
    private float mPhase;

    public BallPulseFooter(Context context) {
        super(context);
        mPaint.setColor(Color.parseColor("#ffeeeeee"));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (60 * context.getResources().getDisplayMetrics().density)));
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void onLoading(boolean loading) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mPhase = 0;
        if (loading) {
            mAnimator = ValueAnimator.ofFloat(0f, 3f);
            mAnimator.setDuration(750);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mPhase = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnimator.start();
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onLoading(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float radius = 4 * density;
        float gap = 6 * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPaint.setColor(mAnimator != null ? Color.parseColor("#ff999999") : Color.parseColor("#ffeeeeee"));
        for (int i = 0; i < 3; i++) {
            // The ball whose turn it is grows to full size; the others stay smaller.
            float d = Math.abs(mPhase - i - 0.5f);
            float scale = mAnimator != null ? Math.max(0.5f, 1f - Math.min(d, 1f) * 0.5f) : 0.75f;
            canvas.drawCircle(cx + (i - 1) * (2 * radius + gap), cy, radius * scale, mPaint);
        }
    }
}
