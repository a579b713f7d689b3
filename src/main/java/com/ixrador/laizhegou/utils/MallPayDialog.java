/*
 * Shows a payment-method dialog for one order and runs the chosen Alipay or WeChat payment.
 * showMallPayDialog records the order id, replaces any shown dialog with a new one 80% of the
 * screen wide, wires its views to onClick and creates the handler, so it must run before any click
 * or query. Choosing a method enables the pay button; pay asks the server for the order's pay data
 * through ShareManager, whose success callback posts the bean to the handler, which starts the SDK
 * matching the bean's type. SDK callbacks either close the dialog and finish the activity or
 * switch to the failure panel, whose retry button shows the choice panel again.
 */
package com.ixrador.laizhegou.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.pay.PayPresenter;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.bean.SorderPayBean;
import com.ixrador.laizhegou.ui.bean.SorderWXPayBean;
import com.kaifei.payment.alipay.Alipay;
import com.kaifei.payment.wxpay.WXPay;

/**
 * @desc MallPayDialog
 */
public class MallPayDialog implements View.OnClickListener {
    private Activity activity;
    private PayPresenter payPresenter;
    private Dialog payDialog;
    private LinearLayout linAliPay, linWeiXin;
    private LinearLayout linPay, linFailPay;
    private TextView tvPay, tvCancel, tvRepay;
    private Handler handler;
    /**
     * Order id passed to the server by both pay queries.
     */
    private String id;
    private boolean isAliPay;

    public MallPayDialog(Activity activity) {
        this.activity = activity;
    }

    public void showMallPayDialog(String orderId) {
        this.id = orderId;
        try {
            // No dialog is created for a null or finishing activity, since a finishing activity
            // can no longer host a window.
            if (!activityIsAlive()) {
                return;
            }
            // Dismisses a dialog left from an earlier call so repeated calls replace it rather
            // than stack.
            dismissDialog(payDialog);
            payDialog = new Dialog(this.activity, R.style.myDialog);
            payDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_select_pay_type, null);
            payDialog.setContentView(view);
            payDialog.setCancelable(true);

            WindowManager wm = activity.getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = payDialog.getWindow();
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Dialog width is 80% of the screen width, e.g. 1080 px gives 864 px.
            int width = (int) (dm.widthPixels * 0.8);
            lp.width = width;
            dialogWindow.setAttributes(lp);
            payDialog.show();
            linPay = (LinearLayout) view.findViewById(R.id.lin_pay);
            linAliPay = (LinearLayout) view.findViewById(R.id.lin_alipay);
            linAliPay.setSelected(false);
            linAliPay.setOnClickListener(this);
            linWeiXin = (LinearLayout) view.findViewById(R.id.lin_weixin);
            linWeiXin.setSelected(false);
            linWeiXin.setOnClickListener(this);
            tvPay = (TextView) view.findViewById(R.id.tv_pay);
            // Pay stays disabled until a method is picked in onClick, so isAliPay is always set by
            // a choice before a pay tap.
            tvPay.setEnabled(false);
            tvPay.setOnClickListener(this);
            linFailPay = (LinearLayout) view.findViewById(R.id.lin_fail_pay);
            tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(this);
            tvRepay = (TextView) view.findViewById(R.id.tv_repay);
            tvRepay.setOnClickListener(this);
            payPresenter = new PayPresenter(activity);

            // A Handler built without a Looper binds to the calling thread's looper, so this
            // method must run on a thread that has one, such as the main thread; the network
            // callbacks post their beans through it so the SDKs start on that thread.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Any object that is not a WeChat bean is treated as an Alipay bean; a null
                    // bean or status "0" stops here without starting a payment.
                    if (!(msg.obj instanceof SorderWXPayBean)) {
                        SorderPayBean payBean = (SorderPayBean) msg.obj;
                        if (payBean == null || "0".equals(payBean.getStatus())) {
                            return;
                        }
                        new Alipay(activity, payBean.getPay_data(), alipayResultCallBack).doPay();
                    } else {
                        SorderWXPayBean wxPayBean = (SorderWXPayBean) msg.obj;
                        if (wxPayBean == null || "0".equals(wxPayBean.getStatus())) {
                            return;
                        }
                        WXPay.init(activity, "YOUR_WECHAT_APP_ID");
                        // Pay data is handed to the SDK as its toString form.
                        WXPay.getInstance(activity).doPay(wxPayBean.getPay_data().toString(), wxPayResultCallBack);
                    }
                }
            };
        } catch (Exception e) {
            // 弹窗创建失败时忽略
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_alipay:
                isAliPay = true;
                // Only one method stays selected: each tap selects its row and clears the other.
                linAliPay.setSelected(true);
                linWeiXin.setSelected(false);
                tvPay.setEnabled(true);
                break;
            case R.id.lin_weixin:
                isAliPay = false;
                linAliPay.setSelected(false);
                linWeiXin.setSelected(true);
                tvPay.setEnabled(true);
                break;
            case R.id.tv_pay:
                if (isAliPay) {
                    // pay_type "1" asks for Alipay data and "2" for WeChat; token and uid are read
                    // from preferences at tap time.
                    queryAlipay(SpUtils.getString(App.getApp(), "token"), SpUtils.getString(App.getApp(), "uid"), id, "1");
                } else {
                    queryWX(SpUtils.getString(App.getApp(), "token"), SpUtils.getString(App.getApp(), "uid"), id, "2");
                }
                break;
            case R.id.tv_repay:
                // Only swaps the panels back; a new attempt still needs another tap on pay.
                linPay.setVisibility(View.VISIBLE);
                linFailPay.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                dismissDialog(payDialog);
                break;
        }
    }


    /**
     * 微信支付回调
     */
    private WXPay.WXPayResultCallBack wxPayResultCallBack = new WXPay.WXPayResultCallBack() {
        @Override
        public void onSuccess() {
            // Success closes the dialog and finishes the host activity; error and cancel both
            // switch to the failure panel.
            dismissDialog(payDialog);
            activity.finish();
        }

        @Override
        public void onError(int error_code) {
            linPay.setVisibility(View.GONE);
            linFailPay.setVisibility(View.VISIBLE);
        }

        @Override
        public void onCancel() {
            linPay.setVisibility(View.GONE);
            linFailPay.setVisibility(View.VISIBLE);
        }
    };

    /**
     * 支付宝支付回调
     */
    private Alipay.AlipayResultCallBack alipayResultCallBack = new Alipay.AlipayResultCallBack() {
        @Override
        public void onSuccess() {
            dismissDialog(payDialog);
            activity.finish();
        }

        @Override
        public void onDealing() {
            // A pending Alipay result is shown the same way as an error or cancel.
            linPay.setVisibility(View.GONE);
            linFailPay.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(int error_code) {
            linPay.setVisibility(View.GONE);
            linFailPay.setVisibility(View.VISIBLE);
        }

        @Override
        public void onCancel() {
            linPay.setVisibility(View.GONE);
            linFailPay.setVisibility(View.VISIBLE);
        }
    };


    /**
     * 获取支付宝支付信息
     *
     * @param token
     * @param uid
     * @param order_id
     * @param pay_type
     */
    public void queryAlipay(String token, String uid, String order_id, String pay_type) {
        // Uses the handler made in showMallPayDialog, which must have run first; on success the
        // bean is posted to it.
        ShareManager.getManager().mallPay(token, uid, order_id, pay_type, new CirclesHttpCallBack<SorderPayBean>() {
            @Override
            public void onSuccess(SorderPayBean t, String msg) {
                Message message = handler.obtainMessage();
                message.obj = t;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String error_code, String error_msg) {

            }
        });
    }

    //微信支付
    public void queryWX(String token, String uid, String order_id, String pay_type) {
        // Same flow as queryAlipay, with a WeChat pay bean.
        ShareManager.getManager().mallWXPay(token, uid, order_id, pay_type, new CirclesHttpCallBack<SorderWXPayBean>() {
            @Override
            public void onSuccess(SorderWXPayBean t, String msg) {
                Message message = handler.obtainMessage();
                message.obj = t;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String error_code, String error_msg) {

            }
        });
    }

    public void dismissDialog(Dialog dialog) {
        // Skipped while the activity is finishing, and a null or hidden dialog is left alone.
        if (!activityIsAlive()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected boolean activityIsAlive() {
        // True only for a non-null activity that is not finishing.
        return !(this.activity == null || this.activity.isFinishing());
    }
}
