/*
 * Builds a promotion screen from the launch response and the current user. It sets a background
 * image, the nickname plus advert text, the avatar, and a QR code. The QR code encodes the invite
 * URL with the user's uid appended as a pid parameter. The share button snapshots the whole layout
 * through its drawing cache and opens a share panel limited to four targets. createBitmap turns
 * the ZXing module matrix into a bitmap with transparent light modules.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.bean.UserInfoBean;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.ixrador.laizhegou.utils.widgets.RoundImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

public class SpreadActivity extends Activity {

	final static String text = "我是  ，券小八是一个省钱的应用，省钱又省心，能帮组你买到大量实惠的好商品！";

	ImageView mQrCode;
	TextView txt_message;
	RoundImageView iv_head;
	ImageView img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spread);
		TextView txt_title = (TextView) findViewById(R.id.center_text);
		txt_title.setText("推广二维码");
		txt_message = (TextView) findViewById(R.id.txt_message);
		iv_head = (RoundImageView) findViewById(R.id.iv_head);
		img = (ImageView) findViewById(R.id.img);
		// The launch response supplies three values: the background picture URL, the text shown
		// after the nickname, and the invite URL encoded in the QR code.
		LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
		if(!TextUtils.isEmpty(launchResponse.getAgent_backpic())){
			Glide.with(this).load(launchResponse.getAgent_backpic()).into(img);
		}

		UserInfoBean account = UserManager.getManager().getCurrentUser();
		// The personalised text and avatar are set only when both the account and its user object
		// exist. Otherwise the layout's own text and image stay.
		if(account!=null&&account.getUser()!=null){
			txt_message.setText("我是"+account.getUser().getNickname()+"，"+launchResponse
					.getAgent_adinfo());
			// If the avatar fails to load, head_icon is shown instead.
			Glide.with(App.getApp()).load(account.getUser().getAvatar()).fitCenter().error(R.drawable.head_icon).into(iv_head);
		}
		findViewById(R.id.left_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					onBackPressed();
			}
		});
		mQrCode = (ImageView)findViewById(R.id.img_qr_code);
		MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
		Map<EncodeHintType, Object> hints = new HashMap<>();
		// A margin of 1 narrows the blank border around the code to one module, down from the
		// ZXing QR default of 4.
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix bitMatrix = null;
		try {
			UserInfoBean account1 = UserManager.getManager().getCurrentUser();
			// pid stays empty when there is no user or token, and the bare invite URL is encoded.
			// With uid 42 the encoded text is the invite URL followed by "&pid=42".
			String pid = "";
			if(account1!=null&&account1.getUser_token()!=null){
				pid = "&pid="+account1.getUser_token().getUid();
			}
			// The view's width from its layout is used for both sides, so the code is square. The
			// view is not laid out yet, so getWidth() would still be 0 here.
			bitMatrix = multiFormatWriter.encode(
					launchResponse.getInvite_user_url()+pid, BarcodeFormat.QR_CODE, mQrCode.getLayoutParams().width, mQrCode.getLayoutParams().width, hints);
			// If encoding throws WriterException, only the stack trace is printed and the image
			// view is left without a QR bitmap.
			Bitmap bitmap = createBitmap(bitMatrix);
			mQrCode.setImageBitmap(bitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}

		final ImageView img_share = (ImageView) findViewById(R.id.right_img);
		img_share.setImageResource(R.drawable.icon_share);
		img_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The snapshot covers everything drawn inside layout_all at tap time. An image
				// Glide has not finished loading is missing from the shared picture.
				View all_view = findViewById(R.id.layout_all);
				all_view.setDrawingCacheEnabled(true);
				all_view.buildDrawingCache();
				Bitmap bitmap = all_view.getDrawingCache(true);
				UMImage image = new UMImage(SpreadActivity.this, bitmap);

				// The panel offers WeChat, WeChat Moments, QQ and Qzone. The listener methods are
				// empty, so the screen gives no feedback on success, error or cancel.
				ShareAction shareAction = new ShareAction(SpreadActivity.this).withMedia(image).
						setDisplayList(
								SHARE_MEDIA.WEIXIN,
								SHARE_MEDIA.WEIXIN_CIRCLE
								, SHARE_MEDIA.QQ,
								SHARE_MEDIA.QZONE)
						.setCallback(new UMShareListener() {
							@Override
							public void onStart(SHARE_MEDIA share_media) {

							}

							@Override
							public void onResult(SHARE_MEDIA share_media) {

							}

							@Override
							public void onError(SHARE_MEDIA share_media, Throwable throwable) {

							}

							@Override
							public void onCancel(SHARE_MEDIA share_media) {

							}
						});
				shareAction.open();

			}
		});
		img_share.setVisibility(View.VISIBLE);
	}

	/**
	 * Fills a row-major pixel array in which module (x, y) sits at index y * width + x. In a
	 * 3-wide matrix, module (1, 1) lands at index 4. Dark modules become black and light ones
	 * transparent, so the view's background shows through.
	 */
	public Bitmap createBitmap(BitMatrix bitMatrix) {
		int width = bitMatrix.getWidth();
		int height = bitMatrix.getHeight();
		int[] pixels = new int[width * height];

		for (int y = 0; y < height; y++) {
			int offset = y * width;
			for (int x = 0; x < width; x++) {
				pixels[offset + x] = bitMatrix.get(x, y) ?
						Color.BLACK : Color.TRANSPARENT;
			}
		}

		// ARGB_8888 keeps the alpha channel that the transparent light modules need.
		Bitmap bitmapQr = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
		bitmapQr.setPixels(pixels,0,width,0,0,width,height);

		return bitmapQr;
	}
}
