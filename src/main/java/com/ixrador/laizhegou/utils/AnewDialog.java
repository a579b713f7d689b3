/*
 * Shows a dialog in a configurable window and reports taps to one OnCloseListener as a choice
 * string. The constructors remove the title bar, set the dialog_bg background and a 0.2 dim. The
 * chainable config overloads hand their defaults to the seven-argument resource or view forms,
 * which attach the content and set dim, gravity, animation, size and whether an outside tap
 * cancels. Some variants also find the share buttons, or cancel and submit, and register this
 * dialog as their click handler. onClick then turns the view id into a choice string, notifies the
 * listener and, in most cases, dismisses.
 */
package com.ixrador.laizhegou.utils;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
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

/**
 * @description 通用dialog
 */

public class AnewDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives every reported tap. It is set by the titled constructor or by a config variant that
     * takes a listener, and each such call replaces it. When it is null, the cases that dismiss
     * still dismiss.
     */
    private OnCloseListener listener;
    private TextView cancel, submit, tv_cancel,tv_share_cancel;
    private LinearLayout tv_weixin, tv_qq, tv_other;
    private TextView tv_content;
    private TextView tv_title;
    private Context context;
    /**
     * Choice strings passed to OnCloseListener.onClick for the share targets; listeners compare
     * against these constants.
     */
    public final static String WEIXIN = "WEIXIN";
    public final static String QQ = "QQ";
    public final static String OTHER = "OTHER";
    public final static String TAOBAO = "TAOBAO";
    public final static String QZONE = "QZONE";
    public final static String SINA = "SINA";
    public final static String CIRCLE = "CIRCLE";
    private TextView bt_weixin;
    private TextView bt_qq;
    private TextView bt_taobao;

    private TextView bt_qzone;
    private TextView bt_sina;
    private TextView bt_circle;

    private ObjectAnimator mAnimatorA1;
    private ObjectAnimator mAnimatorB1;

    Handler handler;
    Handler mHander;
    Runnable runnable;
    int index = 5;
    // 每1400毫秒向handler发送一次消息
    private Runnable taskMake = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
            handler.postDelayed(this, 1400);
        }
    };
    /**
     * Text for tv_title. The titled constructor stores it, and only config(rid, dimAmount, ...)
     * writes it to the view.
     */
    private String title;

    @Override
    public void onClick(View v) {
        // Cancel sends "0", submit sends "1", and the share and platform buttons send the matching
        // constant. Every case except tv_qq, tv_other and tv_cancel dismisses.
        switch (v.getId()) {
            case R.id.cancel:
                if (listener != null) {
                    // The listener runs before dismiss(), so it is called while the dialog is
                    // still showing.
                    listener.onClick(this, "0");
                }
                dismiss();
                break;
            case R.id.submit:
                if (listener != null) {
                    listener.onClick(this, "1");
                }
                dismiss();
                break;

            // 分享
            case R.id.tv_weixin:
                if (listener != null) {
                    listener.onClick(this, AnewDialog.WEIXIN);
                }
                dismiss();
                break;

            // QQ and OTHER notify the listener but keep the dialog open, so the listener or
            // tv_share_cancel has to close it.
            case R.id.tv_qq:
                if (listener != null) {
                    listener.onClick(this, AnewDialog.QQ);
                }
                break;
            case R.id.tv_other:
                if (listener != null) {
                    listener.onClick(this, AnewDialog.OTHER);
                }
                break;
            // Closes without notifying the listener, so no choice string is reported.
            case R.id.tv_share_cancel:
                dismiss();
                break;


            case R.id.bt_qq:
                if (listener != null) {
                    listener.onClick(this, AnewDialog.QQ);
                }
                dismiss();
                break;

            case R.id.bt_weixin:
                if (listener != null) {
                    listener.onClick(this, AnewDialog.WEIXIN);
                }
                dismiss();
                break;
            case R.id.bt_qzone:
                if (listener != null) {
                    listener.onClick(this, AnewDialog.QZONE);
                }
                dismiss();
                break;
            // The circle button reports CIRCLE, not WEIXIN.
            case R.id.bt_weixin_circle:
                if (listener != null) {
                    listener.onClick(this, AnewDialog.CIRCLE);
                }
                dismiss();
                break;
            // Reports an empty choice and does not dismiss, so the dialog stays open unless the
            // listener closes it.
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onClick(this, "");
                }
                break;
        }
    }

    /**
     * Passes theme 0, which Dialog resolves to the default dialog theme.
     */
    public AnewDialog(Context context) {
        this(context, 0);
        this.context = context;
    }

    public AnewDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Must run before any setContentView, which every config variant calls, because Android
        // rejects window features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉系统自带标题栏
        getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
        // Starting dim for the area behind the dialog. The config variants overwrite it with their
        // dimAmount, which is 0.2 unless one is given.
        setDimAmount(0.2f);
        this.context = context;
    }

    /**
     * Skips the no-title, background and dim setup of the other constructors. The stored title and
     * content reach tv_title and tv_content only through config(rid, dimAmount, ...), which the
     * two- and six-argument resource overloads also call.
     */
    public AnewDialog(Context context, String title, String content, OnCloseListener dialogListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = dialogListener;
        this.title = title;
        this.content = content;
    }

    /**
     * Inflates rid itself so it can look up the share buttons in that view, and attaches it full
     * width, content height and 0.2 dim. It then wires tv_weixin, tv_qq, tv_other and
     * tv_share_cancel to onClick. The layout must contain all four ids, since each lookup is used
     * at once.
     */
    public AnewDialog config(@LayoutRes int rid, int gravity, AnimInType animInType, boolean canCancle, OnCloseListener alertDialogListener) {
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
     * Builds a centered, wrap-content confirm dialog. The layout must contain cancel and submit,
     * which report "0" and "1" through onClick.
     */
    public AnewDialog configCancel(@LayoutRes int rid, boolean canCancle, OnCloseListener alertDialogListener) {
        View view = View.inflate(context, rid, null);
        config(view, 0.2f, Gravity.CENTER, AnimInType.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, canCancle);
        this.listener = alertDialogListener;
        cancel = (TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        submit = (TextView) view.findViewById(R.id.submit);
        submit.setOnClickListener(this);
        return this;
    }


    /**
     * Works like the share config but without tv_share_cancel, so the layout need not contain that
     * id and no dismiss-only button is wired.
     */
    public AnewDialog configUrl(@LayoutRes int rid, int gravity, AnimInType animInType, boolean canCancle, OnCloseListener alertDialogListener) {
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


    /**
     * Centers the content at full width, content height and 0.2 dim, and leaves the window
     * animation as the theme sets it.
     */
    public AnewDialog config(@LayoutRes int rid, boolean canCancle) {
        config(rid, 0.2f, Gravity.CENTER, AnimInType.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, canCancle);
        return this;
    }

    public AnewDialog config(@NonNull View contentView, boolean canCancle) {
        config(contentView, 0.2f, Gravity.CENTER, AnimInType.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, canCancle);
        return this;
    }

    public AnewDialog config(@NonNull View contentView, int gravity, AnimInType animInType, boolean canCancle) {
        config(contentView, 0.2f, gravity, animInType, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, canCancle);
        return this;
    }

    public AnewDialog config(@LayoutRes int rid, int gravity, AnimInType animInType, int width, int height, boolean canCancle) {
        config(rid, 0.2f, gravity, animInType, width, height, canCancle);
        return this;
    }

    public AnewDialog config(@NonNull View contentView, int gravity, AnimInType animInType, int width, int height, boolean canCancle) {
        config(contentView, 0.2f, gravity, animInType, width, height, canCancle);
        return this;
    }

    /**
     * Sets the layout by id, fills tv_title and tv_content from the stored fields and wires
     * tv_cancel. Any layout that reaches this method, including through the shorter resource
     * overloads, must contain those three ids, because each lookup is used without a check.
     */
    public AnewDialog config(@LayoutRes int rid, float dimAmount, int gravity, AnimInType animInType, int width, int height, boolean canCancle) {
        setContentView(rid);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        setDimAmount(dimAmount);
        getWindow().setGravity(gravity);
        setAnimType(animInType);
        // Width and height go straight to Window.setLayout, so they take pixel sizes or the
        // ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT constants.
        getWindow().setLayout(width, height);//宽高
        setCanceledOnTouchOutside(canCancle);//触摸外部是否可退出
        return this;
    }

    /**
     * Applies the same window setup but looks up no title, content or tv_cancel views, so the view
     * may use any ids.
     */
    public AnewDialog config(@NonNull View contentView, float dimAmount, int gravity, AnimInType animInType, int width, int height, boolean canCancle) {
        setContentView(contentView);
        setDimAmount(dimAmount);
        getWindow().setGravity(gravity);
        setAnimType(animInType);
        getWindow().setLayout(width, height);//宽高
        setCanceledOnTouchOutside(canCancle);//触摸外部是否可退出
        return this;
    }

    public AnewDialog config(@NonNull View contentView, @Nullable ViewGroup.LayoutParams params, float dimAmount, int gravity, AnimInType animInType, int width, int height, boolean canCancle) {
        // params apply only to the root view inside the window; the window's own size still comes
        // from width and height below.
        setContentView(contentView, params);
        setDimAmount(dimAmount);
        getWindow().setGravity(gravity);
        setAnimType(animInType);
        getWindow().setLayout(width, height);//宽高
        setCanceledOnTouchOutside(canCancle);//触摸外部是否可退出
        return this;
    }

    /**
     * Only BOTTOM changes the window animation, to dialog_anim_bottom. CENTER, LEFT, TOP and RIGHT
     * keep the theme's animation.
     */
    public AnewDialog setAnimType(AnimInType type) {
        if (type == AnimInType.BOTTOM) {
            getWindow().setWindowAnimations(R.style.dialog_anim_bottom);
        }
        return this;
    }

    /**
     * Writes x and y into the object returned by getAttributes(). Under WindowManager rules, these
     * are offsets from the edge chosen by gravity.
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
     * Writes straight into the window attributes that getDimAmount reads back, and returns this so
     * it can be chained with the config calls.
     */
    public AnewDialog setDimAmount(float dimAmount) {
        getWindow().getAttributes().dimAmount = dimAmount;
        return this;
    }

    /**
     * Receives the dialog and the choice chosen in onClick: "0", "1", "" or one of the platform
     * constants.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, String choice);
    }

    /**
     * intType is stored, but setAnimType compares only the enum constant itself.
     */
    public enum AnimInType {

        CENTER(0), LEFT(2), TOP(4), RIGHT(3), BOTTOM(1);
        final int intType;

        AnimInType(int type) {
            this.intType = type;
        }
    }
    private String content;

}
