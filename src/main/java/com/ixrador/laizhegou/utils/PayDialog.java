/*
 * Shows a centered payment dialog in which the user picks Alipay or WeChat, asks the server for
 * payment data through ShareManager, and passes the reply through a Handler to the matching
 * payment SDK. On SDK success the dialog closes, MallOrderActivity opens with type "pay" and the
 * host activity finishes. Error, cancel or dealing swaps the selection panel for a failure panel
 * offering cancel or repay. showPayDialog must run before any click or query, because it stores
 * the request parameters and creates the views and the Handler that everything else uses.
 */
package com.ixrador.laizhegou.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.pay.PayPresenter;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.anew.MallOrderActivity;
import com.ixrador.laizhegou.ui.bean.SorderPayBean;
import com.ixrador.laizhegou.ui.bean.SorderWXPayBean;
import com.kaifei.payment.alipay.Alipay;
import com.kaifei.payment.wxpay.WXPay;

/**
 * 支付弹框
 */
public class PayDialog implements View.OnClickListener {


    /**
     * The host activity is checked through activityIsAlive before the dialog is shown or
     * dismissed, and it is finished after a successful payment.
     */
    private Activity activity;
    private Dialog payDialog;

    /**
     * linPay holds the method selection and linFailPay the failure options; the callbacks and the
     * repay button keep exactly one of them visible.
     */
    private LinearLayout linPay, linAliPay, linWeiXin, linFailPay;
    private TextView tvCancel, tvRepay, tvPay; //取消支付 重新支付 立即支付

    /**
     * queryAlipay and queryWX post their replies here, so they depend on showPayDialog having
     * created it.
     */
    private Handler handler;

    //接口参数
    private String token;
    private String uid;
    private String pro_data;
    private String id;
    /**
     * The pay button stays disabled until a method is tapped, so the default false is never used
     * as a choice.
     */
    private boolean isAliPay;

    private PayPresenter payPresenter;

    public PayDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * 显示选择支付框
     */
    public void showPayDialog(String token, String uid, String id, String pro_data) {
        // The parameters are stored before the liveness check, so they are kept even when no
        // dialog gets shown.
        this.token = token;
        this.uid = uid;
        this.id = id;
        this.pro_data = pro_data;

        try {
            if (!activityIsAlive()) {
                return;
            }

            // Dismissing any earlier dialog keeps repeated calls from stacking dialogs.
            dismissDialog(payDialog);

            /** 使用样式创建的Dialog */
            payDialog = new Dialog(activity, R.style.myDialog);
            payDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LayoutInflater inflater = LayoutInflater.from(activity);
            View myView = inflater.inflate(R.layout.dialog_select_pay_type, null);

            payDialog.setContentView(myView);
            payDialog.setCancelable(true);

            //获得当前窗体
            WindowManager wm = activity.getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);

            //获得窗体
            android.view.Window dialogWindow = payDialog.getWindow();
            dialogWindow.setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));

            //设置要显示的位置，居中
            dialogWindow.setGravity(Gravity.CENTER);

            //设置宽度
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            int screenWidth = dm.widthPixels;
            // The dialog takes 80% of the screen width; on a 1080 px wide screen that is
            // (int)(1080 * 0.8) = 864 px.
            int lpWidth = (int) (screenWidth * 0.8);
            layoutParams.width = lpWidth;
            dialogWindow.setAttributes(layoutParams);

            //显示
            payDialog.show();

            //支付框
            linPay = (LinearLayout) myView.findViewById(R.id.lin_pay);
            linAliPay = (LinearLayout) myView.findViewById(R.id.lin_alipay);
            // Each new dialog starts with neither method selected and the pay button disabled.
            linAliPay.setSelected(false);
            linAliPay.setOnClickListener(this);
            linWeiXin = (LinearLayout) myView.findViewById(R.id.lin_weixin);
            linWeiXin.setSelected(false);
            linWeiXin.setOnClickListener(this);
            tvPay = (TextView) myView.findViewById(R.id.tv_pay);
            tvPay.setEnabled(false);
            tvPay.setOnClickListener(this);

            //支付失败
            linFailPay = (LinearLayout) myView.findViewById(R.id.lin_fail_pay);
            tvCancel = (TextView) myView.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(this);
            tvRepay = (TextView) myView.findViewById(R.id.tv_repay);
            tvRepay.setOnClickListener(this);

            payPresenter = new PayPresenter(activity);

            // A Handler built without a Looper binds to the thread that creates it, so replies
            // from the network callbacks run on the thread that showed the dialog.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // The reply's own type decides the cast, so a later change of the selected
                    // method cannot mismatch it. A WeChat reply is also a SorderPayBean.
                    if (!(msg.obj instanceof SorderWXPayBean)) {
                        //阿里
                        SorderPayBean sorderPayBean = (SorderPayBean) msg.obj;
                        // A null reply or a status of "0" starts no payment, and the selection
                        // panel stays on screen.
                        if (sorderPayBean != null && !"0".equals(sorderPayBean.getStatus())) {
                            Alipay alipay = new Alipay(activity, sorderPayBean.getPay_data(), alipayResultCallBack);
                            alipay.doPay();
                        }
                    } else {
                        //微信
                        SorderWXPayBean sorderWXPayBean = (SorderWXPayBean) msg.obj;
                        if (sorderWXPayBean != null && !"0".equals(sorderWXPayBean.getStatus())) {
                            // The WeChat SDK is initialised with the app ID on every reply, before
                            // getInstance is used.
                            WXPay.init(activity, "YOUR_WX_APP_ID");
                            WXPay.getInstance(activity).doPay(sorderWXPayBean.getPay_data().toString(), wxPayResultCallBack);
                        }
                    }
                }
            };

        } catch (Exception e) {
            // 创建失败时不显示支付框
        }

    }

    @Override
    public void onClick(View v) {
        // Views are told apart by ID: the two method rows, cancel, pay and repay.
        switch (v.getId()) {
            case R.id.lin_alipay:
                //阿里选中
                isAliPay = true;
                // Selecting one method deselects the other, and the pay button becomes enabled.
                linAliPay.setSelected(true);
                linWeiXin.setSelected(false);
                tvPay.setEnabled(true);

                break;
            case R.id.lin_weixin:
                //微信选中
                isAliPay = false;
                linAliPay.setSelected(false);
                linWeiXin.setSelected(true);
                tvPay.setEnabled(true);
                break;
            case R.id.tv_cancel:

                //取消支付
                dismissDialog(payDialog);

                break;
            // The dialog's id is sent as org_order_id, and the pay type code follows the last
            // method tapped.
            case R.id.tv_pay:
                //立即支付
                if (isAliPay) {
                    // 1 阿里
                    queryAlipay(token, uid, pro_data, id,"1");
                } else {
                    // 2 微信
                    queryWX(token, uid, pro_data, id,"2");
                }

                break;
            case R.id.tv_repay:
                //重新支付
                linPay.setVisibility(View.VISIBLE);
                linFailPay.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * On success the SorderPayBean goes to the Handler; onFail does nothing, so a failed request
     * leaves the dialog unchanged.
     */
    public void queryAlipay(String token, String uid, String pro_data, String org_order_id, String pay_type) {

        ShareManager.getManager().sorderPay(token,
                uid,
                pro_data,
                org_order_id,
                pay_type,
                new CirclesHttpCallBack<SorderPayBean>() {
                    @Override
                    public void onSuccess(SorderPayBean data, String msg) {
                        // obtainMessage takes a message from the shared pool instead of allocating
                        // a new one.
                        Message msg2 = handler.obtainMessage();
                        msg2.obj = data;
                        handler.sendMessage(msg2);
                    }

                    @Override
                    public void onFail(String code, String msg) {

                    }
                });
    }

    /**
     * Works like queryAlipay but expects a SorderWXPayBean, which the Handler recognises by type.
     */
    public void queryWX(String token, String uid, String pro_data, String org_order_id, String pay_type) {
        ShareManager.getManager().sorderWXPay(token,
                uid,
                pro_data,
                org_order_id,
                pay_type,
                new CirclesHttpCallBack<SorderWXPayBean>() {
                    @Override
                    public void onSuccess(SorderWXPayBean data, String msg) {
                        Message msg2 = handler.obtainMessage();
                        msg2.obj = data;
                        handler.sendMessage(msg2);
                    }

                    @Override
                    public void onFail(String code, String msg) {

                    }
                });
    }

    /**
     * 关闭Dialog
     *
     * @param dialog
     */

    public void dismissDialog(Dialog dialog) {
        // Once the activity is finishing, dismissal is skipped.
        if (!activityIsAlive()) {
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected boolean activityIsAlive() {
        return activity != null && !activity.isFinishing();
    }

    //微信支付回调
    private WXPay.WXPayResultCallBack wxPayResultCallBack = new WXPay.WXPayResultCallBack() {
        @Override
        public void onSuccess() {
            dismissDialog(payDialog);
            // The order matters: the dialog is dismissed while the activity is still alive, the
            // order screen is started, and only then does the current activity finish.
            activity.startActivity(new Intent(activity, MallOrderActivity.class).putExtra("type", "pay"));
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

    //阿里支付回调
    private Alipay.AlipayResultCallBack alipayResultCallBack = new Alipay.AlipayResultCallBack() {
        @Override
        public void onSuccess() {
            dismissDialog(payDialog);
            activity.startActivity(new Intent(activity, MallOrderActivity.class).putExtra("type", "pay"));
            activity.finish();
        }

        @Override
        public void onDealing() {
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

}
