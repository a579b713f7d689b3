/*
 * Wraps an Android Dialog with chainable config calls that attach a layout or view, then set dim,
 * gravity, window animation, size and whether an outside tap cancels. The constructors remove the
 * title bar and set the dialog_bg background and a 0.2 dim. The shorter overloads fill in center
 * gravity, full width, content height and 0.2 dim, then call one of three full config methods. The
 * two share configs inflate the layout and register this dialog on tv_weixin, tv_qq and tv_other,
 * plus tv_share_cancel in one of them. onClick then reports WEIXIN, QQ or OTHER to the
 * OnCloseListener. The resource-id config looks up no views, so any layout works there.
 */
package com.ixrador.laizhegou.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrador.laizhegou.R;

public class BaseDialog extends Dialog implements View.OnClickListener {

    /**
     * Used by View.inflate in the share configs. Both constructors set it before any config call
     * can run.
     */
    private Context context;
    /**
     * Set only by the two share configs; until one runs, taps dismiss or do nothing without
     * notifying anyone.
     */
    private OnCloseListener listener;
    /**
     * Choice strings handed to the listener; callers compare against these constants.
     */
    public final static String WEIXIN = "WEIXIN";
    public final static String QQ = "QQ";
    public final static String OTHER = "OTHER";
    private LinearLayout tv_weixin, tv_qq, tv_other;
    private TextView tv_share_cancel;

    /**
     * Only BOTTOM has an effect, through setAnimType; the stored intType is not read.
     */
    public enum AnimInType {

        CENTER(0), LEFT(2), TOP(4), RIGHT(3), BOTTOM(1);
        final int intType;

        AnimInType(int type) {
            this.intType = type;
        }
    }

    /**
     * Called with the dialog and WEIXIN, QQ or OTHER.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, String choice);
    }

    /**
     * Passes theme 0, which Dialog resolves to the default dialog theme.
     */
    public BaseDialog(Context context) {
        this(context, 0);
        this.context = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Must come before setContentView in any config, since Android refuses window features
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉系统自带标题栏
        getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
        setDimAmount(0.2f);
        this.context = context;
    }

    /**
     * Centers the layout at full width, content height and 0.2 dim.
     */
    public BaseDialog config(@LayoutRes int rid, boolean canCancle) {
        config(rid, 0.2f, Gravity.CENTER, AnimInType.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, canCancle);
        return this;
    }

    public BaseDialog config(@NonNull View contentView, boolean canCancle) {
        config(contentView, 0.2f, Gravity.CENTER, AnimInType.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, canCancle);
        return this;
    }

    /**
     * Inflates the layout so the share buttons can be found in it, attaches it, then wires four
     * buttons to onClick. The layout must contain tv_weixin, tv_qq, tv_other and tv_share_cancel,
     * since each lookup is used at once.
     */
    public BaseDialog config(@LayoutRes int rid, int gravity, AnimInType animInType, boolean canCancle, OnCloseListener alertDialogListener) {
        View view = View.inflate(context, rid, null);
        config(view, 0.2f, gravity, animInType, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, canCancle);

        this.listener = alertDialogListener;
        tv_weixin = (LinearLayout) view.findViewById(R.id.tv_weixin);
        tv_weixin.setOnClickListener(this);
        tv_qq = (LinearLayout) view.findViewById(R.id.tv_qq);
        tv_qq.setOnClickListener(this);
        tv_other = (LinearLayout) view.findViewById(R.id.tv_other);
        tv_other.setOnClickListener(this);
        tv_share_cancel = (TextView) view.findViewById(R.id.tv_share_cancel);
        tv_share_cancel.setOnClickListener(this);
        return this;
    }


    /**
     * Wires the same three share buttons but not tv_share_cancel, so the layout need not contain
     * that id.
     */
    public BaseDialog configUrl(@LayoutRes int rid, int gravity, AnimInType animInType, boolean canCancle, OnCloseListener alertDialogListener) {
        View view = View.inflate(context, rid, null);
        config(view, 0.2f, gravity, animInType, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, canCancle);

        this.listener = alertDialogListener;
        tv_weixin = (LinearLayout) view.findViewById(R.id.tv_weixin);
        tv_weixin.setOnClickListener(this);
        tv_qq = (LinearLayout) view.findViewById(R.id.tv_qq);
        tv_qq.setOnClickListener(this);
        tv_other = (LinearLayout) view.findViewById(R.id.tv_other);
        tv_other.setOnClickListener(this);
        return this;
    }


    public BaseDialog config(@NonNull View contentView, int gravity, AnimInType animInType, boolean canCancle) {
        config(contentView, 0.2f, gravity, animInType, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, canCancle);
        return this;
    }

    public BaseDialog config(@LayoutRes int rid, int gravity, AnimInType animInType, int width, int height, boolean canCancle) {
        config(rid, 0.2f, gravity, animInType, width, height, canCancle);
        return this;
    }

    public BaseDialog config(@NonNull View contentView, int gravity, AnimInType animInType, int width, int height, boolean canCancle) {
        config(contentView, 0.2f, gravity, animInType, width, height, canCancle);
        return this;
    }

    /**
     * Sets the layout by id and applies dim, gravity, animation, size and outside-touch cancel in
     * that order. It returns this for chaining.
     */
    public BaseDialog config(@LayoutRes int rid, float dimAmount, int gravity, AnimInType animInType, int width, int height, boolean canCancle) {
        setContentView(rid);
        setDimAmount(dimAmount);
        getWindow().setGravity(gravity);
        setAnimType(animInType);
        getWindow().setLayout(width, height);//宽高
        setCanceledOnTouchOutside(canCancle);//触摸外部是否可退出
        return this;
    }

    /**
     * Takes a ready-made view; no ids are looked up, so any view works.
     */
    public BaseDialog config(@NonNull View contentView, float dimAmount, int gravity, AnimInType animInType, int width, int height, boolean canCancle) {
        setContentView(contentView);
        setDimAmount(dimAmount);
        getWindow().setGravity(gravity);
        setAnimType(animInType);
        getWindow().setLayout(width, height);//宽高
        setCanceledOnTouchOutside(canCancle);//触摸外部是否可退出
        return this;
    }

    public BaseDialog config(@NonNull View contentView, @Nullable ViewGroup.LayoutParams params, float dimAmount, int gravity, AnimInType animInType, int width, int height, boolean canCancle) {
        // params shape the root view inside the window, while width and height below size the
        // window itself.
        setContentView(contentView, params);
        setDimAmount(dimAmount);
        getWindow().setGravity(gravity);
        setAnimType(animInType);
        getWindow().setLayout(width, height);//宽高
        setCanceledOnTouchOutside(canCancle);//触摸外部是否可退出
        return this;
    }

    /**
     * Any type other than BOTTOM leaves the theme's window animation in place.
     */
    public BaseDialog setAnimType(AnimInType type) {
        if (type == AnimInType.BOTTOM) {
            getWindow().setWindowAnimations(R.style.dialog_anim_bottom);
        }
        return this;
    }

    /**
     * Writes into the attribute object from getAttributes(). Under WindowManager rules, x and y
     * are offsets from the gravity edge.
     */
    public void setOffset(int x, int y) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.x = x;
        layoutParams.y = y;
    }


    public float getDimAmount() {
        return getWindow().getAttributes().dimAmount;
    }


    /**
     * Changes the attribute object in place; getDimAmount reads the same field back.
     */
    public BaseDialog setDimAmount(float dimAmount) {
        getWindow().getAttributes().dimAmount = dimAmount;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Views without a matching id fall through the switch, and nothing happens.
        switch (v.getId()) {
            // WeChat is the only share button that both notifies and dismisses.
            case R.id.tv_weixin:
                if (listener != null) {
                    listener.onClick(this, BaseDialog.WEIXIN);
                }
                dismiss();
                break;

            // QQ and OTHER notify but leave the dialog open, so the listener or tv_share_cancel
            // must close it.
            case R.id.tv_qq:
                if (listener != null) {
                    listener.onClick(this, BaseDialog.QQ);
                }
                break;
            case R.id.tv_other:
                if (listener != null) {
                    listener.onClick(this, BaseDialog.OTHER);
                }
                break;
            // Dismisses without calling the listener, so no choice is reported.
            case R.id.tv_share_cancel:
                dismiss();
                break;
        }
    }
}
