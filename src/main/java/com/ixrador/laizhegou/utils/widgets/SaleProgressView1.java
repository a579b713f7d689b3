package com.ixrador.laizhegou.utils.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded bar showing how much of a coupon stock is taken: the filled part is current/total and
 * the text says the share taken.
 */
public class SaleProgressView1 extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int totalCount;
    private int currentCount;

    public SaleProgressView1(Context context) {
        this(context, null);
    }

    public SaleProgressView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaleProgressView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        bgPaint.setColor(Color.parseColor("#FFE5E5"));
        fillPaint.setColor(Color.parseColor("#FF4545"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTotalAndCurrentCount(int totalCount, int currentCount) {
        this.totalCount = Math.max(totalCount, 0);
        this.currentCount = Math.max(0, Math.min(currentCount, this.totalCount));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        float ratio = totalCount == 0 ? 0f : (float) currentCount / totalCount;
        if (ratio > 0) {
            rect.set(0, 0, Math.max(w * ratio, h), h);
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
        String text = "已抢" + Math.round(ratio * 100) + "%";
        textPaint.setColor(ratio > 0.5f ? Color.WHITE : Color.parseColor("#FF4545"));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, w / 2f, h / 2f - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
