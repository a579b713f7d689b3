/*
 * Shows CityPicker over this activity with animation enabled, a fixed located city and a pick
 * listener. Choosing a city toasts its name and cancelling toasts a cancel message. A locate
 * request is answered after a delay of 3000 ms by passing a fixed city to locateComplete.
 */
package com.ixrador.laizhegou.ui.anew;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.hjq.toast.ToastUtils;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.citypicker.CityPicker;
import com.ixrador.laizhegou.utils.citypicker.adapter.OnPickListener;
import com.ixrador.laizhegou.utils.citypicker.model.City;
import com.ixrador.laizhegou.utils.citypicker.model.LocatedCity;

public class CityOrientationActivity extends AppCompatActivity {
    /**
     * Never assigned here, so setAnimationStyle receives the int default of 0.
     */
    private int anim;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_orientation);
        initView();
    }

    private void initView() {
        // The builder settings apply only to the picker that the final show() call opens.
        CityPicker.from(this)
                .enableAnimation(true)//启用动画效果
                .setAnimationStyle(anim)//设置自定义动画
                .setLocatedCity(new LocatedCity("杭州", "浙江", "101210101"))//APP自身已定位的城市
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        ToastUtils.show(data.getName());


                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.show("取消选择");
                    }

                    @Override
                    public void onLocate() {
                        // 开始定位，这里模拟一下定位
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // locateComplete is given a new LocatedCity and the value 132, as
                                // written.
                                CityPicker.from(CityOrientationActivity.this).locateComplete(new LocatedCity("深圳", "广东", "101280601"), 132);
                            }
                        }, 3000);

                    }
                })
                .show();

    }
}
