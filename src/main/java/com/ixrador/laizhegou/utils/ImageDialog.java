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
import android.widget.TextView;

import com.ixrador.laizhegou.R;

/**
 * @desc ImageDialog
 */
public class ImageDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView tv_photo, tv_album, tv_cancel;
    private OnCloseListener listener;

    public enum AnimInType {
        // 上下左右中的动画
        CENTER(0), LEFT(2), TOP(4), RIGHT(3), BOTTOM(1);
        final int intType;

        AnimInType(int type) {
            this.intType = type;
        }
    }

    public ImageDialog(Context context) {
        this(context, 0);
        this.context = context;
    }

    public ImageDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
        this.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);// 设置背景色
        this.setDimAmount(0.2f);
        this.context = context;
    }

    /**
     * @param layoutResId 窗口布局
     * @return
     */
    public ImageDialog config(@LayoutRes int layoutResId, boolean canceledOnTouchOutside) {
        config(layoutResId, 0.2f, Gravity.CENTER, AnimInType.CENTER, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, canceledOnTouchOutside);
        return this;
    }

    /**
     * @param view 窗口布局
     * @return
     */
    public ImageDialog config(@NonNull View view, boolean canceledOnTouchOutside) {
        config(view, 0.2f, Gravity.CENTER, AnimInType.CENTER, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, canceledOnTouchOutside);
        return this;
    }

    /**
     * @param layoutResId    窗口布局
     * @param y              窗口的Gravity
     * @param aniType        上下左右中动画属性
     * @param canceledOnTouchOutside 是否点击窗口以外区域隐藏窗口
     * @param listener       按钮点击回调
     * @return
     */
    public ImageDialog config(@LayoutRes int layoutResId, int y, AnimInType aniType,
                              boolean canceledOnTouchOutside, final OnCloseListener listener) {
        View contentView = View.inflate(context, layoutResId, null);
        config(contentView, 0.2f, y, aniType, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, canceledOnTouchOutside);
        this.listener = listener;
        tv_photo = (TextView) contentView.findViewById(R.id.tv_photo);
        tv_photo.setOnClickListener(this);
        tv_album = (TextView) contentView.findViewById(R.id.tv_album);
        tv_album.setOnClickListener(this);
        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        return this;
    }

    /**
     * @param view           窗口布局
     * @param y              窗口的Gravity
     * @param aniType        上下左右中动画属性
     * @param canceledOnTouchOutside 是否点击窗口以外区域隐藏窗口
     * @return
     */
    public ImageDialog config(@NonNull View view, int y, AnimInType aniType,
                              boolean canceledOnTouchOutside) {
        config(view, 0.2f, y, aniType, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, canceledOnTouchOutside);
        return this;
    }

    /**
     * @param layoutResId    窗口布局
     * @param y              窗口的Gravity
     * @param animType       上下左右中动画属性
     * @param width          窗口宽度
     * @param height         窗口高度
     * @param cancelable     是否点击窗口以外区域隐藏窗口
     * @return
     */
    public ImageDialog config(@LayoutRes int layoutResId, int y, AnimInType animType, int width,
                              int height, boolean cancelable) {
        config(layoutResId, 0.2f, y, animType, width, height, cancelable);
        return this;
    }

    /**
     * @param view           窗口布局
     * @param y              窗口的Gravity
     * @param animType       上下左右中动画属性
     * @param width          窗口宽度
     * @param height         窗口高度
     * @param cancelable     是否点击窗口以外区域隐藏窗口
     * @return
     */
    public ImageDialog config(@NonNull View view, int y, AnimInType animType, int width,
                              int height, boolean cancelable) {
        config(view, 0.2f, y, animType, width, height, cancelable);
        return this;
    }

    /**
     * @param layoutResId    窗口布局
     * @param dimAmount      背景黑暗度
     * @param gravity        窗口的Gravity
     * @param animType       上下左右中动画属性
     * @param width          窗口宽度
     * @param height         窗口高度
     * @param cancelable     是否点击窗口以外区域隐藏窗口
     */
    public ImageDialog config(@LayoutRes int layoutResId, float dimAmount, int gravity,
                              AnimInType animType, int width, int height, boolean cancelable) {
        setContentView(layoutResId);
        setDimAmount(dimAmount);
        getWindow().setGravity(gravity);
        setAnimType(animType);
        getWindow().setLayout(width, height);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_photo:
                if ( listener != null ) {
                    listener.onClick(this, false);
                }
                break;
            case R.id.tv_album:
                if ( listener != null ) {
                    listener.onClick(this, true);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public interface OnCloseListener{
        //true为点击了相册，false为拍照
        void onClick(Dialog dialog, boolean fromAlbum);
    }

    /**
     * @param view           窗口布局
     * @param dimAmount      背景黑暗度
     * @param gravity        窗口的Gravity
     * @param animType       上下左右中动画属性
     * @param width          窗口宽度
     * @param height         窗口高度
     * @param cancelable     是否点击窗口以外区域隐藏窗口
     */
    public ImageDialog config(@NonNull View view, float dimAmount, int gravity,
                              AnimInType animType, int width, int height, boolean cancelable) {
        setContentView(view);
        setDimAmount(dimAmount);
        getWindow().setGravity(gravity);
        setAnimType(animType);
        getWindow().setLayout(width, height);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * @param view           窗口布局
     * @param dimAmount      背景黑暗度
     * @param gravity        窗口的Gravity
     * @param aniType        上下左右中动画属性
     * @param width          窗口宽度
     * @param height         窗口高度
     * @param cancelable     是否点击窗口以外区域隐藏窗口
     */
    public ImageDialog config(@NonNull View view, @Nullable ViewGroup.LayoutParams params,
                              float dimAmount, int gravity, AnimInType aniType, int width,
                              int height, boolean cancelable) {
        setContentView(view, params);
        setDimAmount(dimAmount);
        getWindow().setGravity(gravity);
        setAnimType(aniType);
        getWindow().setLayout(width, height);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * 动画属性设置
     *
     * @param animType
     */
    public ImageDialog setAnimType(AnimInType animType) {
        if (animType == AnimInType.BOTTOM) {
            getWindow().setWindowAnimations(R.style.dialog_anim_bottom);
        }
        return this;
    }

    public void setOffset(int x, int y) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.x = x;// 设置x坐标
        attributes.y = y;// 设置y坐标
    }

    /**
     * 获取窗口背景的黑暗度 [0,1]
     */
    public float getDimAmount() {
        return getWindow().getAttributes().dimAmount;
    }

    /**
     * 设置窗口背景的黑暗度 [0,1]
     */
    public ImageDialog setDimAmount(float dimAmount) {
        getWindow().getAttributes().dimAmount = dimAmount;
        return this;
    }
}
