/*
 * Inflates the activity_hero layout as its content and attaches no listeners, data or bindings.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.os.Bundle;

import com.ixrador.laizhegou.R;

public class HeroActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hero);

    }
}
