/*
 * Shows a centered dialog where the user picks Alipay or WeChat to pay a shopping-cart order, asks
 * the server for payment parameters through ShareManager, and passes the reply to a Handler that
 * starts the matching payment SDK. The SDK callbacks either close the dialog and finish the host
 * activity, or swap the method panel for a failure panel that offers cancel or repay. The order
 * ids and product data are kept in fields between showPayDialog and the pay click. showPayDialog
 * must run before any click or query call, since it creates the views and the handler those paths
 * use.
 */
package com.ixrador.laizhegou.utils;

import android.app.Activity;
import android.app.Dialog;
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

public class ShopCarPayDialog implements View.OnClickListener {

	private Activity activity;
	private Dialog payDialog;
	private LinearLayout linPay;
	private LinearLayout linAliPay;
	private LinearLayout linWeiXin;
	private TextView tvPay;
	private LinearLayout linFailPay;
	private TextView tvCancel;
	private TextView tvRepay;
	private boolean isAliPay;
	private PayPresenter payPresenter;
	private Handler handler;
	private String pro_data;
	private String id;
	
	public ShopCarPayDialog(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Stores the order ids and product data for the later pay click, then builds a fresh dialog;
	 * returns without showing anything when the activity is gone or finishing.
	 */
	public void showPayDialog(String ids,String pro_data) {
		this.id=ids;
		this.pro_data=pro_data;
	try {
			if (!activityIsAlive()) {
				return;
			}
			// Closes any dialog left from an earlier call so repeated calls do not stack windows.
			dismissDialog(payDialog);
			payDialog = new Dialog(activity, R.style.myDialog);
			payDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_pay_type, null);
			payDialog.setContentView(view);
			payDialog.setCancelable(true);
			WindowManager m = activity.getWindowManager();
			DisplayMetrics dm = new DisplayMetrics();
			m.getDefaultDisplay().getMetrics(dm);
			Window dialogWindow = payDialog.getWindow();
			dialogWindow.setBackgroundDrawable(new ColorDrawable(0)); //设置窗口背景为透明色
			dialogWindow.setGravity(Gravity.CENTER);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// Dialog width is 80% of the screen width, truncated to int; for example 1080 px gives
			// 864 px.
			lp.width = (int) (dm.widthPixels * 0.8);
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
			// The pay button stays disabled until a method is chosen in onClick, so isAliPay
			// always reflects a user choice when pay is pressed.
			tvPay.setEnabled(false);
			tvPay.setOnClickListener(this);

			linFailPay = (LinearLayout) view.findViewById(R.id.lin_fail_pay);
			tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
			tvCancel.setOnClickListener(this);
			tvRepay = (TextView) view.findViewById(R.id.tv_repay);
			tvRepay.setOnClickListener(this);

			payPresenter = new PayPresenter(activity);
			// Bound to the looper of the thread that calls showPayDialog; the network callbacks
			// post their reply here, so the payment SDK is started on that thread.
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// The reply's own type decides the cast, so a later change of the selected
					// method cannot mismatch it. A WeChat reply is also a SorderPayBean.
					if (!(msg.obj instanceof SorderWXPayBean)) {
						SorderPayBean payBean = (SorderPayBean) msg.obj;
						// A null reply or a status of "0" starts no payment and leaves the dialog
						// as it is.
						if (payBean != null && !"0".equals(payBean.getStatus())) {
							Alipay alipay = new Alipay(activity, payBean.getPay_data(), alipayResultCallBack);
							alipay.doPay();
						}
					} else {
						SorderWXPayBean wxPayBean = (SorderWXPayBean) msg.obj;
						if (wxPayBean != null && !"0".equals(wxPayBean.getStatus())) {
							WXPay.init(activity, "YOUR_WX_APP_ID");
							WXPay.getInstance(activity).doPay(wxPayBean.getPay_data().toString(), wxPayResultCallBack);
						}
					}
				}
			};
		} catch (Exception e) {

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 支付宝
			case R.id.lin_alipay:
				// Selection state is mirrored on both rows and enables pay; choosing again just
				// switches the flag.
				isAliPay = true;
				linAliPay.setSelected(true);
				linWeiXin.setSelected(false);
				tvPay.setEnabled(true);
				break;
			// 微信
			case R.id.lin_weixin:
				isAliPay = false;
				linAliPay.setSelected(false);
				linWeiXin.setSelected(true);
				tvPay.setEnabled(true);
				break;
			// 支付
			case R.id.tv_pay:
				if (isAliPay) {
					// Token and uid are read from shared preferences on each press; the last
					// argument is "1" for Alipay and "2" for WeChat.
					queryAlipay(SpUtils.getString(App.getApp(),"token"),SpUtils.getString(App.getApp(), "uid"),pro_data,id,"1");
				} else {
					queryWX(SpUtils.getString(App.getApp(),"token"),SpUtils.getString(App.getApp(), "uid"),pro_data,id,"2");
				}
				break;
			// 取消
			case R.id.tv_cancel:
				dismissDialog(payDialog);

				break;
			// 重新支付
			case R.id.tv_repay:
				// Repay swaps back to the method panel; the earlier selection and the enabled pay
				// button are kept.
				linPay.setVisibility(View.VISIBLE);
				linFailPay.setVisibility(View.GONE);

				break;
		}
	}

	/**
	 * 微信支付结果回调处理
	 */
	private WXPay.WXPayResultCallBack wxPayResultCallBack = new WXPay.WXPayResultCallBack() {
		@Override
		public void onSuccess() {
			// Dismissing must come before finish(), because dismissDialog does nothing once the
			// activity is finishing.
			dismissDialog(payDialog);
			activity.finish();
		}

		@Override
		public void onError(int error_code) {
			// Error and cancel both hide the method panel and show the failure panel with cancel
			// and repay.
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
	 * 支付宝支付结果回调处理
	 */
	private Alipay.AlipayResultCallBack alipayResultCallBack = new Alipay.AlipayResultCallBack() {
		@Override
		public void onSuccess() {

			dismissDialog(payDialog);
			activity.finish();
		}

		@Override
		public void onDealing() {
			// A payment still being processed is shown the same way as a failure.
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
	 * Uses the handler created in showPayDialog; calling it before that method leaves handler
	 * null.
	 */
	public void queryAlipay(String token,String uid,String proData,String sOrderId,String payType) {
		ShareManager.getManager().payShopCarAli(token,uid,proData,sOrderId,payType,
				new CirclesHttpCallBack<SorderPayBean>() {
					@Override
					public void onSuccess(SorderPayBean obj, String desc) {
						Message message = handler.obtainMessage();
						message.obj = obj;
						handler.sendMessage(message);
					}

					@Override
					public void onFail(String code, String desc) {


					}
				});

	}

	/**
	 * Same flow as queryAlipay, but the reply is typed for WeChat and the handler picks the WeChat
	 * branch.
	 */
	public void queryWX(String token,String uid,String proData,String sOrderId,String payType) {
		ShareManager.getManager().payShopCarWX(token,uid,proData,sOrderId,payType,
				new CirclesHttpCallBack<SorderWXPayBean>() {
					@Override
					public void onSuccess(SorderWXPayBean obj, String desc) {

						Message message = handler.obtainMessage();
						message.obj = obj;
						handler.sendMessage(message);
					}

					@Override
					public void onFail(String code, String desc) {
					}
				});
	}

	/**
	 * No-op when the activity is gone or finishing, or when the dialog is null or not showing.
	 */
	public void dismissDialog(Dialog dialog) {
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
}
