/*
 * Runs a form for creating or editing a delivery address and saves it through an HTTP request.
 * onCreate inflates the layout, binds views, then calls initView, which picks edit or create mode
 * from the launching intent and wires the clear icons and listeners. Pressing save checks that all
 * three fields are filled, builds a ScoreNewAddrRequest from the form plus the stored uid and
 * token, and, on a response that has an id, returns the address to the caller with RESULT_OK and
 * closes. The id field links both steps: the loaded address id or "0".
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.bean.AddressListBean;
import com.ixrador.laizhegou.ui.request.ScoreNewAddrRequest;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreNewAddrActivity extends Activity implements View.OnClickListener {
    @BindView(R.id.cb_score_newaddr_ison)
    CheckBox cb_score_newaddr_ison;
    @BindView(R.id.iv_delete_username)
    ImageView iv_delete_username;
    @BindView(R.id.et_score_newaddr_address)
    EditText et_score_newaddr_address;
    @BindView(R.id.et_score_newaddr_phone)
    EditText et_score_newaddr_phone;
    @BindView(R.id.et_score_newaddr_username)
    EditText et_score_newaddr_username;
    @BindView(R.id.tv_score_addr_save)
    TextView tv_score_addr_save;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_delete_address)
    ImageView iv_delete_address;
    @BindView(R.id.iv_delete_phone)
    ImageView iv_delete_phone;
    /**
     * Non-null only when the launching intent carried an address to edit.
     */
    private AddressListBean addressListBean;

    /**
     * Sent as the address id in the save request; stays "0" unless an existing address was passed
     * in.
     */
    String id = "0";
    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_score_newaddr);
        // Must come after setContentView, because binding looks up views in the inflated layout,
        // and before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }
    void initView(){
        iv_delete_address.setOnClickListener(this);
        iv_delete_phone.setOnClickListener(this);
        iv_delete_username.setOnClickListener(this);
        // An AddressListBean under the "address" extra switches the screen to edit mode and
        // pre-fills the form; without it the form starts empty.
        addressListBean = (AddressListBean) getIntent().getSerializableExtra("address");
        if (addressListBean!=null){
            id = addressListBean.getId();
            tv_title.setText("修改收货地址");
            et_score_newaddr_address.setText(addressListBean.getAddress());
            et_score_newaddr_phone.setText(addressListBean.getPhone());
            et_score_newaddr_username.setText(addressListBean.getUsername());
            // Only the string "1" checks the default box; any other value leaves it unchecked.
            cb_score_newaddr_ison.setChecked(addressListBean.getIson().equals("1"));
        }else{
            id = "0";
            tv_title.setText("新增收货地址");
        }
        iv_back.setOnClickListener(this);
        tv_score_addr_save.setOnClickListener(this);
        // Each field's watcher shows its clear icon while the field has text and hides it when the
        // field is empty; the focus listeners also hide the icon when the field loses focus.
        et_score_newaddr_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0){
                    iv_delete_username.setVisibility(View.VISIBLE);
                }else{
                    iv_delete_username.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_score_newaddr_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus&&et_score_newaddr_username.getText().length()>0){
                    iv_delete_username.setVisibility(View.VISIBLE);
                }else{
                    iv_delete_username.setVisibility(View.GONE);
                }
            }
        });
        et_score_newaddr_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus&&et_score_newaddr_address.getText().length()>0){
                    iv_delete_address.setVisibility(View.VISIBLE);
                }else{
                    iv_delete_address.setVisibility(View.GONE);
                }
            }
        });
        et_score_newaddr_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus&&et_score_newaddr_phone.getText().length()>0){
                    iv_delete_phone.setVisibility(View.VISIBLE);
                }else{
                    iv_delete_phone.setVisibility(View.GONE);
                }
            }
        });
        et_score_newaddr_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0){
                    iv_delete_phone.setVisibility(View.VISIBLE);
                }else{
                    iv_delete_phone.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_score_newaddr_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus&&et_score_newaddr_address.getText().length()>0){
                    iv_delete_address.setVisibility(View.VISIBLE);
                }else{
                    iv_delete_address.setVisibility(View.GONE);
                }
            }
        });

        et_score_newaddr_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0){
                    iv_delete_address.setVisibility(View.VISIBLE);
                }else{
                    iv_delete_address.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the back button, the three clear icons and the save button;
        // other ids do nothing.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete_address:
                // Setting empty text fires this field's watcher, which then hides its clear icon.
                et_score_newaddr_address.setText("");
                break;
            case R.id.iv_delete_phone:
                et_score_newaddr_phone.setText("");
                break;
            case R.id.iv_delete_username:
                et_score_newaddr_username.setText("");
                break;
            case R.id.tv_score_addr_save:
                // An empty result means the form is complete; any other result is the first
                // missing-field message, shown as a toast.
                if(!"".equals(isDataNull())){
                    ToastUtils.makeLongText(isDataNull(),this);
                }else{
                    // uid and token are read from SpUtils under those keys; the default flag goes
                    // out as "1" or "0", the same encoding initView reads.
                    ScoreNewAddrRequest scoreNewAddrRequest = new ScoreNewAddrRequest(id,
                            SpUtils.getString(this, "uid"),
                            et_score_newaddr_username.getText().toString(),
                            et_score_newaddr_phone.getText().toString(),
                            et_score_newaddr_address.getText().toString(),
                            cb_score_newaddr_ison.isChecked()?"1":"0",
                            SpUtils.getString(this, "token")
                    );
                    // onSuccess parses the raw json body; onFail has no body, so a failed save
                    // leaves the screen open with no message.
                    HttpUtil.call(scoreNewAddrRequest, new CirclesHttpCallBack() {
                        @Override
                        public void onSuccess(Object result, String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // If the response lacks "id", getString throws JSONException,
                                // which is printed; then no result is set and the screen stays
                                // open.
                                String id =  jsonObject.getString("id");
                                Intent intent = new Intent();
                                intent.putExtra("addrId",id);
                                // These extras are read from the views when the reply arrives, not
                                // when save was pressed, so they match whatever the form holds at
                                // that moment.
                                intent.putExtra("username",et_score_newaddr_username.getText().toString());
                                intent.putExtra("address",et_score_newaddr_address.getText().toString());
                                intent.putExtra("phone",et_score_newaddr_phone.getText().toString());
                                intent.putExtra("ison",cb_score_newaddr_ison.isChecked()?"1":"0");
                                // Hands the saved address and its id back to the screen that
                                // started this one for a result.
                                setResult(RESULT_OK,intent);
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(String code, String msg) {

                        }
                    });
                }
        }
    }
    // Returns the first validation message, or an empty string when all required fields are filled.
    private String isDataNull(){
        // Checks run in the order username, phone, address; if all three are empty, only the
        // username message comes back, and the phone and address messages appear only after the
        // fields before them are filled.
        if(TextUtils.isEmpty(et_score_newaddr_username.getText())){
            return "请输入收货人";
        }else if(TextUtils.isEmpty(et_score_newaddr_phone.getText())){
            return "请输入手机号码";
        }else if(TextUtils.isEmpty(et_score_newaddr_address.getText())){
            return "请输入收货的详情地址";
        }else{
            return "";
        }
    }
}
