package com.ixrador.laizhegou.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.fragment.CircleFragment;

/**
 * The community circle (daily hot items and promotion materials) as a screen of its own, for
 * pushes, ads and H5 links of type 21. The bottom tab of the same type shows CircleFragment
 * directly.
 */
public class CircleActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle);
        ((TextView) findViewById(R.id.center_text)).setText("发现圈子");
        findViewById(R.id.left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_circle_container, new CircleFragment())
                    .commit();
        }
    }
}
