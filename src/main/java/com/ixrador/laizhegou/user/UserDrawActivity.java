/*
 * Withdrawal screen that sends an amount from the user to the server. onCreate loads the stored
 * account name, real name, uid and token from SpUtils, and reads the draw type from the intent
 * extras. It then sets up the back button, the account row and the done button. The done button
 * sends the trimmed amount through UserManager.draw and shows the server's message in a toast.
 * onResume reads the stored account again, so the row is refreshed after the user comes back from
 * AlipayAccountActivity.
 */
package com.ixrador.laizhegou.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.user.response.UserDrawResponse;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;

public class UserDrawActivity extends Activity{

    /**
     * These view fields are filled by ButterKnife.bind through the generated binding class, so
     * they are null until that call in onCreate.
     */
    @BindView(R.id.left_img)
    ImageView iv_back;
    @BindView(R.id.et_draw)
    EditText et_draw;
    @BindView(R.id.layout_aliaccount)
    LinearLayout layout_aliaccount;
    @BindView(R.id.tv_ali_user_name)
    TextView tv_ali_user_name;
    @BindView(R.id.tv_ali_account_name)
    TextView tv_ali_account_name;
    @BindView(R.id.tv_done)
    TextView tv_done;
    /**
     * Cached from preferences in onCreate and read again in every onResume, so an account saved on
     * another screen shows up here.
     */
    private String alipay_account;
    private String realname;
    private String uid;
    private String token;
    /**
     * The draw type is forwarded unchanged to UserManager.draw as draw_type; it defaults to "0"
     * when the extra is absent.
     */
    private String type;
    private String hint;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_draw);
        // Binding must happen before initView and the listener setup below, because both
        // dereference the bound fields.
        ButterKnife.bind(this);
        ((TextView)findViewById(R.id.center_text)).setText("提现");
        alipay_account = SpUtils.getString(App.getApp(),"alipay_account");
        realname = SpUtils.getString(App.getApp(),"realname");
        uid = SpUtils.getString(App.getApp(),"uid");
        token = SpUtils.getString(App.getApp(),"token");
        type = getIntent().getExtras().getString("type","0");
        hint = getIntent().getExtras().getString("hint","0集分宝");
        initView();
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              commit();
            }
        });
    }

    /**
     * Only a non-empty trimmed amount is sent; for example, "  12 " is sent as "12". The text is
     * not checked as a number here, so any text reaches the server, and empty input only shows a
     * toast.
     */
    public void commit(){
        if(!et_draw.getText().toString().trim().equals("")&&!et_draw.getText().toString().trim().equals(null)){
            UserManager.getManager().draw(uid, token, et_draw.getText().toString().trim() + "", type, new CirclesHttpCallBack<UserDrawResponse>() {
                @Override
                public void onFail(String code, String message) {

                }

                @Override
                public void onSuccess(UserDrawResponse response, String message) {
                    // On success the server's draw_msg is shown as it is; a failure leaves the
                    // screen unchanged.
                    ToastUtils.showLong(App.getApp(),response.getDraw_msg());
                }
            });
        }else{
            ToastUtils.showLong(App.getApp(),"请输入需要提取金额！");
        }
    }



    /**
     * Fills the account row only when an account is stored; otherwise the layout's default text
     * stays until onResume sets the placeholder text.
     */
    public void initView(){
        et_draw.setHint("请输入提取金额");

        if(!alipay_account.equals("")){
            tv_ali_account_name.setText(alipay_account);
            tv_ali_user_name.setText(realname);
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserDrawActivity.this.finish();
            }
        });
        layout_aliaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No result is requested: the new account is read back from preferences in
                // onResume.
                Intent intent=new Intent(UserDrawActivity.this,AlipayAccountActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again whenever this screen comes back to the front, so
        // this is the point that keeps the row current.
        alipay_account = SpUtils.getString(App.getApp(),"alipay_account");
        realname = SpUtils.getString(App.getApp(),"realname");
        if(!alipay_account.equals("")){
            tv_ali_account_name.setText(alipay_account);
            tv_ali_user_name.setText(realname);
        }else{
            tv_ali_account_name.setText("支付宝");
            tv_ali_user_name.setText("还没有添加支付宝账户，请点击添加!");
        }
    }
}
