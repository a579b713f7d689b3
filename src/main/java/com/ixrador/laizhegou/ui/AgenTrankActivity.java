/*
 * Shows the ranking screen. It sends an AgenTrankRequest with the current user's uid and token,
 * then fills the ListView with an AgenTrankAdapter built from the returned list. The back image
 * delegates to onBackPressed.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.adapter.AgenTrankAdapter;
import com.ixrador.laizhegou.ui.request.AgenTrankRequest;
import com.ixrador.laizhegou.ui.response.AgenTrankResponse;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.bean.UserInfoBean;

import java.util.List;

/**
 * 英雄榜
 */
public class AgenTrankActivity extends Activity {

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agen_trank);
        findViewById(R.id.left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listView= (ListView) findViewById(R.id.list);
        TextView title= (TextView) findViewById(R.id.center_text);
        title.setText("英雄榜");
        UserInfoBean bean= UserManager.getManager().getCurrentUser();
        // With no current user or no user_token, the request goes out with these empty defaults.
        String uid="";
        String token="";
        if(bean!=null&&bean.getUser_token()!=null){
            uid=bean.getUser_token().getUid();
            token=bean.getUser_token().getToken();
        }
        HttpUtil.call(new AgenTrankRequest(uid, token), new CirclesHttpCallBack<List<AgenTrankResponse>>() {
            @Override
            public void onSuccess(List<AgenTrankResponse> result, String msg) {
                // A new adapter is created for each successful response; a failed request leaves
                // the list without an adapter.
                AgenTrankAdapter agenTrankAdapter=new AgenTrankAdapter(AgenTrankActivity.this,result);
                listView.setAdapter(agenTrankAdapter);
            }

            @Override
            public void onFail(String errorCode, String msg) {

            }
        });
    }
}
