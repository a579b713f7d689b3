/*
 * Shows a team's orders as four status tabs in a ViewPager, and filters them by platform and by
 * year and month. onCreate reads the stored credentials and creates an empty fragment adapter,
 * then builds the date picker and calls initView to fill the pages. The platform popup and the
 * date picker share three fields: order_type, year and month. Changing any of them clears the
 * adapter's fragment list, lets initView create four new fragments with the current filters, and
 * notifies the adapter. Tapping a tab header selects its page, and the page-change listener then
 * moves the bold label and indicator to that header.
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
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.fragment.BaseFragmentOrderAdapter;
import com.ixrador.laizhegou.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TeamOrderActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.tv_dispatch)
    TextView tvDispatch;
    @BindView(R.id.iv_dispatch)
    ImageView ivDispatch;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.iv_receive)
    ImageView ivReceive;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.rel_all)
    RelativeLayout relAll;
    @BindView(R.id.rel_dispatch)
    RelativeLayout relDisPatch;
    @BindView(R.id.rel_receive)
    RelativeLayout relReceive;
    @BindView(R.id.rel_finish)
    RelativeLayout relFinish;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    private String uid;
    private String token;
    /**
     * Holds the page fragments in the list that getFragmentList returns; that list is changed in
     * place, so each change is followed by notifyDataSetChanged.
     */
    private BaseFragmentOrderAdapter fragmentAdapter;
    /**
     * The four tab fragments, at pager positions 0 to 3, are replaced with new instances whenever
     * a filter changes.
     */
    private OrderRecordFragment orderAll;
    private OrderRecordFragment orderDisPatch;
    private OrderRecordFragment orderReceive;
    private OrderRecordFragment orderFinish;
    //tb 京东 拼多多 唯品 自营
    private String order_type = "";
    /**
     * Created on the first call to showOrderTypePop and reused afterwards, so the option views
     * below stay null until the title is first tapped.
     */
    private PopupWindow popupWindow;
    /**
     * Option views inflated inside the popup; their selected states mark the active platform
     * filter.
     */
    private TextView tvOrderAll;
    private TextView tvOrderTb;
    private TextView tvOrderJd;
    private TextView tvOrderPdd;
    private TextView tvOrderWph;
    private TextView tvOrderZy;
    /**
     * Passed unchanged to every fragment that initView creates.
     */
    private boolean isFans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_order);
        ButterKnife.bind(this);
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
        // Starts empty; initView appends the four fragments.
        fragmentAdapter = new BaseFragmentOrderAdapter(getSupportFragmentManager(), new ArrayList());
        // Both start empty so the first fragments get no date filter; they must be set before
        // initView, which reads them.
        month = "";
        year = "";
        // Builds the picker once here, so a tap on tv_filtrate can call show() on a non-null
        // picker.
        initPickView();
        initView();
    }

    /**
     * Resets the header to the first tab, creates the four fragments from order_type, year and
     * month, appends them to the adapter list, sets the adapter and registers the page listener.
     * Each call appends four entries, so callers clear the list first; otherwise a second call
     * would leave eight pages.
     */
    private void initView() {
        // The header starts highlighted on tab 0 because setCurrentItem(0) below always opens the
        // first page.
        tvAll.setTypeface(Typeface.DEFAULT_BOLD);
        ivAll.setVisibility(View.VISIBLE);
        tvDispatch.setTypeface(Typeface.DEFAULT);
        ivDispatch.setVisibility(View.INVISIBLE);
        tvReceive.setTypeface(Typeface.DEFAULT);
        ivReceive.setVisibility(View.INVISIBLE);
        tvFinish.setTypeface(Typeface.DEFAULT);
        ivFinish.setVisibility(View.INVISIBLE);
        // The first argument is the status code for each tab: "" for all, then "1", "2" and "3".
        // The order in which the fragments are added fixes their positions, and onViewClicked and
        // onPageSelected rely on that order.
        orderAll = OrderRecordFragment.newInstance("", isFans, order_type, year, month);
        orderDisPatch = OrderRecordFragment.newInstance("1", isFans, order_type, year, month);
        orderReceive = OrderRecordFragment.newInstance("2", isFans, order_type, year, month);
        orderFinish = OrderRecordFragment.newInstance("3", isFans, order_type, year, month);
        fragmentAdapter.getFragmentList().add(orderAll);
        fragmentAdapter.getFragmentList().add(orderDisPatch);
        fragmentAdapter.getFragmentList().add(orderReceive);
        fragmentAdapter.getFragmentList().add(orderFinish);
        // Setting the adapter again on each rebuild makes the pager start over from the new
        // fragment list.
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(0);
        // Each call to initView replaces the previous listener, so only one is active at a time.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case bolds one label and shows its indicator, and sets the other three to
                // normal and invisible; position n matches the nth fragment added in initView.
                switch (position) {
                    case 0:
                        tvAll.setTypeface(Typeface.DEFAULT_BOLD);
                        ivAll.setVisibility(View.VISIBLE);
                        tvDispatch.setTypeface(Typeface.DEFAULT);
                        ivDispatch.setVisibility(View.INVISIBLE);
                        tvReceive.setTypeface(Typeface.DEFAULT);
                        ivReceive.setVisibility(View.INVISIBLE);
                        tvFinish.setTypeface(Typeface.DEFAULT);
                        ivFinish.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        tvAll.setTypeface(Typeface.DEFAULT);
                        ivAll.setVisibility(View.INVISIBLE);
                        tvDispatch.setTypeface(Typeface.DEFAULT_BOLD);
                        ivDispatch.setVisibility(View.VISIBLE);
                        tvReceive.setTypeface(Typeface.DEFAULT);
                        ivReceive.setVisibility(View.INVISIBLE);
                        tvFinish.setTypeface(Typeface.DEFAULT);
                        ivFinish.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        tvAll.setTypeface(Typeface.DEFAULT);
                        ivAll.setVisibility(View.INVISIBLE);
                        tvDispatch.setTypeface(Typeface.DEFAULT);
                        ivDispatch.setVisibility(View.INVISIBLE);
                        tvReceive.setTypeface(Typeface.DEFAULT_BOLD);
                        ivReceive.setVisibility(View.VISIBLE);
                        tvFinish.setTypeface(Typeface.DEFAULT);
                        ivFinish.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        tvAll.setTypeface(Typeface.DEFAULT);
                        ivAll.setVisibility(View.INVISIBLE);
                        tvDispatch.setTypeface(Typeface.DEFAULT);
                        ivDispatch.setVisibility(View.INVISIBLE);
                        tvReceive.setTypeface(Typeface.DEFAULT);
                        ivReceive.setVisibility(View.INVISIBLE);
                        tvFinish.setTypeface(Typeface.DEFAULT_BOLD);
                        ivFinish.setVisibility(View.VISIBLE);
                        break;
                    // Only four pages exist, so no other position is expected; the header stays as
                    // it is.
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Maps each header to its page index, quits on back, opens the platform popup from the title
     * bar, and opens the month picker from tv_filtrate.
     */
    @OnClick({R.id.iv_back, R.id.rel_all, R.id.rel_dispatch, R.id.rel_finish, R.id.rel_receive, R.id.rel_title, R.id.tv_filtrate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rel_all:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rel_dispatch:
                viewPager.setCurrentItem(1);
                break;
            // The finish header maps to index 3 and the receive header to 2, following the order
            // of the fragments in initView, not the order of the cases here.
            case R.id.rel_finish:
                viewPager.setCurrentItem(3);
                break;
            case R.id.rel_receive:
                viewPager.setCurrentItem(2);
                break;
            case R.id.rel_title:
                // The tapped title bar is passed as the anchor, so the popup opens below it.
                showOrderTypePop(view);
                break;
            case R.id.tv_filtrate:
                startTimePV.show();
                break;
        }
    }

    /**
     * Built in initPickView during onCreate; the confirm and cancel buttons of its custom layout
     * use it to return data and dismiss.
     */
    private TimePickerView startTimePV;

    /**
     * The picker only offers dates from 1 Jan 2000 to 31 Dec 2030.
     */
    private void initPickView() {
        // The wheels open on the current time; startDate and endDate only limit the range.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2000, Calendar.JANUARY, 1);
        endDate.set(2030, Calendar.DECEMBER, 31);
        // Fires when returnData is called from the confirm button. The date becomes a four-digit
        // "yyyy" year and a two-digit "MM" month, so a date in the fifth month gives "05".
        startTimePV = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                year = getYear(date);
                month = getMouth(date);
                // Clearing first keeps the list at four entries after initView appends; the notify
                // call then makes the pager drop its old pages.
                fragmentAdapter.getFragmentList().clear();
                initView();
                fragmentAdapter.notifyDataSetChanged();
            }
        })
                .setTextColorCenter(Color.parseColor("#ff1a1a1a"))
                .setTextColorOut(Color.parseColor("#ffcccccc"))
                .setBgColor(Color.parseColor("#ffffffff"))
                .setDividerColor(Color.parseColor("#fff2f2f2"))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_choose_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView confirmTv = (TextView) v.findViewById(R.id.confirm_tv);
                        TextView cancelTv = (TextView) v.findViewById(R.id.cancel_tv);
                        confirmTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startTimePV.returnData();
                                startTimePV.dismiss();
                            }
                        });
                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startTimePV.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(26)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(2f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .build();
    }

    /**
     * "yyyy" and "MM" strings, or empty strings meaning no date filter; initView passes them to
     * every fragment.
     */
    private String year, month;

    /**
     * Formats the current time in the default locale and time zone; it does not read the picker or
     * the year field.
     */
    public static String getYear() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        return simpleDateFormat.format(date);
    }

    /**
     * Two-digit month of the current time, zero-padded by the "MM" pattern.
     */
    public static String getMonth() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM");
        return simpleDateFormat.format(date);
    }

    /**
     * Instance overload used by the picker callback to format the chosen date rather than the
     * current time.
     */
    private String getYear(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        return simpleDateFormat.format(date);
    }

    /**
     * Same pattern as getMonth, applied to the given date.
     */
    private String getMouth(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM");
        return simpleDateFormat.format(date);
    }

    /**
     * Marks the title as selected while the popup is open, builds the popup on first use, shows it
     * below the anchor and binds each option to a filter change. The dismiss and option listeners
     * are set again on every call, and each replaces the one before.
     */
    private void showOrderTypePop(View v) {
        tvTitle.setSelected(true);
        if (popupWindow == null) {
            // Full screen width, with height fitted to the inflated option list.
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(this).inflate(R.layout.popup_order_type_new, null, false);
            // A background drawable is set so that, together with setOutsideTouchable, a tap
            // outside the popup dismisses it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            tvOrderAll = view.findViewById(R.id.tv_order_all);
            tvOrderTb = view.findViewById(R.id.tv_order_tb);
            tvOrderJd = view.findViewById(R.id.tv_order_jd);
            tvOrderPdd = view.findViewById(R.id.tv_order_pdd);
            tvOrderWph = view.findViewById(R.id.tv_order_wph);
            tvOrderZy = view.findViewById(R.id.tv_order_zy);
            // The self-operated option is forced visible whatever the layout's default is.
            tvOrderZy.setVisibility(View.VISIBLE);
            // The first build marks "all" as active, matching the empty order_type set at
            // declaration.
            tvOrderAll.setSelected(true);
            tvOrderTb.setSelected(false);
            tvOrderJd.setSelected(false);
            tvOrderPdd.setSelected(false);
            tvOrderWph.setSelected(false);
            tvOrderZy.setSelected(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setContentView(view);
        }
        // Clears the title's selected state however the popup closes: by an outside tap, the back
        // key or an option.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvTitle.setSelected(false);
            }
        });
        // Only on API 24 exactly, the popup is placed explicitly. Its y is the title's y in the
        // window plus the anchor's height, so a title at 60 px with a 48 px anchor gives a popup
        // top of 108 px. Other versions use showAsDropDown.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] location = new int[2];
            tvTitle.getLocationInWindow(location);
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, location[1] + v.getHeight() + 0);
        } else {
            popupWindow.showAsDropDown(v);
        }
        // Each option handler follows the same steps: select only itself, dismiss, set the title
        // text, store its platform code, then rebuild the pages.
        tvOrderAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOrderAll.setSelected(true);
                tvOrderTb.setSelected(false);
                tvOrderJd.setSelected(false);
                tvOrderPdd.setSelected(false);
                tvOrderWph.setSelected(false);
                tvOrderZy.setSelected(false);
                popupWindow.dismiss();
                tvTitle.setText("全部订单");
                // Empty means no platform filter, the same as the initial value.
                order_type = "";
                // Same clear, initView, notify sequence as the date handler, so the list stays at
                // four and the new filter reaches every tab.
                fragmentAdapter.getFragmentList().clear();
                initView();
                fragmentAdapter.notifyDataSetChanged();
            }
        });
        tvOrderTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOrderAll.setSelected(false);
                tvOrderTb.setSelected(true);
                tvOrderJd.setSelected(false);
                tvOrderPdd.setSelected(false);
                tvOrderWph.setSelected(false);
                tvOrderZy.setSelected(false);
                popupWindow.dismiss();
                tvTitle.setText("淘宝订单");
                // The codes used across the handlers are "" for all, then "0", "3", "2", "4" and
                // "5"; each is passed to the fragments as given.
                order_type = "0";
                fragmentAdapter.getFragmentList().clear();
                initView();
                fragmentAdapter.notifyDataSetChanged();
            }
        });
        tvOrderJd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOrderAll.setSelected(false);
                tvOrderTb.setSelected(false);
                tvOrderJd.setSelected(true);
                tvOrderPdd.setSelected(false);
                tvOrderWph.setSelected(false);
                tvOrderZy.setSelected(false);
                popupWindow.dismiss();
                tvTitle.setText("京东订单");
                order_type = "3";
                fragmentAdapter.getFragmentList().clear();
                initView();
                fragmentAdapter.notifyDataSetChanged();
            }
        });
        tvOrderPdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOrderAll.setSelected(false);
                tvOrderTb.setSelected(false);
                tvOrderJd.setSelected(false);
                tvOrderPdd.setSelected(true);
                tvOrderWph.setSelected(false);
                tvOrderZy.setSelected(false);
                popupWindow.dismiss();
                tvTitle.setText("拼多多订单");
                order_type = "2";
                fragmentAdapter.getFragmentList().clear();
                initView();
                fragmentAdapter.notifyDataSetChanged();
            }
        });
        tvOrderWph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOrderAll.setSelected(false);
                tvOrderTb.setSelected(false);
                tvOrderJd.setSelected(false);
                tvOrderPdd.setSelected(false);
                tvOrderWph.setSelected(true);
                tvOrderZy.setSelected(false);
                popupWindow.dismiss();
                tvTitle.setText("唯品会订单");
                order_type = "4";
                fragmentAdapter.getFragmentList().clear();
                initView();
                fragmentAdapter.notifyDataSetChanged();
            }
        });
        tvOrderZy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOrderAll.setSelected(false);
                tvOrderTb.setSelected(false);
                tvOrderJd.setSelected(false);
                tvOrderPdd.setSelected(false);
                tvOrderWph.setSelected(false);
                tvOrderZy.setSelected(true);
                popupWindow.dismiss();
                tvTitle.setText("自营订单");
                order_type = "5";
                fragmentAdapter.getFragmentList().clear();
                initView();
                fragmentAdapter.notifyDataSetChanged();
            }
        });
    }
}
