/*
 * Polls the server for the authorization result of the stored uid and shows success, failure or
 * timeout while three circle animations run. onCreate binds the views and starts the animations.
 * initData then arms an 8-second timer that only sets isTimeOut and sends the first request. Each
 * callback either sends the next request or shows a final state. The outcome is kept in authStatus
 * and returned as an "authStatus" extra with RESULT_OK when either button is tapped.
 */
package com.ixrador.laizhegou.ui;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.bean.TboauthCheckBean;
import com.ixrador.laizhegou.ui.request.TaobaoAuthorizationRequest;
import com.ixrador.laizhegou.utils.JsonUtil;
import com.ixrador.laizhegou.utils.SpUtils;

import java.util.Timer;
import java.util.TimerTask;

public class TaobaoAuthorizaActivity extends AppCompatActivity {


    @BindView(R.id.web_view_back)
    ImageView webViewBack;
    @BindView(R.id.title_bar_root)
    TextView titleBarRoot;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.iv_authorization)
    ImageView ivAuthorization;
    @BindView(R.id.rl_authorizing)
    RelativeLayout rlAuthorizing;
    @BindView(R.id.tv_authorization)
    TextView tvAuthorization;
    @BindView(R.id.tv_authorization_fail)
    TextView tvAuthorizationFail;
    @BindView(R.id.btn_operation)
    TextView btnOperation;
    @BindView(R.id.first_circle)
    ImageView firstCircle;
    @BindView(R.id.second_circle)
    ImageView secondCircle;
    @BindView(R.id.third_circle)
    ImageView thirdCircle;
    private String uid;
    private TaobaoAuthorizationRequest taobaoAuthorizationRequest;
    private TboauthCheckBean tboauthCheckBean;
    /**
     * Written by the Timer's own thread after 8000 ms and never reset, so once it is true no
     * callback starts another request.
     */
    private boolean isTimeOut = false;//轮询请求有没有超过8秒
    private AnimatorSet firstAnimSet;
    private AnimatorSet secondAnimSet;
    private AnimatorSet thirdAnimSet;
    private int authStatus = 0;//0 授权状态不明或超时, 1授权成功, 2授权异常  默认为0

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_authoriza);
        // Binding must come before initView, because the animations target the bound circle views.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    public void initView() {
        // Each set is inflated from its own animator resource and attached to one circle; endAnim
        // stops all three together.
        firstAnimSet = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.first_animation);
        firstAnimSet.setTarget(firstCircle);
        firstAnimSet.start();


        secondAnimSet = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.second_animation);
        secondAnimSet.setTarget(secondCircle);
        secondAnimSet.start();

        thirdAnimSet = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.third_animation);
        thirdAnimSet.setTarget(thirdCircle);
        thirdAnimSet.start();
    }


    private void initData() {
        // The task fires once and only flips the flag; it does not cancel a request in flight, so
        // polling ends at the next callback that reads the flag.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                isTimeOut = true;
            }
        }, 8000);

        // The uid is read through SpUtils under the key "uid" and passed into the request object
        // that every poll reuses.
        uid = SpUtils.getString(this, "uid");

        /**
         * uid	string	必填	uid，从用户数据中获取
         */
        taobaoAuthorizationRequest = new TaobaoAuthorizationRequest(uid);
        // This is the first poll; every later one is chained from the callbacks inside queryData.
        queryData();


    }

    /**
     * 联网轮询授权状态 : 1=>成功； 2=>失败；。。。
     */
    private void queryData() {
        // onFail retries before the deadline and shows the timeout state once it has passed.
        HttpUtil.call(taobaoAuthorizationRequest, new CirclesHttpCallBack<TboauthCheckBean>() {


            @Override
            public void onFail(String code, String err) {
                Log.e("TaobFail", code + "||" + err);
                // Before the deadline a failure retries at once, with no pause between requests.
                if (!isTimeOut) {
                    queryData();
                    return;
                }
                showTimeout();
            }

            @Override
            public void onSuccess(TboauthCheckBean bean, String json) {


                tboauthCheckBean = JsonUtil.json2Entity(json, TboauthCheckBean.class);
                Log.e("TaoSuccess", tboauthCheckBean.getO_status() + "||" + tboauthCheckBean.getMsg());
                // Status 1 ends polling at any time, while statuses 0 and 2 only count once the
                // deadline has passed. For example, status 2 at 3 s sends another request, but
                // status 2 at 9 s shows the failure screen.
                if (tboauthCheckBean.getO_status()==1) {
                    //授权成功
                    rlAuthorizing.setVisibility(View.INVISIBLE);
                    ivAuthorization.setVisibility(View.VISIBLE);
                    ivAuthorization.setImageResource(R.mipmap.ic_sq_success);

                    tvAuthorizationFail.setVisibility(View.INVISIBLE);
                    tvAuthorization.setText("授权成功");
                    authStatus = 1;

                    endAnim();

                } else if(isTimeOut){
                    // Past the deadline, status 0 is shown as a timeout and status 2 as a failure
                    // that displays the server's msg text.
                    if(tboauthCheckBean.getO_status()==0) {
                        //授权状态不明
                        showTimeout();
                    } else if(tboauthCheckBean.getO_status()==2){
                        //授权异常
                        rlAuthorizing.setVisibility(View.INVISIBLE);
                        ivAuthorization.setVisibility(View.VISIBLE);
                        ivAuthorization.setImageResource(R.mipmap.ic_sq_fail);
                        tvAuthorizationFail.setVisibility(View.VISIBLE);
                        tvAuthorizationFail.setText(tboauthCheckBean.getMsg());
                        tvAuthorization.setText("授权异常");
                        authStatus = 2;
                        endAnim();
                    }
                }else{
                    queryData();
                }

            }

        });

    }

    /**
     * 授权超时: the deadline passed without a final answer.
     */
    private void showTimeout() {
        // This uses the same layout switch as the success and failure branches: the progress block
        // is hidden and the result icon is shown.
        rlAuthorizing.setVisibility(View.INVISIBLE);
        ivAuthorization.setVisibility(View.VISIBLE);
        ivAuthorization.setImageResource(R.mipmap.ic_sq_timeout);
        tvAuthorizationFail.setVisibility(View.INVISIBLE);
        tvAuthorization.setText("授权超时");
        // 0 is also the default, so the caller gets the same value after a timeout as when the
        // screen is left before any answer arrives.
        authStatus = 0;
        endAnim();
    }

    private void endAnim(){
        // end() jumps each animation to its final values, and the alphas set afterwards leave the
        // first circle opaque and the other two at 0.1.
        firstAnimSet.end();
        secondAnimSet.end();
        thirdAnimSet.end();
        firstCircle.setAlpha(1f);
        secondCircle.setAlpha(0.1f);
        thirdCircle.setAlpha(0.1f);

    }

    /**
     * Both buttons return the current authStatus with RESULT_OK and close the screen.
     */
    @OnClick({R.id.web_view_back, R.id.btn_operation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.web_view_back:
                Intent intent_back = new Intent();

                intent_back.putExtra("authStatus", authStatus);
                setResult(RESULT_OK, intent_back);
                finish();
                break;
            case R.id.btn_operation:
                Intent intent = new Intent();
                intent.putExtra("authStatus", authStatus);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This stops the animations even when the screen closes before a result arrives.
        endAnim();
    }
}
