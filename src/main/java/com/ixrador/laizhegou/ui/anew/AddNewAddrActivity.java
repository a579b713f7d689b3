/*
 * Fills the form from the "bundle" extra when present; otherwise the form starts blank with id
 * "0". The area field opens a chain of up to three list dialogs, province then city then district,
 * each built from the previous choice and writing the joined names into the area text. Saving
 * checks the fields in order, stopping at the first problem with a toast. It then sends uid,
 * token, id, phone, name, the combined address and the default flag through ShareManager, and
 * closes the screen on success. Province data is parsed from the asset file on first use and
 * reused for later picks.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.bean.AddAddressBean;
import com.ixrador.laizhegou.ui.bean.AddressBean;
import com.ixrador.laizhegou.utils.GetJsonDataUtil;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.verifycode.RegexUtils;

import java.util.List;

/**
 * Adds a mall shipping address, or edits one when the "bundle" extra carries it (id, username,
 * phone, receivingArea, detailAddress, ison). The area is picked province, city, district from
 * the bundled province.json; the address is saved as "area π detail", the form the address list
 * splits again.
 */
public class AddNewAddrActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText etName;
    private EditText etPhone;
    private TextView tvArea;
    private EditText etDetail;
    private CheckBox cbDefault;
    /**
     * "0" for a new address, else the id of the one being edited.
     */
    private String id = "0";
    /**
     * Loaded on the first area tap and cached for later ones; when parsing gives null, the load is
     * tried again on the next tap.
     */
    private List<AddressBean.AddressResult> provinces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_addr);
        etName = (EditText) findViewById(R.id.et_addr_name);
        etPhone = (EditText) findViewById(R.id.et_addr_phone);
        tvArea = (TextView) findViewById(R.id.tv_addr_area);
        etDetail = (EditText) findViewById(R.id.et_addr_detail);
        cbDefault = (CheckBox) findViewById(R.id.cb_addr_default);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvArea.setOnClickListener(this);
        findViewById(R.id.tv_addr_save).setOnClickListener(this);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            // A bundle without "id" still sets the edit title, but the id falls back to "0", which
            // is the same id a new address sends.
            id = bundle.getString("id", "0");
            etName.setText(bundle.getString("username"));
            etPhone.setText(bundle.getString("phone"));
            tvArea.setText(bundle.getString("receivingArea"));
            etDetail.setText(bundle.getString("detailAddress"));
            // Only "1" checks the default box; any other value, including a missing one, leaves it
            // unchecked.
            cbDefault.setChecked("1".equals(bundle.getString("ison")));
            tvTitle.setText("修改收货地址");
        } else {
            tvTitle.setText("新增收货地址");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_addr_area:
                pickProvince();
                break;
            case R.id.tv_addr_save:
                save();
                break;
        }
    }

    private void pickProvince() {
        if (provinces == null) {
            String json = new GetJsonDataUtil().getJson(this, "province.json");
            provinces = new Gson().fromJson(json, new TypeToken<List<AddressBean.AddressResult>>() {
            }.getType());
        }
        // An unreadable or empty province file leaves the area text unchanged and shows no dialog.
        if (provinces == null || provinces.isEmpty()) {
            return;
        }
        // Names are listed in list order, so the index "which" passed to the callback points at
        // the same entry in provinces.
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getAddrProvince();
        }
        new AlertDialog.Builder(this).setTitle("选择省份").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pickCity(provinces.get(which));
            }
        }).show();
    }

    private void pickCity(final AddressBean.AddressResult province) {
        final List<AddressBean.AddressResult.CitysBean> citys = province.citys;
        // A province with no cities ends the chain there, and its name alone becomes the area.
        if (citys == null || citys.isEmpty()) {
            tvArea.setText(province.getAddrProvince());
            return;
        }
        String[] names = new String[citys.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = citys.get(i).getAddrCity();
        }
        new AlertDialog.Builder(this).setTitle("选择城市").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pickRegion(province, citys.get(which));
            }
        }).show();
    }

    private void pickRegion(final AddressBean.AddressResult province, final AddressBean.AddressResult.CitysBean city) {
        final List<AddressBean.AddressResult.CitysBean.RegionsBean> regions = city.regions;
        // Names are joined with no separator: province "P" and city "C" give "PC", and a district
        // "D" then gives "PCD".
        final String prefix = province.getAddrProvince() + city.getAddrCity();
        // A city with no districts ends the chain with the province and city names as the area.
        if (regions == null || regions.isEmpty()) {
            tvArea.setText(prefix);
            return;
        }
        String[] names = new String[regions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = regions.get(i).getAddrRegion();
        }
        new AlertDialog.Builder(this).setTitle("选择区县").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvArea.setText(prefix + regions.get(which).getAddrRegion());
            }
        }).show();
    }

    /**
     * Checks run in this order and only the first failure is reported. The area is whatever the
     * picker last wrote, or the bundle's value when editing and no new pick was made.
     */
    private void save() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String area = tvArea.getText().toString().trim();
        String detail = etDetail.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(this, "请输入收货人");
        } else if (!RegexUtils.checkMobile(phone)) {
            ToastUtils.showShort(this, "请输入正确的手机号码");
        } else if (TextUtils.isEmpty(area)) {
            ToastUtils.showShort(this, "请选择所在地区");
        } else if (TextUtils.isEmpty(detail)) {
            ToastUtils.showShort(this, "请输入详细地址");
        } else {
            // Example: area "PCD" and detail "No. 5" are sent as "PCDπNo. 5". The default flag is
            // "1" or "0", the same values that "ison" is read with in edit mode.
            ShareManager.getManager().modifyAddress(SpUtils.getString(App.getApp(), "uid"),
                    SpUtils.getString(App.getApp(), "token"), id, phone, name, area + "π" + detail,
                    cbDefault.isChecked() ? "1" : "0", new CirclesHttpCallBack<AddAddressBean>() {
                        @Override
                        public void onSuccess(AddAddressBean result, String json) {
                            // Uses the application context because the toast must outlive this
                            // activity, which finishes on the next line.
                            ToastUtils.showShort(App.getApp(), "保存成功");
                            finish();
                        }

                        @Override
                        public void onFail(String status, String msg) {
                            // A failure keeps the screen open with the entered data; an empty
                            // message shows no toast.
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.showShort(App.getApp(), msg);
                            }
                        }
                    });
        }
    }
}
