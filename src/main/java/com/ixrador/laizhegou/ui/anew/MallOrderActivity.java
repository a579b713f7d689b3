/*
 * Shows a mall order list split into six ViewPager pages, with five tab headers that follow and
 * drive the current page. onCreate inflates the layout, binds the annotated views with ButterKnife
 * and then calls initView. initView builds one MallRecordFragment per page, installs them in a
 * BaseFragmentOrderAdapter and listens for page changes to restyle the tabs. Tab clicks go through
 * onViewClicked to setCurrentItem, and an intent extra "type" equal to "pay" opens page 2 at
 * start. The page order fixed in initView is the index that both onPageSelected and onViewClicked
 * rely on.
 */
package com.ixrador.laizhegou.ui.anew;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.fragment.BaseFragmentOrderAdapter;

import java.util.ArrayList;

public class MallOrderActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.rel_all)
    RelativeLayout relAll;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.iv_payment)
    ImageView ivPayment;
    @BindView(R.id.rel_payment)
    RelativeLayout relPayment;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    @BindView(R.id.iv_delivery)
    ImageView ivDelivery;
    @BindView(R.id.rel_delivery)
    RelativeLayout relDelivery;
    @BindView(R.id.tv_receipt)
    TextView tvReceipt;
    @BindView(R.id.iv_receipt)
    ImageView ivReceipt;
    @BindView(R.id.rel_receipt)
    RelativeLayout relReceipt;
    @BindView(R.id.tv_done)
    TextView tvdone;
    @BindView(R.id.iv_done)
    ImageView ivdone;
    @BindView(R.id.rel_done)
    RelativeLayout reldone;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Owns the page list; each fragment's index in getFragmentList is its ViewPager position.
     */
    private BaseFragmentOrderAdapter fragmentAdapter;

    /**
     * One fragment per page; orderFinish is page 5, which has no tab header and no click that
     * selects it.
     */
    private MallRecordFragment orderAll;
    private MallRecordFragment orderPayment;
    private MallRecordFragment orderDelivery;
    private MallRecordFragment orderReceipt;
    private MallRecordFragment orderDone;
    private MallRecordFragment orderFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, and bind must run before initView, because initView
        // dereferences the bound fields.
        setContentView(R.layout.activity_mall_order);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Starts with the All tab bold and its indicator shown, and the other four tabs plain with
        // their indicators hidden, matching page 0, which is selected below.
        tvAll.setTypeface(Typeface.DEFAULT_BOLD);
        ivAll.setVisibility(View.VISIBLE);
        tvPayment.setTypeface(Typeface.DEFAULT);
        ivPayment.setVisibility(View.INVISIBLE);
        tvDelivery.setTypeface(Typeface.DEFAULT);
        ivDelivery.setVisibility(View.INVISIBLE);
        tvReceipt.setTypeface(Typeface.DEFAULT);
        ivReceipt.setVisibility(View.INVISIBLE);
        tvdone.setTypeface(Typeface.DEFAULT);
        ivdone.setVisibility(View.INVISIBLE);


        // Created with an empty list, which is filled below before setAdapter is called.
        fragmentAdapter = new BaseFragmentOrderAdapter(getSupportFragmentManager(), new ArrayList<>());

        // The first argument differs per page: it is empty for page 0 and "0" to "4" for pages 1
        // to 5. The second argument is 1 for all six.
        orderAll = MallRecordFragment.newInstance("", 1);
        orderPayment = MallRecordFragment.newInstance("0", 1);
        orderDelivery = MallRecordFragment.newInstance("1", 1);
        orderReceipt = MallRecordFragment.newInstance("2", 1);
        orderDone = MallRecordFragment.newInstance("3", 1);
        orderFinish = MallRecordFragment.newInstance("4", 1);

        // Insertion order sets the page indices: All 0, payment 1, delivery 2, receipt 3, done 4,
        // orderFinish 5.
        fragmentAdapter.getFragmentList().add(orderAll);
        fragmentAdapter.getFragmentList().add(orderPayment);
        fragmentAdapter.getFragmentList().add(orderDelivery);
        fragmentAdapter.getFragmentList().add(orderReceipt);
        fragmentAdapter.getFragmentList().add(orderDone);
        fragmentAdapter.getFragmentList().add(orderFinish);

        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(0);

        // Registered after setCurrentItem(0), so that first selection does not reach this
        // listener; the initial tab styling comes from the code above instead.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case makes exactly one tab bold with its indicator visible and leaves the
                // other four plain and hidden. For example, moving to page 3 bolds tvReceipt and
                // shows ivReceipt.
                switch (position) {
                    case 0:
                        tvAll.setTypeface(Typeface.DEFAULT_BOLD);
                        ivAll.setVisibility(View.VISIBLE);
                        tvPayment.setTypeface(Typeface.DEFAULT);
                        ivPayment.setVisibility(View.INVISIBLE);
                        tvDelivery.setTypeface(Typeface.DEFAULT);
                        ivDelivery.setVisibility(View.INVISIBLE);
                        tvReceipt.setTypeface(Typeface.DEFAULT);
                        ivReceipt.setVisibility(View.INVISIBLE);
                        tvdone.setTypeface(Typeface.DEFAULT);
                        ivdone.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        tvAll.setTypeface(Typeface.DEFAULT);
                        ivAll.setVisibility(View.INVISIBLE);
                        tvPayment.setTypeface(Typeface.DEFAULT_BOLD);
                        ivPayment.setVisibility(View.VISIBLE);
                        tvDelivery.setTypeface(Typeface.DEFAULT);
                        ivDelivery.setVisibility(View.INVISIBLE);
                        tvReceipt.setTypeface(Typeface.DEFAULT);
                        ivReceipt.setVisibility(View.INVISIBLE);
                        tvdone.setTypeface(Typeface.DEFAULT);
                        ivdone.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        tvAll.setTypeface(Typeface.DEFAULT);
                        ivAll.setVisibility(View.INVISIBLE);
                        tvPayment.setTypeface(Typeface.DEFAULT);
                        ivPayment.setVisibility(View.INVISIBLE);
                        tvDelivery.setTypeface(Typeface.DEFAULT_BOLD);
                        ivDelivery.setVisibility(View.VISIBLE);
                        tvReceipt.setTypeface(Typeface.DEFAULT);
                        ivReceipt.setVisibility(View.INVISIBLE);
                        tvdone.setTypeface(Typeface.DEFAULT);
                        ivdone.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        tvAll.setTypeface(Typeface.DEFAULT);
                        ivAll.setVisibility(View.INVISIBLE);
                        tvPayment.setTypeface(Typeface.DEFAULT);
                        ivPayment.setVisibility(View.INVISIBLE);
                        tvDelivery.setTypeface(Typeface.DEFAULT);
                        ivDelivery.setVisibility(View.INVISIBLE);
                        tvReceipt.setTypeface(Typeface.DEFAULT_BOLD);
                        ivReceipt.setVisibility(View.VISIBLE);
                        tvdone.setTypeface(Typeface.DEFAULT);
                        ivdone.setVisibility(View.INVISIBLE);
                        break;
                    case 4:
                        tvAll.setTypeface(Typeface.DEFAULT);
                        ivAll.setVisibility(View.INVISIBLE);
                        tvPayment.setTypeface(Typeface.DEFAULT);
                        ivPayment.setVisibility(View.INVISIBLE);
                        tvDelivery.setTypeface(Typeface.DEFAULT);
                        ivDelivery.setVisibility(View.INVISIBLE);
                        tvReceipt.setTypeface(Typeface.DEFAULT);
                        ivReceipt.setVisibility(View.INVISIBLE);
                        tvdone.setTypeface(Typeface.DEFAULT_BOLD);
                        ivdone.setVisibility(View.VISIBLE);
                        break;
                    // Page 5 has no tab header, so all five tabs are drawn plain with their
                    // indicators hidden.
                    case 5:
                        tvAll.setTypeface(Typeface.DEFAULT);
                        ivAll.setVisibility(View.INVISIBLE);
                        tvPayment.setTypeface(Typeface.DEFAULT);
                        ivPayment.setVisibility(View.INVISIBLE);
                        tvDelivery.setTypeface(Typeface.DEFAULT);
                        ivDelivery.setVisibility(View.INVISIBLE);
                        tvReceipt.setTypeface(Typeface.DEFAULT);
                        ivReceipt.setVisibility(View.INVISIBLE);
                        tvdone.setTypeface(Typeface.DEFAULT);
                        ivdone.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Only the value "pay" changes the start page; a missing extra or any other value leaves
        // page 0 selected.
        String type = getIntent().getStringExtra("type");
        // type is checked for null first because getStringExtra returns null when the extra is
        // absent.
        if (type != null && type.equals("pay")) {
            // Applies the same styling that onPageSelected uses for page 2, before
            // setCurrentItem(2) moves the pager there.
            tvAll.setTypeface(Typeface.DEFAULT);
            ivAll.setVisibility(View.INVISIBLE);
            tvPayment.setTypeface(Typeface.DEFAULT);
            ivPayment.setVisibility(View.INVISIBLE);
            tvDelivery.setTypeface(Typeface.DEFAULT_BOLD);
            ivDelivery.setVisibility(View.VISIBLE);
            tvReceipt.setTypeface(Typeface.DEFAULT);
            ivReceipt.setVisibility(View.INVISIBLE);
            tvdone.setTypeface(Typeface.DEFAULT);
            ivdone.setVisibility(View.INVISIBLE);
            viewPager.setCurrentItem(2);
        }

    }

    /**
     * Handles the back button and the five tab headers. Each header maps to the page index it
     * shares with onPageSelected; for example, rel_receipt selects page 3.
     */
    @OnClick({R.id.iv_back, R.id.rel_all, R.id.rel_payment, R.id.rel_delivery, R.id.rel_receipt, R.id.rel_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // iv_back ends the activity instead of changing page.
                finish();
                break;
            case R.id.rel_all:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rel_payment:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rel_delivery:
                viewPager.setCurrentItem(2);
                break;
            case R.id.rel_receipt:
                viewPager.setCurrentItem(3);
                break;
            case R.id.rel_done:
                viewPager.setCurrentItem(4);
                break;
        }
    }


}
