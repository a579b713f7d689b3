/*
 * Shows a guide's orders in four swipeable status tabs, each page a GuideOrderRecordFragment
 * created with a status code ("", "1", "2" or "3"), the isFans flag and the current order_type.
 * Tapping a tab header moves the ViewPager, and onPageSelected then restyles the headers. Tapping
 * the title opens a lazily built popup of six order-type options. Choosing an option, or
 * confirming a year and month in the time picker, rebuilds the tabs: the adapter's fragment list
 * is cleared, initView recreates the four fragments with the current order_type and returns to the
 * first tab, and the adapter is notified.
 */
package com.ixrador.laizhegou.ui.anew;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.fragment.BaseFragmentOrderAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class GuideOrderActivity extends AppCompatActivity {


    /**
     * ButterKnife.bind in onCreate fills these fields. Each tab is a rel_* container holding a
     * tv_* label and an iv_* indicator, and only the current tab has a bold label and a visible
     * indicator.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.tv_filtrate)
    TextView tvFiltrate;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.rel_all)
    RelativeLayout relAll;
    @BindView(R.id.tv_dispatch)
    TextView tvDispatch;
    @BindView(R.id.iv_dispatch)
    ImageView ivDispatch;
    @BindView(R.id.rel_dispatch)
    RelativeLayout relDisPatch;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.iv_receive)
    ImageView ivReceive;
    @BindView(R.id.rel_receive)
    RelativeLayout relReceive;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.rel_finish)
    RelativeLayout relFinish;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Passed as-is to every GuideOrderRecordFragment.newInstance call in initView.
     */
    private boolean isFans;
    /**
     * Created on the first showOrderTypePop call and reused after that, so the popup layout and
     * the six option TextViews below are inflated once and stay null until then.
     */
    private PopupWindow popupWindow;

    /**
     * The four pages in adapter order 0 to 3; initView replaces all four each time the filter
     * changes.
     */
    private GuideOrderRecordFragment orderAll;
    private GuideOrderRecordFragment orderDisPatch;
    private GuideOrderRecordFragment orderReceive;
    private GuideOrderRecordFragment orderFinish;
    private BaseFragmentOrderAdapter fragmentAdapter;
    private TextView tvOrderAll;
    private TextView tvOrderTb;
    private TextView tvOrderJd;
    private TextView tvOrderPdd;
    private TextView tvOrderWph;
    private TextView tvOrderZy;
    //订单类型  "" 0 3 2 4 5
    private String order_type = "";
    /**
     * Built once by initPickView during onCreate and shown from the tv_filtrate click.
     */
    private TimePickerView startTimePV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_order);
        // Binding must come before initView, which reads and styles the bound views.
        ButterKnife.bind(this);
        // The adapter starts with an empty list because initView appends the four fragments to it.
        fragmentAdapter = new BaseFragmentOrderAdapter(getSupportFragmentManager(), new ArrayList<>());
        initPickView();
        initView();
    }

    private void initView() {
        // INVISIBLE hides the time filter but keeps its space in the layout.
        tvFiltrate.setVisibility(View.INVISIBLE);
        //全部
        tvAll.setTypeface(Typeface.DEFAULT_BOLD);
        ivAll.setVisibility(View.VISIBLE);
        //待发货
        tvDispatch.setTypeface(Typeface.DEFAULT);
        ivDispatch.setVisibility(View.INVISIBLE);
        //待收货
        tvReceive.setTypeface(Typeface.DEFAULT);
        ivReceive.setVisibility(View.INVISIBLE);
        //已完成
        tvFinish.setTypeface(Typeface.DEFAULT);
        ivFinish.setVisibility(View.INVISIBLE);
        //创建4个fragment
        orderAll = GuideOrderRecordFragment.newInstance("", isFans, order_type);
        orderDisPatch = GuideOrderRecordFragment.newInstance("1", isFans, order_type);
        orderReceive = GuideOrderRecordFragment.newInstance("2", isFans, order_type);
        orderFinish = GuideOrderRecordFragment.newInstance("3", isFans, order_type);
        //添加Fragment
        fragmentAdapter.getFragmentList().add(orderAll);
        fragmentAdapter.getFragmentList().add(orderDisPatch);
        fragmentAdapter.getFragmentList().add(orderReceive);
        fragmentAdapter.getFragmentList().add(orderFinish);
        // Runs on every rebuild with the same adapter, and setCurrentItem(0) brings the pager back
        // to the first tab so it matches the header styling set above.
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(0);
        // This setter keeps only one listener, so repeated initView calls replace it rather than
        // stacking listeners.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every case restyles all four headers, not just the old and new tab, so the
                // headers always match the page however it was reached. A position outside 0 to 3
                // changes nothing.
                switch (position) {
                    //全部
                    case 0:
                        //全部
                        tvAll.setTypeface(Typeface.DEFAULT_BOLD);
                        ivAll.setVisibility(View.VISIBLE);
                        //待发货
                        tvDispatch.setTypeface(Typeface.DEFAULT);
                        ivDispatch.setVisibility(View.INVISIBLE);
                        //待收货
                        tvReceive.setTypeface(Typeface.DEFAULT);
                        ivReceive.setVisibility(View.INVISIBLE);
                        //已完成
                        tvFinish.setTypeface(Typeface.DEFAULT);
                        ivFinish.setVisibility(View.INVISIBLE);
                        break;
                    //待发货
                    case 1:
                        //全部
                        tvAll.setTypeface(Typeface.DEFAULT);
                        ivAll.setVisibility(View.INVISIBLE);
                        //待发货
                        tvDispatch.setTypeface(Typeface.DEFAULT_BOLD);
                        ivDispatch.setVisibility(View.VISIBLE);
                        //待收货
                        tvReceive.setTypeface(Typeface.DEFAULT);
                        ivReceive.setVisibility(View.INVISIBLE);
                        //已完成
                        tvFinish.setTypeface(Typeface.DEFAULT);
                        ivFinish.setVisibility(View.INVISIBLE);
                        break;
                    //待收货
                    case 2:
                        //全部
                        tvAll.setTypeface(Typeface.DEFAULT);
                        ivAll.setVisibility(View.INVISIBLE);
                        //待发货
                        tvDispatch.setTypeface(Typeface.DEFAULT);
                        ivDispatch.setVisibility(View.INVISIBLE);
                        //待收货
                        tvReceive.setTypeface(Typeface.DEFAULT_BOLD);
                        ivReceive.setVisibility(View.VISIBLE);
                        //已完成
                        tvFinish.setTypeface(Typeface.DEFAULT);
                        ivFinish.setVisibility(View.INVISIBLE);
                        break;
                    //已完成
                    case 3:
                        //全部
                        tvAll.setTypeface(Typeface.DEFAULT);
                        ivAll.setVisibility(View.INVISIBLE);
                        //待发货
                        tvDispatch.setTypeface(Typeface.DEFAULT);
                        ivDispatch.setVisibility(View.INVISIBLE);
                        //待收货
                        tvReceive.setTypeface(Typeface.DEFAULT);
                        ivReceive.setVisibility(View.INVISIBLE);
                        //已完成
                        tvFinish.setTypeface(Typeface.DEFAULT_BOLD);
                        ivFinish.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick({R.id.iv_back, R.id.rel_all, R.id.rel_dispatch,
            R.id.rel_receive, R.id.rel_finish, R.id.rel_title, R.id.tv_filtrate})
    public void onViewClicked(View view) {
        // The tab containers only change the pager page. The bold label and indicator then follow
        // from onPageSelected, so the click handler does not style anything itself.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //全部
            case R.id.rel_all:
                viewPager.setCurrentItem(0);
                break;
            //待发货
            case R.id.rel_dispatch:
                viewPager.setCurrentItem(1);
                break;
            //待收货
            case R.id.rel_receive:
                viewPager.setCurrentItem(2);
                break;
            //已完成
            case R.id.rel_finish:
                viewPager.setCurrentItem(3);
                break;
            //订单类型筛选
            case R.id.rel_title:
                // The clicked title bar is passed as the popup's anchor.
                showOrderTypePop(view);
                break;
            //时间筛选
            case R.id.tv_filtrate:
                // startTimePV cannot be null here because initPickView runs in onCreate, before
                // any click.
                startTimePV.show();
                break;
        }
    }

    private void initPickView() {
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The range runs from 1 January 2000 to 31 December 2030. The time of day is kept from now.
        startDate.set(2000, Calendar.JANUARY, 1);
        endDate.set(2030, Calendar.DECEMBER, 31);
        //时间选择器 ，自定义布局
        startTimePV = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选择回调
                fragmentAdapter.getFragmentList().clear();
                initView();
                fragmentAdapter.notifyDataSetChanged();
            }
        })
                .setTextColorCenter(Color.parseColor("#ff1a1a1a"))
                .setTextColorOut(Color.parseColor("#ffcccccc"))
                .setBgColor(Color.parseColor("#ffffffff"))
                .setDividerColor(Color.parseColor("#fff2f2f2"))
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_choose_date, new CustomListener() {
                    // Wires the two buttons of dialog_choose_date, which replaces the picker's
                    // default layout.
                    @Override
                    public void customLayout(View v) {
                        TextView confirm = (TextView) v.findViewById(R.id.confirm_tv);
                        TextView cancel = (TextView) v.findViewById(R.id.cancel_tv);
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData sends the wheels' current year and month to
                                // onTimeSelect, which rebuilds the tabs, and dismiss then closes
                                // the picker.
                                startTimePV.returnData();
                                startTimePV.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the picker, so the tabs and filters stay as
                                // they were.
                                startTimePV.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(26)
                //只显示年月
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(2.0f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .build();

    }

    /**
     * Makes a new SimpleDateFormat on each call and formats the current time with the default time
     * zone, giving a four-digit year.
     */
    public static String getYear() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(d);
    }

    /**
     * "MM" gives a two-digit, zero-padded month of the current time, so March becomes "03".
     */
    public static String getMonth() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return sdf.format(d);
    }

    /**
     * Four-digit year of the given date, using the default time zone.
     */
    private String getYear(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(date);
    }

    /**
     * Two-digit, zero-padded month of the given date, for example "11" for November.
     */
    private String getMouth(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return sdf.format(date);
    }


    /**
     * 订单类型
     *
     * @param view
     */
    private void showOrderTypePop(View view) {
        // The title stays selected while the popup is open, and the dismiss listener below clears
        // it.
        tvTitle.setSelected(true);
        // The option views are looked up and "All" is pre-selected only on the first build. On
        // later opens the highlight shows the last choice, because each option handler updates it.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View popupWindowView = LayoutInflater.from(this).inflate(R.layout.popup_order_type_new, null, false);
            // A non-null background lets setOutsideTouchable dismiss the popup on older platform
            // versions.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            tvOrderAll = (TextView) popupWindowView.findViewById(R.id.tv_order_all);
            tvOrderTb = (TextView) popupWindowView.findViewById(R.id.tv_order_tb);
            tvOrderJd = (TextView) popupWindowView.findViewById(R.id.tv_order_jd);
            tvOrderPdd = (TextView) popupWindowView.findViewById(R.id.tv_order_pdd);
            tvOrderWph = (TextView) popupWindowView.findViewById(R.id.tv_order_wph);
            tvOrderZy = (TextView) popupWindowView.findViewById(R.id.tv_order_zy);

            tvOrderAll.setSelected(true);
            tvOrderTb.setSelected(false);
            tvOrderJd.setSelected(false);
            tvOrderPdd.setSelected(false);
            tvOrderWph.setSelected(false);
            tvOrderZy.setSelected(false);

            // Outside touches dismiss the popup, and focusable lets it take input focus, so the
            // back key also closes it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setContentView(popupWindowView);
        }

        // Registered on every open; each registration replaces the previous dismiss listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvTitle.setSelected(false);
            }
        });

        //android 7.0 单独计算弹出位置
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            // On API level 24 only, the vertical offset is computed by hand: the title's window y
            // plus the anchor's height. For example, a title at y=120 under an anchor 96 pixels
            // tall places the popup top at 216.
            int[] location = new int[2];
            tvTitle.getLocationInWindow(location);
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, location[1] + view.getHeight()
                    + 0);
        } else {
            // On other versions the popup drops down directly below the anchor.
            popupWindow.showAsDropDown(view);
        }

        //全部
        tvOrderAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全部
                tvOrderAll.setSelected(true);
                tvOrderTb.setSelected(false);
                tvOrderJd.setSelected(false);
                tvOrderPdd.setSelected(false);
                tvOrderWph.setSelected(false);
                tvOrderZy.setSelected(false);
                // Dismissing runs the dismiss listener, which clears the title's selected state.
                popupWindow.dismiss();
                tvTitle.setText("全部订单");
                // order_type must be assigned before initView, which reads it when it recreates
                // the fragments.
                order_type = "";
                // Same rebuild order as the time picker callback: clear the list, recreate the
                // pages through initView, then notify the adapter.
                fragmentAdapter.getFragmentList().clear();
                initView();
                fragmentAdapter.notifyDataSetChanged();
            }
        });
        //淘宝
        tvOrderTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //淘宝
                tvOrderAll.setSelected(false);
                tvOrderTb.setSelected(true);
                tvOrderJd.setSelected(false);
                tvOrderPdd.setSelected(false);
                tvOrderWph.setSelected(false);
                tvOrderZy.setSelected(false);
                popupWindow.dismiss();
                tvTitle.setText("淘宝订单");
                // Each option pairs its title text with its own code: this one "0", then "3", "2",
                // "4" and "5" for the options after it.
                order_type = "0";
                fragmentAdapter.getFragmentList().clear();
                initView();
                fragmentAdapter.notifyDataSetChanged();
            }
        });
        //京东
        tvOrderJd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //京东
                tvOrderAll.setSelected(false);
                tvOrderTb.setSelected(false);
                tvOrderJd.setSelected(true);
                tvOrderPdd.setSelected(false);
                tvOrderWph.setSelected(false);
                tvOrderZy.setSelected(false);
                popupWindow.dismiss();
                tvTitle.setText("京东订单");
                // Sets code "3" before the rebuild, so all four new pages are created with it.
                order_type = "3";
                fragmentAdapter.getFragmentList().clear();
                initView();
                fragmentAdapter.notifyDataSetChanged();
            }
        });
        //拼多多
        tvOrderPdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拼多多
                tvOrderAll.setSelected(false);
                tvOrderTb.setSelected(false);
                tvOrderJd.setSelected(false);
                tvOrderPdd.setSelected(true);
                tvOrderWph.setSelected(false);
                tvOrderZy.setSelected(false);
                popupWindow.dismiss();
                tvTitle.setText("拼多多订单");
                // Sets code "2"; the clear before initView keeps the adapter at exactly four
                // pages.
                order_type = "2";
                fragmentAdapter.getFragmentList().clear();
                initView();
                fragmentAdapter.notifyDataSetChanged();
            }
        });
        //唯品会
        tvOrderWph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //唯品会
                tvOrderAll.setSelected(false);
                tvOrderTb.setSelected(false);
                tvOrderJd.setSelected(false);
                tvOrderPdd.setSelected(false);
                tvOrderWph.setSelected(true);
                tvOrderZy.setSelected(false);
                popupWindow.dismiss();
                tvTitle.setText("唯品会订单");
                // Sets code "4"; the rebuild also moves the pager back to the first tab.
                order_type = "4";
                fragmentAdapter.getFragmentList().clear();
                initView();
                fragmentAdapter.notifyDataSetChanged();
            }
        });
        //自营
        tvOrderZy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //自营
                tvOrderAll.setSelected(false);
                tvOrderTb.setSelected(false);
                tvOrderJd.setSelected(false);
                tvOrderPdd.setSelected(false);
                tvOrderWph.setSelected(false);
                tvOrderZy.setSelected(true);
                popupWindow.dismiss();
                tvTitle.setText("自营订单");
                // Sets code "5", the last of the six options, before the same clear, initView and
                // notify sequence.
                order_type = "5";
                fragmentAdapter.getFragmentList().clear();
                initView();
                fragmentAdapter.notifyDataSetChanged();
            }
        });
    }

}
