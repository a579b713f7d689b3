/*
 * Shows a search dialog whose background view runs a translate animation while two blocks change
 * colors on a 1.5-second loop. The Runnable task reposts itself every 1500 ms and sends a message
 * to mHanlder. The handler reads the shared step counter to pick the colors and resets the counter
 * at the end of each cycle. initView starts the loop, onStart restarts it and onStop clears it.
 */
package com.ixrador.laizhegou.updatedialog.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrador.laizhegou.R;

/**
 * 搜索淘宝的对话框
 */
public class SearchTaobao  extends Dialog {

    private LinearLayout ll_first,ll_second;
    private ImageView iv_taobao_close;

    private Context mContext;

    /**
     * Cycle counter shared by task and the handler: task increments it, so the handler sees 1,
     * then 2, then 3, which it resets to 0, and the pattern repeats every three ticks.
     */
    int step=0;

    public SearchTaobao(Context context) {
        super(context);
        this.mContext=context;
    }

    public SearchTaobao(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext=context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog_taobao_search);
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Removing first keeps a single chain running, since initView already posted task during
        // onCreate just before onStart; without this, every restart would add another loop at the
        // same delay.
        mHanlder.removeCallbacks(task);
        mHanlder.postDelayed(task,1500);
    }

    @Override
    protected void onStop() {
        // Clearing every callback and message stops the self-reposting task once the dialog is no
        // longer shown.
        mHanlder.removeCallbacksAndMessages(null);
        super.onStop();
    }

    private void initView() {

        ll_first=(LinearLayout) findViewById(R.id.ll_first);
        ll_second=(LinearLayout) findViewById(R.id.ll_second);
        iv_taobao_close=(ImageView) findViewById(R.id.iv_taobao_close);
        iv_taobao_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.translate);
        findViewById(R.id.bg).startAnimation(animation);
        mHanlder.postDelayed(task,1500);
    }

    /**
     * Reads the step field rather than msg.what; by the time the message is handled, task has
     * already incremented step past the value it sent.
     */
    private Handler mHanlder = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (step==1){
                ll_first.setBackgroundColor(Color.parseColor("#feaa57"));
                ll_second.setBackgroundColor(Color.parseColor("#ff7d4f"));

            }else if (step==2){
                ll_first.setBackgroundColor(Color.parseColor("#feaa57"));
                ll_second.setBackgroundColor(Color.parseColor("#fb4505"));
            }else {
                ll_first.setBackgroundColor(Color.parseColor("#feaa57"));
                ll_second.setBackgroundColor(Color.parseColor("#fb4505"));
                step=0;
            }

            super.handleMessage(msg);

        }
    };
    private Runnable task = new Runnable() {
        public void run() {
            // Sends the old step value, increments it and reposts itself, so the loop runs until
            // its callbacks are removed.
            mHanlder.sendEmptyMessage(step++);// updaetview
            mHanlder.postDelayed(this, 1500);
        }
    };
}
