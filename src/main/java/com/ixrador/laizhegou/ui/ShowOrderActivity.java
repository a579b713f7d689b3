package com.ixrador.laizhegou.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.fragment.ShowOrderFragment;

public class ShowOrderActivity extends AppCompatActivity{

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_order);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment fragment = new ShowOrderFragment(true);
		// frame_container comes from activity_show_order, so setContentView must run before this
		// transaction is committed. replace drops the fragment the system restores after a
		// configuration change, so the container holds one order fragment, with its back arrow.
		ft.replace(R.id.frame_container, fragment);
		ft.commit();

	}
}
