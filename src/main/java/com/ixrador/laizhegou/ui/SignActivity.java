/*
 * Shows the daily check-in screen: a fixed five-row list of point-earning tasks and a sign button.
 * onCreate compares the stored last-sign time with today by calendar day to choose between the
 * button and the already-signed layout. Tapping the button opens login when no user is current.
 * Otherwise it sends a sign request, and on success it swaps the two views and stores the current
 * time, so later visits on the same day open in the signed state.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.ui.request.SignRequest;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.bean.UserInfoBean;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;

import java.util.Calendar;

public class SignActivity extends Activity {

	ListView listView;
	View bt_sign;
	View layout_signed;

	/**
	 * icons, titles, message and score are all read at the same position. getCount uses
	 * icons.length, so the other arrays must be at least as long or getView throws
	 * ArrayIndexOutOfBoundsException.
	 */
	int[] icons = {R.drawable.sign_icon1,R.drawable.sign_icon2,R.drawable.sign_icon3
			,R.drawable.sign_icon4,R.drawable.sign_icon5};
	String[] titles = {"每日签到","每日APP分享","每日晒单","每日晒单分享","每日首次评论"};
	String[] message = {"每日签到轻松获取5积分","分享app，每日轻松赚5积分","晒个单呗，每日轻松赚15积分","晒单分享，每日轻松赚3积分"
			,"每日评论奖励3积分"};
	int[] score = {5,5,15,3,3};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign);

		listView = (ListView)findViewById(R.id.list);
		bt_sign = findViewById(R.id.bt_sign);
		layout_signed = findViewById(R.id.layout_signed);
		TextView topTitle = (TextView) findViewById(R.id.center_text);
		topTitle.setText("签到有奖");
		findViewById(R.id.left_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                onBackPressed();
			}
		});
		mAdapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return icons.length;
			}

			@Override
			public Object getItem(int position) {
				// Rows are built straight from the arrays by position, so no item object is
				// exposed.
				return null;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled row is reused and only its four fields are rewritten. Inflating with
				// a null parent means the row layout's own root layout parameters are not applied.
				if(convertView==null){
					convertView=LayoutInflater.from(SignActivity.this).inflate(R.layout.adpter_sign_description,null);
				}
				ImageView icon_img = (ImageView) convertView.findViewById(R.id.img_icon);
				icon_img.setImageResource(icons[position]);
				TextView txt_title = (TextView) convertView.findViewById(R.id.txt_title);
				txt_title.setText(titles[position]);
				TextView txt_message  = (TextView) convertView.findViewById(R.id.txt_message);
				txt_message.setText(message[position]);
				TextView txt_sign_score = (TextView) convertView.findViewById(R.id.txt_sign_score);
				txt_sign_score.setText("+"+score[position]+"积分");
				return convertView;
			}
		};
		listView.setAdapter(mAdapter);


		// The check is by calendar day in the device's default time zone, not by 24 hours. A sign
		// at 23:50 followed by opening at 00:10 the next day gives a different DAY_OF_YEAR, so the
		// button shows again.
		long last_sign_time = SpUtils.getLong(SignActivity.this,"last_sign_time");
		Calendar lastCalendar = Calendar.getInstance();
		lastCalendar.setTimeInMillis(last_sign_time);
		Calendar calendar = Calendar.getInstance();
		// YEAR is compared as well, so the same day of the year in an earlier year does not count
		// as signed.
		if(lastCalendar.get(Calendar.YEAR)==calendar.get(Calendar.YEAR)&&lastCalendar.get
				(Calendar.DAY_OF_YEAR)==calendar.get(Calendar.DAY_OF_YEAR)){
			//已经签到
			bt_sign.setVisibility(View.GONE);
			layout_signed.setVisibility(View.VISIBLE);
		}else{
			//未签到
			bt_sign.setVisibility(View.VISIBLE);
			layout_signed.setVisibility(View.GONE);
		}

		bt_sign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserInfoBean account = UserManager.getManager().getCurrentUser();
				if(account==null){
					// With no current user, only the login screen opens and no sign request is
					// sent.
					startActivityForResult(new Intent(SignActivity.this,NewLoginActivity.class),
							20);
				}else{
					HttpUtil.call(new SignRequest(account.getUser_token().getUid(),account
									.getUser_token()
									.getToken()), new CirclesHttpCallBack() {
						@Override
						public void onSuccess(Object data, String message) {
							ToastUtils.showShort(SignActivity.this,"签到成功");
							bt_sign.setVisibility(View.GONE);
							layout_signed.setVisibility(View.VISIBLE);
							// The time is written only on success. On failure the server message
							// is toasted and the button stays visible for another try.
							SpUtils.putLong(SignActivity.this,"last_sign_time",System.currentTimeMillis());

						}

						@Override
						public void onFail(String error, String message) {
							ToastUtils.showShort(SignActivity.this,message);
						}
					});

				}

			}
		});


	}

	BaseAdapter mAdapter;
}
