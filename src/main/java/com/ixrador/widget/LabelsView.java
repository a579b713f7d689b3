package com.ixrador.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags laid out left to right, wrapping onto new lines (search history, hot searches). Each
 * label is a TextView; a tap reports the label, its text and its position. Styled with the
 * labels_view attributes.
 */
public class LabelsView extends ViewGroup {
    private final List<String> labels = new ArrayList<>();
    private ColorStateList textColor;
    private float textSize;
    private int textPaddingLeft;
    private int textPaddingTop;
    private int textPaddingRight;
    private int textPaddingBottom;
    private int wordMargin;
    private int lineMargin;
    private int labelBackgroundResId;
    private OnLabelClickListener onLabelClickListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.labels_view);
        textColor = a.getColorStateList(R.styleable.labels_view_labelTextColor);
        if (textColor == null) {
            textColor = ColorStateList.valueOf(Color.parseColor("#666666"));
        }
        textSize = a.getDimension(R.styleable.labels_view_labelTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
        textPaddingLeft = a.getDimensionPixelSize(R.styleable.labels_view_labelTextPaddingLeft, (int) (12 * density));
        textPaddingTop = a.getDimensionPixelSize(R.styleable.labels_view_labelTextPaddingTop, (int) (5 * density));
        textPaddingRight = a.getDimensionPixelSize(R.styleable.labels_view_labelTextPaddingRight, (int) (12 * density));
        textPaddingBottom = a.getDimensionPixelSize(R.styleable.labels_view_labelTextPaddingBottom, (int) (5 * density));
        wordMargin = a.getDimensionPixelSize(R.styleable.labels_view_wordMargin, (int) (10 * density));
        lineMargin = a.getDimensionPixelSize(R.styleable.labels_view_lineMargin, (int) (10 * density));
        labelBackgroundResId = a.getResourceId(R.styleable.labels_view_labelBackground, 0);
        a.recycle();
    }

    public void setLabels(List<String> newLabels) {
        labels.clear();
        removeAllViews();
        if (newLabels != null) {
            for (int i = 0; i < newLabels.size(); i++) {
                labels.add(newLabels.get(i));
                addView(makeLabel(newLabels.get(i), i));
            }
        }
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.onLabelClickListener = listener;
    }

    private TextView makeLabel(final String text, final int position) {
        final TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextColor(textColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        label.setSingleLine();
        label.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom);
        label.setBackground(labelBackground());
        label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLabelClickListener != null) {
                    onLabelClickListener.onLabelClick(label, text, position);
                }
            }
        });
        return label;
    }

    private Drawable labelBackground() {
        if (labelBackgroundResId != 0) {
            return getResources().getDrawable(labelBackgroundResId);
        }
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F2F2F2"));
        bg.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        return bg;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxLineWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = Math.min(child.getMeasuredWidth(), maxLineWidth);
            int ch = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + wordMargin + cw > maxLineWidth) {
                totalHeight += lineHeight + lineMargin;
                maxWidth = Math.max(maxWidth, lineWidth);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? wordMargin : 0) + cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        totalHeight += lineHeight;
        maxWidth = Math.max(maxWidth, lineWidth);
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = Math.min(child.getMeasuredWidth(), maxRight - getPaddingLeft());
            int ch = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + wordMargin;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    public interface OnLabelClickListener {
        /**
         * @param label the tapped label view
         * @param data  its text
         */
        void onLabelClick(TextView label, Object data, int position);
    }
}
