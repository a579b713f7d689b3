/*
 * Shows a paged feed of circle posts, each with a nested three-column grid of goods pictures, and
 * turns a tap on a post's share count into a multi-image share. A tap on the share count runs one
 * chain per goods item: shard checks the storage permission, shareMoneyRequest converts the click
 * URL, showBitmap asks for a short URL, and shareMoney renders a share card with a QR code and the
 * downloaded product picture. drawImg then saves each card to MediaStore. Each network step falls
 * back to the URL it was given when the request fails or its JSON lacks the field. The chains
 * share uriList and size, and the chooser opens only once uriList holds size entries. Paging state
 * lives in page and mDatas, which all three load callbacks change before notifying mAdapter.
 */
package com.ixrador.laizhegou.ui.fragment.circle;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.torbeza.model.widgets.ptlrecyclerview.SimpleAdapter.SimpleAdapter;
import com.torbeza.model.widgets.ptlrecyclerview.SimpleAdapter.ViewHolder;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.base.GoodsInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.DetailActivity;
import com.ixrador.laizhegou.ui.GoodsShareActivity;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.ui.bean.CircleDayBean;
import com.ixrador.laizhegou.ui.request.CircleRequest;
import com.ixrador.laizhegou.ui.request.ShareMoneyRequest;
import com.ixrador.laizhegou.ui.request.TranfromRequest;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.commonlibrary.gilde.GlideCircleTransform;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BurstingDayFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private Unbinder unbinder;
    private SimpleAdapter<CircleDayBean> mAdapter;
    /**
     * Backing list of mAdapter; the first load and load-more append to it, a refresh on page 1
     * replaces it, and each path calls notifyDataSetChanged afterwards.
     */
    private ArrayList<CircleDayBean> mDatas = new ArrayList<>();
    /**
     * One-based page number sent with every CircleRequest; load-more raises it before the request
     * and lowers it again if that request fails, so the same page is asked for next time.
     */
    private int page = 1;
    private int page_size = 10;

    /**
     * Content URIs of the share cards saved during the current share tap; it is cleared at the
     * start of each tap and read by drawImg to decide when every card exists.
     */
    private List<Uri> uriList = new ArrayList<>();
    private List<Uri> imageUris = new ArrayList<>();
    /**
     * Number of share cards expected for the current tap, taken from the post's pic_data size;
     * drawImg opens the chooser only when uriList reaches exactly this count.
     */
    private int size = 0;

    /**
     * Position of the last ACTION_DOWN on a title, in the title view's own coordinates; the
     * long-click handler reads it to place the copy popup at the finger.
     */
    private int touchX;
    private int touchY;


    /**
     * A single popup reused for every item; each long-press replaces the click listener on its
     * image, so a tap copies the title of the item that was pressed last.
     */
    private PopupWindow popupWindow = null;
    ImageView imageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_bursting_day, null);
        ButterKnife.bind(this, view);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The popup and its image are built once here rather than per item, because every row
        // shares them.
        imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.ic_long_circle_copy);

        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(imageView);
        // A background drawable together with outside-touchable and focusable lets a touch outside
        // the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        mAdapter = new SimpleAdapter<CircleDayBean>(getActivity(),
                mDatas,
                R.layout.item_circle_list) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, final CircleDayBean data, int position) {
                // Each row holds its own RecyclerView for the goods grid, set up again on every
                // bind below.
                RecyclerView imgRecyclerView = (RecyclerView) holder.getView(R.id.recyclerView);

                holder.setText(R.id.tv_item_circle_title, data.getTitle());
                holder.setText(R.id.tv_item_circle_shares, data.getShares());
                holder.setText(R.id.tv_item_circle_username, data.getUsername());
                holder.setText(R.id.tv_item_circle_time, data.getCreate_time());

                holder.getView(R.id.tv_item_circle_title).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only the press position is recorded; returning false leaves the event
                        // unconsumed, so the long-click listener still fires.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            touchX = (int) event.getX();
                            touchY = (int) event.getY();
                        }
                        return false;
                    }
                });
                holder.setOnLongClickListener(R.id.tv_item_circle_title, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The popup is not shown yet, so its image has no laid-out size;
                        // measure(0, 0) passes UNSPECIFIED specs and yields the drawable's natural
                        // size for the offsets below.
                        imageView.measure(0, 0);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardManager clipboard =
                                        (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                // 把标题放在剪贴板中
                                clipboard.setText(data.getTitle());
                                popupWindow.dismiss();
                                ToastUtils.makeLongText("复制成功", getActivity());

                            }
                        });
                        final int measuredHeight = imageView.getMeasuredHeight();
                        final int measuredWidth = imageView.getMeasuredWidth();
                        // showAsDropDown places the popup below the anchor, so yPos first moves up
                        // to the touch row and then by the popup's height. For example, with a
                        // view 120 tall, touchY 40, a popup 60 tall, touchX 200 and width 100, the
                        // result is yPos = -80 - 60 = -140 and xPos = 150. The popup's bottom edge
                        // then sits at the touch point, centred horizontally on x 200.
                        int xPos = touchX - measuredWidth / 2;
                        int yPos = -(v.getHeight() - touchY) - measuredHeight;

                        // The overload that takes a gravity argument exists only from KitKat on,
                        // so older systems use the three-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            popupWindow.showAsDropDown(v, xPos, yPos, Gravity.CENTER);
                        } else {
                            popupWindow.showAsDropDown(v, xPos, yPos);
                        }
                        return false;
                    }
                });

                holder.setOnClickListener(R.id.tv_item_circle_shares, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the stored boolean "flag_1" is false, the login screen opens
                        // instead of sharing.
                        if (SpUtils.getBoolean(App.getApp(), "flag_1")) {
                            imageUris.clear();
                            uriList.clear();
                            // The expected count is set before any request starts, because the
                            // per-item chains finish asynchronously and each one compares against
                            // it.
                            size = data.getPic_data().size();
                            //选择分享的图片的个数
                            HttpUtil.showProgressDialg();
                            // One independent chain per goods item; the URIs land in uriList in
                            // completion order, not in list order.
                            for (int x = 0; x < data.getPic_data().size(); x++) {
                                shard(data.getPic_data().get(x));
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                            startActivity(intent);
                        }
                    }
                });

                holder.setText(R.id.tv_item_circle_desc, data.getDesc());
                // An empty description hides its view, so the row leaves no blank gap.
                if (data.getDesc().equals("")) {
                    holder.setVisible(R.id.tv_item_circle_desc, false);
                } else {
                    holder.setVisible(R.id.tv_item_circle_desc, true);
                }
                Glide.with(App.getApp())
                        .load(data.getAvatar())
                        .transform(new GlideCircleTransform(getActivity()))
                        .into((ImageView) holder.getView(R.id.iv_item_circle_head));

                // The goods are copied into a fresh list, and a new inner adapter is made each
                // time a row is bound or rebound.
                ArrayList<GoodsInfo> goodsInfos = new ArrayList<>();
                goodsInfos.addAll(data.getPic_data());
                SimpleAdapter<GoodsInfo> mImgAdapter = new SimpleAdapter<GoodsInfo>(getActivity(),
                        goodsInfos,
                        R.layout.item_circle_img_list) {
                    @Override
                    protected void onBindViewHolder(ViewHolder holder, final GoodsInfo info, int position) {
                        // A sales status of "0" swaps the price for the status label, and the
                        // click handler below then ignores taps on that picture.
                        if (info.getSales_sataus().equals("0")) {
                            holder.setVisible(R.id.tv_goods_price, false);
                            holder.setVisible(R.id.tv_item_circle_sales_sataus, true);
                        } else {
                            holder.setVisible(R.id.tv_item_circle_sales_sataus, false);
                            holder.setVisible(R.id.tv_goods_price, true);
                        }
                        holder.setText(R.id.tv_goods_price, "￥" + info.getAfter_price());
                        Glide.with(getActivity()).load(info.getPic_url()).into((ImageView) holder.getView(R.id.iv_item_circle_img));
                        holder.setOnClickListener(R.id.iv_item_circle_img, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!info.getSales_sataus().equals("0")) {
                                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                                    // The detail screen gets a relative page path with the item's
                                    // num_iid as query, a fixed title and the GoodsInfo itself as
                                    // the "shopItemInfo" extra.
                                    intent.putExtra("url", "detailPage.html?numiid=" + info.getNum_iid());
                                    intent.putExtra("title", "商品明细");
                                    intent.putExtra("shopItemInfo", info);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                };
                imgRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                imgRecyclerView.setAdapter(mImgAdapter);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);

        // Initial load of page 1; an empty result marks the list as having no more data. After a
        // successful load, "auth_url" is reset to an empty string and "auth_status" to -1 in
        // SpUtils.
        HttpUtil.call(new CircleRequest(page + "", page_size + "", "0"), new CirclesHttpCallBack<ArrayList<CircleDayBean>>() {
            @Override
            public void onFail(String status, String info) {

            }

            @Override
            public void onSuccess(ArrayList<CircleDayBean> circleDayBeanArrayList, String info) {
                smartRefreshLayout.finishLoadmore();
                if (circleDayBeanArrayList.size() == 0) {
                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    mDatas.addAll(circleDayBeanArrayList);
                }
                SpUtils.putString(getActivity(), "auth_url", "");
                SpUtils.putInt(getActivity(), "auth_status", -1);
                mAdapter.notifyDataSetChanged();
            }
        });

        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request so the request asks for the next page;
                // onFail lowers it again.
                page++;
                HttpUtil.call(new CircleRequest(page + "", page_size + "", "0"), new CirclesHttpCallBack<ArrayList<CircleDayBean>>() {
                    @Override
                    public void onFail(String status, String info) {
                        page--;
                        smartRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onSuccess(ArrayList<CircleDayBean> circleDayBeanArrayList, String info) {
                        smartRefreshLayout.finishLoadmore();
                        if (circleDayBeanArrayList.size() == 0) {
                            smartRefreshLayout.finishLoadmoreWithNoMoreData();
                        } else {
                            mDatas.addAll(circleDayBeanArrayList);
                        }
                        mAdapter.notifyDataSetChanged();
                        smartRefreshLayout.finishLoadmore();
                    }
                });
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1, so onSuccess takes the first branch
                // unless a load-more has changed page while this request was in flight.
                page = 1;
                HttpUtil.call(new CircleRequest(page + "", page_size + "", "0"), new CirclesHttpCallBack<ArrayList<CircleDayBean>>() {
                    @Override
                    public void onFail(String status, String info) {
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(ArrayList<CircleDayBean> circleDayBeanArrayList, String info) {
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                            mDatas.clear();
                            mDatas.addAll(circleDayBeanArrayList);
                            // Clears any earlier no-more-data state so load-more works again after
                            // a refresh.
                            smartRefreshLayout.resetNoMoreData();
                        } else {
                            smartRefreshLayout.finishLoadmore();
                            if (circleDayBeanArrayList.size() == 0) {
                                smartRefreshLayout.finishLoadmoreWithNoMoreData();
                            } else {
                                mDatas.addAll(circleDayBeanArrayList);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        smartRefreshLayout.finishRefresh();
                    }
                });
            }
        });
    }

    /**
     * Each goods item checks the permission on its own. When the permission is missing, the
     * progress dialog is hidden and no card is made for that item, so uriList cannot reach size
     * for this tap.
     */
    private void shard(GoodsInfo mGoodsInfo) {
        if (getActivity().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 申请WRITE_EXTERNAL_STORAGE权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断当前系统的版本
                HttpUtil.hideProgressDialg();
                // From Android M on, storage access is a runtime permission and is requested with
                // request code 1; below M it is granted at install time, so only the dialog is
                // hidden.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            } else {
                HttpUtil.hideProgressDialg();
            }
        } else {
            shareMoneyRequest(mGoodsInfo);
        }
    }

    /**
     * Second step of the chain: it sends url with the item's title, picture, num_iid and shop_type
     * in a ShareMoneyRequest. On success it reads "short_url" from the JSON in info. A failed
     * request or a missing field falls back to url, so shareMoney runs once either way. If
     * building the request throws, only the stack trace is printed and this item yields no card.
     */
    private void showBitmap(final Context context, final GoodsInfo goodsInfo, final String url) {
        try {
            HttpUtil.call(new ShareMoneyRequest(url, goodsInfo.getTitle(), goodsInfo.getPic_url(), goodsInfo.getNum_iid(), goodsInfo.getShop_type()), new CirclesHttpCallBack() {
                @Override
                public void onFail(String status, String info) {
                    shareMoney(goodsInfo, context, url);
                }

                @Override
                public void onSuccess(Object o, String info) {
                    String short_url = null;
                    try {
                        JSONObject jsonObject = new JSONObject(info);
                        short_url = jsonObject.getString("short_url");
                        shareMoney(goodsInfo, context, short_url);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        shareMoney(goodsInfo, context, url);
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the share card from a layout that is never attached to a window. It fills in the
     * price texts, a QR code for url and, on a background thread, the product picture, then hands
     * the card to drawImg on the main thread.
     */
    private void shareMoney(final GoodsInfo goodsInfo, Context context, String url) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View shareView = inflater.inflate(R.layout.layout_share_img, null);
        TextView txt_title = shareView.findViewById(R.id.txt_title);
        String textTitle = "         " + goodsInfo.getTitle();
        txt_title.setText(textTitle);
        TextView tv_appName = shareView.findViewById(R.id.tv_app_name);
        // The footer text is made from the app_name string resource.
        tv_appName.setText("来自" + getString(R.string.app_name) + "的分享");
        TextView txt_xianjia = shareView.findViewById(R.id.txt_xianjia);
        txt_xianjia.setText(goodsInfo.getZk_final_price());
        TextView txt_quan = shareView.findViewById(R.id.txt_quan);
        txt_quan.setText(goodsInfo.getQuan_price());
        TextView txt_quan_after = shareView.findViewById(R.id.txt_quan_after);
        txt_quan_after.setText(goodsInfo.getAfter_price());
        ImageView mQrCodeImg = shareView.findViewById(R.id.img_qr_code);
        MultiFormatWriter writer = new MultiFormatWriter();
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // The detached QR ImageView has not been laid out, so its width is 0 here and the code
            // falls back to 256, giving a 256 by 256 matrix with a one-module margin.
            int w = mQrCodeImg.getWidth() > 256 ? mQrCodeImg.getWidth() : 256;
            BitMatrix matrix = writer.encode(url,
                    BarcodeFormat.QR_CODE, w, w, hints);
            Bitmap bitmap = createBitmap(matrix);
            mQrCodeImg.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // The picture is fetched off the main thread; the views are filled in through a handler on
        // the main looper, because views may only be touched there.
        new Thread() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = getBitmap(goodsInfo.getPic_url());
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // When no picture comes back, the dialog is hidden and this item
                            // yields no card, so uriList does not reach size for this tap.
                            if (bitmap == null) {
                                HttpUtil.hideProgressDialg();
                                return;
                            }
                            //自适应
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                            int width = displayMetrics.widthPixels;
                            // The picture is scaled to the screen width while keeping its aspect
                            // ratio. For example, an 800 by 600 picture on a screen 1080 wide
                            // gives scaleWidth 1.35 and h = 810.
                            float scaleWidth = (float) width / bitmap.getWidth();
                            int h = (int) (bitmap.getHeight() * scaleWidth);
                            ImageView imageView = shareView.findViewById(R.id.img);
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            layoutParams.height = h;
                            // layoutParams is the same object getLayoutParams returns, so the
                            // height set on the line before is what gets applied.
                            imageView.setLayoutParams(imageView.getLayoutParams());
                            imageView.setImageBitmap(bitmap);
                            drawImg(shareView);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    // A download error also hides the progress dialog on the main thread and makes
                    // no card.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            HttpUtil.hideProgressDialg();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * First network step of the chain: it converts the item's click URL with the user's pid, uid
     * and shop type through a TranfromRequest. It reads "click_url" from the JSON in info and
     * passes the original click URL on if the request fails or the field is missing. It reads the
     * current user's token, so a logged-in user is needed.
     */
    private void shareMoneyRequest(final GoodsInfo mGoodsInfo) {
        HttpUtil.call(new TranfromRequest(mGoodsInfo.getClick_url(), UserManager.getPid(), UserManager.getManager().getCurrentUser().getUser_token().getUid(), mGoodsInfo.getShop_type()), new CirclesHttpCallBack() {
            @Override
            public void onFail(String status, String info) {
                showBitmap(getActivity(), mGoodsInfo, mGoodsInfo.getClick_url());
            }

            @Override
            public void onSuccess(Object o, String info) {
                String click_url = null;
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    click_url = jsonObject.getString("click_url");
                    showBitmap(getActivity(), mGoodsInfo, click_url);
                } catch (Exception e) {
                    e.printStackTrace();
                    showBitmap(getActivity(), mGoodsInfo, mGoodsInfo.getClick_url());
                }
            }
        });
    }

    /**
     * Download is delegated to GoodsShareActivity.getBitmap; shareMoney treats both an IOException
     * and a null result as a failed item.
     */
    public static Bitmap getBitmap(String path) throws IOException {
        return GoodsShareActivity.getBitmap(path);
    }

    /**
     * Renders the detached share card into a bitmap, saves it to MediaStore and records its URI,
     * then opens the share chooser once every expected card is saved.
     */
    private void drawImg(View shareView) {
        // UNSPECIFIED specs in both directions let the card take the size its content asks for,
        // because it has no parent to constrain it.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        shareView.measure(widthMeasureSpec, heightMeasureSpec);

        int linear_height = shareView.getMeasuredHeight();
        int linear_width = shareView.getMeasuredWidth();
        // The card is laid out at the origin with its measured size, so drawing into a canvas of
        // that size covers it exactly.
        shareView.layout(0, 0, linear_width, linear_height);
        shareView.setWillNotCacheDrawing(false);
        shareView.setDrawingCacheEnabled(true);//获得绘图缓存中的Bitmap
        shareView.requestLayout();
        shareView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(linear_width, linear_height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        shareView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        shareView.draw(canvas);
        ImageView imageView = shareView.findViewById(R.id.img);
        List<Uri> uris = new ArrayList<Uri>();
        ContentResolver cr = getActivity().getContentResolver();
        // insertImage stores the bitmap in the system image library and returns its content URI as
        // a string, which is parsed for the share intent.
        String path = MediaStore.Images.Media.insertImage(cr, bitmap, null, null);
        Uri mUri = Uri.parse(path);

        uriList.add(mUri);
        //所有图片都生成后才分享
        for (int p = 0; p < uriList.size(); p++) {
            uris.add(uriList.get(p));
        }
        // The chooser opens on the call that fills the set. For example, with size 3, the first
        // two finished cards leave 1 and 2 URIs and nothing happens; the third makes 3 equal 3 and
        // the chooser opens. uris is built as an ArrayList, so the cast for EXTRA_STREAM holds.
        if (uris.size() == size) {
            HttpUtil.hideProgressDialg();
            Intent mIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            mIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, (ArrayList<Uri>) uris);
            mIntent.setType("image/jpeg");
            startActivity(Intent.createChooser(mIntent, "多文件分享"));
        }
    }

    /**
     * Converts a QR BitMatrix to a bitmap of the same size, painting set cells black and all
     * others transparent.
     */
    public Bitmap createBitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] rawData = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int color = Color.TRANSPARENT;
                if (matrix.get(x, y)) {
                    color = Color.BLACK;
                }
                // Pixels are stored row by row. For example, with w = 256, the cell at x 3, y 2
                // lands at index 2 * 256 + 3 = 515.
                rawData[y * w + x] = color;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The stride equals w because rawData has no padding between rows.
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
