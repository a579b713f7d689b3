/*
 * Real-name verification form: the user enters a name and an ID card number, and each field has a
 * clear button that shows only while the field has text. The next button starts dimmed and becomes
 * enabled and fully opaque when CheckEditForButton reports both fields filled. The BaseActivity
 * hooks initView, setListener and doBusiness look up the views, wire the clicks and watchers, and
 * set the title, and widgetClick handles the four clickable views. On next, the number must pass
 * the 18-digit check or, failing that, the 15-digit check, and the name must be non-empty before
 * goNext hands both values to UpLoadActivity.
 */
package com.ixrador.laizhegou.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrador.laizhegou.EditTextChangeListener;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.live.utils.BaseActivity;
import com.ixrador.laizhegou.utils.CheckEditForButton;
import com.ixrador.laizhegou.utils.verifycode.RegexUtils;

/**
 * 功能：实名认证页面
 */
public class AttestationActivity extends BaseActivity {

    EditText et_name;
    EditText et_idcard;
    ImageView img_back;
    ImageView iv_number_del;
    ImageView iv_number_del2;
    Button btn_go_next;
    TextView tv_title;
    @Override
    public int bindLayout() {
        return R.layout.activity_attestation;
    }

    @Override
    public View bindView() {
        return null;
    }

    /**
     * Routes clicks from the back arrow, the two clear buttons and the next button; any other id
     * falls through without action.
     */
    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_number_del:
                et_name.setText("");
                break;
            case R.id.iv_number_del2:
                et_idcard.setText("");
                break;
            case R.id.btn_go_next:
                // Both values are trimmed, so a name of only spaces counts as empty and spaces
                // around the ID number do not fail the format checks.
                String name = et_name.getText().toString().trim();
                String idcard = et_idcard.getText().toString().trim();

                // The 18-digit rule is tried first and the 15-digit rule only if it fails; both
                // branches then apply the same non-empty name check, so a bad ID number is
                // reported before a missing name.
                if (RegexUtils.checkIDCard18(idcard)) {
                    if (name.isEmpty()) {
                        showToast("请输入姓名");
                    } else {
                        goNext(name, idcard);
                    }
                }
                else if (RegexUtils.isIDCard15(idcard)) {
                    if (name.isEmpty()) {
                        showToast("请输入姓名");
                    } else {
                        goNext(name, idcard);
                    }
                } else {
                    // Reached when the number matches neither format; the name is not checked in
                    // this case.
                    showToast("请检查身份证号输入是否正确");
                }
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Views are looked up through the base class's $ helper and cast to their widget types.
        img_back = (ImageView) $(R.id.img_back);
        tv_title = (TextView) $(R.id.tv_title);
        et_name = (EditText) $(R.id.et_name);
        et_idcard = (EditText) $(R.id.et_idcard);
        iv_number_del = (ImageView) $(R.id.iv_number_del);
        iv_number_del2 = ((ImageView) $(R.id.iv_number_del2));
        btn_go_next = ((Button) $(R.id.btn_go_next));
        // Starts dimmed; only the alpha is set here, and the enabled state is changed later by the
        // allHasContent callback.
        btn_go_next.setAlpha(0.3f);
    }

    @Override
    public void setListener() {
        img_back.setOnClickListener(this);
        iv_number_del.setOnClickListener(this);
        iv_number_del2.setOnClickListener(this);
        btn_go_next.setOnClickListener(this);
        // Shows the name field's clear button while it has text; INVISIBLE rather than GONE keeps
        // its layout space, so the row does not shift.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    iv_number_del.setVisibility(View.VISIBLE);
                } else {
                    iv_number_del.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Same show-while-non-empty rule for the ID field's clear button.
        et_idcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    iv_number_del2.setVisibility(View.VISIBLE);
                } else {
                    iv_number_del2.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Both fields are registered with CheckEditForButton, whose allHasContent callback
        // switches the button between enabled at full opacity and disabled at 0.3 alpha.
        CheckEditForButton checkEditForButton = new CheckEditForButton(btn_go_next);
        checkEditForButton.addEditText(et_name, et_idcard);
        checkEditForButton.setListener(new EditTextChangeListener() {
            @Override
            public void allHasContent(boolean has) {
                if (has) {
                    btn_go_next.setEnabled(true);
                    btn_go_next.setAlpha(1f);
                } else {
                    btn_go_next.setEnabled(false);
                    btn_go_next.setAlpha(0.3f);
                }
            }
        });

    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("实名认证");
    }

    /**
     * Passes the trimmed values under the extras keys name and idcard, then finishes this page, so
     * going back from the upload page does not return to this form.
     */
    private void goNext(String name, String idcard) {
        Intent intent = new Intent(this, UpLoadActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("idcard", idcard);
        startActivity(intent);
        finish();
    }

}
