/*
 * Lets the user change their nickname. onCreate fills the field from the locally saved "nickname"
 * and sends back, clear and save taps to onClick. save checks the trimmed text with
 * RegexUtils.isNickname and passes it, with the stored uid and token, to UserManager.editUserInfo;
 * every other profile argument is empty except one "0". Only a result of exactly "1" stores the
 * new name and closes the page. Any other result, or a failed request, is shown as a toast and the
 * page stays open for another try.
 */
package com.ixrador.laizhegou.ui.anew;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.verifycode.RegexUtils;

/**
 * Changes the nickname. The new name is checked like on the old profile page, sent as the
 * nickname of a user edit and, once the server answers "1", saved locally so the profile shows
 * it on return.
 */
public class AmendUserNameActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText etUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amend_user_name);
        ((TextView) findViewById(R.id.tv_title)).setText("修改昵称");
        etUserName = (EditText) findViewById(R.id.et_user_name);
        String nickname = SpUtils.getString(App.getApp(), "nickname");
        // The field stays empty when no nickname has been saved yet.
        if (nickname != null) {
            etUserName.setText(nickname);
            // Puts the cursor after the last character, so typing adds to the current name instead
            // of in front of it.
            etUserName.setSelection(nickname.length());
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_clear_name).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear_name:
                etUserName.setText("");
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    private void save() {
        // The text is trimmed before it is checked, so leading and trailing spaces are neither
        // validated nor sent.
        final String input = etUserName.getText().toString().trim();
        if (!RegexUtils.isNickname(input)) {
            ToastUtils.showLong(App.getApp(), "昵称可输入 a-z,A-Z,0-9,\"_\",汉字，不能以\"_\"结尾,昵称长度为1-16。");
            return;
        }
        // Read at save time from local storage, not passed in, so the values are those of the user
        // logged in at that moment.
        String uid = SpUtils.getString(App.getApp(), "uid");
        String token = SpUtils.getString(App.getApp(), "token");
        UserManager.getManager().editUserInfo(uid, token, input, "", "", "", "", "0", "", new CirclesHttpCallBack() {
            @Override
            public void onSuccess(Object response, String result) {
                // The raw result string is compared as is; anything other than "1" is treated as
                // an error message and shown to the user.
                if ("1".equals(result)) {
                    // The name is stored locally only after the server confirms it, so a rejected
                    // edit leaves the saved nickname unchanged.
                    SpUtils.putString(App.getApp(), "nickname", input);
                    ToastUtils.showShort(App.getApp(), "修改成功");
                    finish();
                } else {
                    ToastUtils.showLong(App.getApp(), result);
                }
            }

            @Override
            public void onFail(String code, String message) {
                // A failed request keeps the page open with the typed text, so the user can save
                // again.
                ToastUtils.showLong(App.getApp(), message);
            }
        });
    }
}
