/*
 * Hosts a RebateFragment in frame_container of the activity_show_order layout, adding it only on a
 * fresh start.
 */
package com.ixrador.laizhegou.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.fragment.RebateFragment;

public class RebateActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain frame_container for the fragment transaction below.
        setContentView(R.layout.activity_show_order);

        // A recreated screen gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.frame_container, new RebateFragment(true));
            transaction.commit();
        }
    }
}
