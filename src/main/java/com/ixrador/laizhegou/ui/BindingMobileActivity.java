/*
 * Inflates activity_fast_login and calls ButterKnife.bind; the class declares no bound fields,
 * listeners or state of its own.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.ixrador.laizhegou.R;

public class BindingMobileActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_login);
        ButterKnife.bind(this);
    }
}
