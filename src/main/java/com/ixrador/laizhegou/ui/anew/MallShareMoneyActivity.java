/*
 * Shows a goods item's images for selection, fetches share text from the server, and lets the user
 * share either a generated poster image or that text. onCreate binds views, reads the stored uid
 * and token and the serialized goods extra, and sets up the horizontal image grid and buttons in
 * init. It then posts the share-text request through call, whose response envelope onResponseA
 * unpacks. A platform button goes through shard, which checks storage permission and takes the
 * first selected image; showBitmap fills an inflated poster layout and QR code, downloads images
 * on a worker thread, and back on the main thread drawImg renders the layout into a bitmap that
 * show hands to the share library. The text button opens ShareMoneyDialog, which copies the text
 * to the clipboard and offers apps to paste it into.
 */
package com.ixrador.laizhegou.ui.anew;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.GoodsShareActivity;
import com.ixrador.laizhegou.ui.ShareBigPictureActivity;
import com.ixrador.laizhegou.ui.adapter.ShareMoneyImgAdapter;
import com.ixrador.laizhegou.ui.bean.GoodsDetailsBean;
import com.ixrador.laizhegou.ui.bean.ShareMoneyPicBean;
import com.ixrador.laizhegou.ui.request.MallShareMoneyRequest;
import com.ixrador.laizhegou.ui.response.ShareMoneyResponse;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.ixrador.laizhegou.utils.Bean2MapUtil;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.file.FileUtils;
import com.ixrador.laizhegou.utils.widgets.RoundImageView1;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class MallShareMoneyActivity extends Activity {
    /**
     * Built in init from the goods image list; its selection state supplies the URLs shard shares
     * and the count shown in mTxt_selct_count.
     */
    ShareMoneyImgAdapter mAdapter;
    private GridView mGridview;
    private TextView mBt_weixin;
    private TextView mBt_weixin_circle;
    private TextView mBt_qq;
    private TextView mBt_qzone;
    TextView mTxt_selct_count;
    private TextView mTxt_fanli;
    private EditText mEdit;
    private View mLeftBack;
    private TextView mCenter;
    private TextView txt_share_txt;
    private String goods_id;
    private String uid, token;

    /**
     * Goods passed in as the "goods" serializable extra; init, loadData and the poster built in
     * showBitmap all read from it.
     */
    GoodsDetailsBean.GoodsBean mGoodsInfo;
    /**
     * Created empty in onCreate; the text dialog reads its short URL and token fields.
     */
    ShareMoneyResponse shareMoneyResponse;
    private TextView tv_save_picture;
    /**
     * Maps each image index to a bean created unselected in init. It stays null when the goods has
     * no pic_urls list, and is passed as-is to the big-picture screen.
     */
    private Map<Integer, ShareMoneyPicBean> shareMoneyPicBeanMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_money);
        // Views must be bound before init, which configures them, and before loadData, whose
        // callback writes into mEdit.
        bindViews();
        // Stored credentials; loadData sends them together with the goods id.
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
        mGoodsInfo = (GoodsDetailsBean.GoodsBean) this.getIntent().getSerializableExtra("goods");
        shareMoneyResponse = new ShareMoneyResponse();
        init();
        // Runs asynchronously; the server's reply later fills mEdit.
        loadData(mGoodsInfo.getId(), uid, token);

    }

    /**
     * Posts the share-text request through call with a progress dialog and a 15000 ms connect
     * timeout. On a success status the data string becomes the editable share text. Failures are
     * left to the toasts and dialog raised in onResponseA, so onFail does nothing here.
     */
    public void loadData(String good_id, String uid, String token) {
        call(new MallShareMoneyRequest(good_id, uid, token), new CirclesHttpCallBack<String>() {
            @Override
            public void onSuccess(String anObject, String data) {
                mEdit.setText(data);
            }

            @Override
            public void onFail(String anObject, String errorMsg) {

            }
        }, true, 15000);
    }

    private void bindViews() {
        mTxt_fanli = (TextView) findViewById(R.id.txt_fanli);
        mGridview = (GridView) findViewById(R.id.gridview);
        mEdit = (EditText) findViewById(R.id.edit);
        mBt_weixin = (TextView) findViewById(R.id.bt_weixin);
        mBt_weixin_circle = (TextView) findViewById(R.id.bt_weixin_circle);
        mBt_qq = (TextView) findViewById(R.id.bt_qq);
        mBt_qzone = (TextView) findViewById(R.id.bt_qzone);
        mTxt_selct_count = (TextView) findViewById(R.id.txt_selct_count);
        mLeftBack = findViewById(R.id.left_img);
        mCenter = (TextView) findViewById(R.id.center_text);
        txt_share_txt = (TextView) findViewById(R.id.txt_share_txt);
        tv_save_picture=(TextView)findViewById(R.id.tv_save_picture);
        // Save-picture opens the big-picture screen with the per-image map, using request code 3.
        tv_save_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MallShareMoneyActivity.this, ShareBigPictureActivity.class);
                // The map is a HashMap, which is Serializable, so the cast holds; it is null when
                // init took the single-URL branch or returned early.
                intent.putExtra("shareMoneyPicBeanMap", (Serializable) shareMoneyPicBeanMap);
                startActivityForResult(intent, 3);
            }
        });
    }


    /**
     * Sets the title, builds the image adapter and sizes the grid as one horizontal row, then
     * wires the selection counter and all buttons. When no goods was passed it returns right after
     * the title, leaving the adapter and every listener unset.
     */
    private void init() {
        mCenter.setText("分享赚");
        if (mGoodsInfo == null) {
            return;
        }
        // With a URL list each image gets an index-keyed bean; otherwise the single pic_url
        // becomes a one-item list and no bean map is made.
        if (mGoodsInfo.getPic_urls() != null) {
            mAdapter = new ShareMoneyImgAdapter(this, mGoodsInfo.getPic_urls());
            shareMoneyPicBeanMap = new HashMap<>();
            for (int i = 0; i < mGoodsInfo.getPic_urls().size(); i++) {
                ShareMoneyPicBean shareMoneyPicBean = new ShareMoneyPicBean(mGoodsInfo.getPic_urls().get(i), false);
                shareMoneyPicBeanMap.put(i, shareMoneyPicBean);
            }
        } else {
            List<String> mUrls = new ArrayList<>();
            mUrls.add(mGoodsInfo.getPic_url());
            mAdapter = new ShareMoneyImgAdapter(this, mUrls);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;
        // Grid width is 84 dp per image against 80 dp columns and 5 dp spacing; e.g. density 2.0
        // and 3 images give a 504 px grid holding three 160 px columns and two 10 px gaps, 500 px
        // in all.
        int width = (int) (84 * density * mAdapter.getCount());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        mGridview.setLayoutParams(params);
        mGridview.setColumnWidth((int) (80 * density));
        mGridview.setHorizontalSpacing((int) (5 * density));
        mGridview.setStretchMode(GridView.NO_STRETCH);
        // One column per image puts every image in a single row.
        mGridview.setNumColumns(mAdapter.getCount());
        mAdapter.setLininter(new ShareMoneyImgAdapter.OnSelectLininter() {
            @Override
            public void onSelect(int count) {
                // The span runs from index 2 to length minus 1, covering exactly the count digits
                // between the two-character prefix and the one-character suffix; for count 12 the
                // text has 5 characters and indices 2 to 4 turn red.
                SpannableString spannableString = new SpannableString("已选" + count + "张");
                spannableString.setSpan(new
                                ForegroundColorSpan(Color.RED),
                        2, spannableString.length() - 1,
                        0);
                mTxt_selct_count.setText(spannableString);
            }
        });
        // Same format as the listener uses, shown before any selection is made.
        SpannableString spannableString = new SpannableString("已选0张");
        spannableString.setSpan(new
                        ForegroundColorSpan(Color.RED),
                2, spannableString.length() - 1,
                0);
        mTxt_selct_count.setText(spannableString);
        mGridview.setAdapter(mAdapter);
        mLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mBt_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the four platform buttons goes through shard with its own target.
                shard(SHARE_MEDIA.WEIXIN);
            }
        });
        mBt_weixin_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shard(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        mBt_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shard(SHARE_MEDIA.QQ);
            }
        });
        mBt_qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shard(SHARE_MEDIA.QZONE);
            }
        });
        txt_share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the dialog from the current edit-box text, so any user edits to the
                // server text are what gets copied and shared.
                new ShareMoneyDialog(MallShareMoneyActivity.this, mEdit.getText().toString(), shareMoneyResponse.getShort_url(), shareMoneyResponse.getTaotoken()).show();
            }
        });
    }

    /**
     * Storage write permission must be granted before any poster is built. Without it, API 23 and
     * up request it with code 1 and this click shares nothing; older versions only toast. With it,
     * only the first selected URL is used, plus the launch response's one_url as the QR content.
     */
    private void shard(SHARE_MEDIA media) {
        int permission = MallShareMoneyActivity.this.checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // requestPermissions后的回调是接口的方法
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                ToastUtils.showShort(MallShareMoneyActivity.this, "请开启应用读写SDCard文件权限");
            }
        } else {
            List<String> list = mAdapter.getSelectUrl();
            if (list == null || list.size() == 0) {
                ToastUtils.showShort(MallShareMoneyActivity.this, "请选择图片分享");
                return;
            }
            LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
            // The adapter's selection order decides which image heads the poster.
            showBitmap(MallShareMoneyActivity.this, list.get(0), launchResponse.getOne_url(), media);
        }
    }

    /**
     * Builds the poster: inflates the share layout at screen width, fills sales count, source
     * label, nickname, title and price, and encodes qrUrl into a QR bitmap synchronously. Avatar
     * and goods images are then downloaded on a new thread and applied on the main looper before
     * drawImg captures the view. A null or empty qrUrl stops everything with a toast.
     */
    private void showBitmap(Context context, final String imgUrl, final String qrUrl, final SHARE_MEDIA media) {
        if (qrUrl == null || qrUrl.equals("")) {
            ToastUtils.showLong(App.getApp(), "转链中，请稍等！");
            return;
        }

        final View view = LayoutInflater.from(context).inflate(R.layout.layout_share_img_new, null);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        Log.i("tag", "showBitmap: " + width);
        // The inflated view is given full screen width but is never attached to a window.
        view.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));

        TextView textView = (TextView) view.findViewById(R.id.volume);
        textView.setText(mGoodsInfo.getSales_volume() + "人已购买");
        //设置来源
        TextView txt_shop_type = ((TextView) view.findViewById(R.id.txt_shop_type));

        // Four shop-type codes, "0" to "3", select fixed source labels; any other code hides the
        // label.
        if (mGoodsInfo.getShop_type().equals("0")) {
            txt_shop_type.setText("淘宝");
        } else if (mGoodsInfo.getShop_type().equals("1")) {
            txt_shop_type.setText("天猫");
        } else if (mGoodsInfo.getShop_type().equals("2")) {

            txt_shop_type.setText("拼多多");
        } else if (mGoodsInfo.getShop_type().equals("3")) {
            txt_shop_type.setText("京东");
        } else {
            txt_shop_type.setVisibility(View.GONE);
        }
        String user_name = SpUtils.getString(App.getApp(), "nickname");
        ((TextView) view.findViewById(R.id.tv_user_name)).setText(user_name);
        // Avatar URL read now and captured for the worker thread.
        final String url = SpUtils.getString(App.getApp(), "avatar");

        //设置标题
        ((TextView) view.findViewById(R.id.txt_title)).setText(mGoodsInfo.getTitle());
        //隐藏原价
        ((TextView) view.findViewById(R.id.txt_xianjia)).setVisibility(View.GONE);
        //隐藏优惠券
        view.findViewById(R.id.txt_quan).setVisibility(View.GONE);
        // Coupon text and its right-hand image are hidden together, leaving only the current
        // price.
        view.findViewById(R.id.img_right).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.txt_quan_after)).setText(mGoodsInfo.getPrice());
        //设置二维码
        ImageView imgView = (ImageView) view.findViewById(R.id.img_qr_code);
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        Bitmap bitmap = null;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // A margin of 1 module keeps the quiet zone narrow so the code fills more of the bitmap.
        hints.put(EncodeHintType.MARGIN, 1);
        Log.i("tag", "showBitmap: " + qrUrl);
        try {
            // The freshly inflated view has not been laid out, so getWidth returns 0 here and the
            // 256 floor sets the size; a laid-out 300 px view would give a 300 by 300 matrix.
            int max = Math.max(imgView.getWidth(), 256);
            BitMatrix bitMatrix = multiFormatWriter.encode(qrUrl, BarcodeFormat.QR_CODE, max, max, hints);
            bitmap = createBitmap(bitMatrix);
            imgView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // Encoding failures are only logged; the poster is still built, with the QR view left
            // without an image.
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        final RoundImageView1 user_img = (RoundImageView1) view.findViewById(R.id.user_img);
        final ImageView goodsImg = (ImageView) view.findViewById(R.id.img);

        // Network downloads cannot run on the main thread, so both images are fetched here; every
        // view change and the drawing are posted back to the main looper.
        new Thread() {
            @Override
            public void run() {
                try {
                    final Bitmap avatarBitmap = getBitmap(url);
                    final Bitmap goodsBitmap = getBitmap(imgUrl);
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                            int width = displayMetrics.widthPixels;
                            // The goods image is required for the poster; a missing avatar is
                            // accepted and just leaves that view without an image.
                            if (goodsBitmap == null) {
                                ToastUtils.showShort(MallShareMoneyActivity.this, "分享失败");
                                return;
                            }
                            // Scales from screen width: for a 1080 px screen and a 540 by 800
                            // image, widthMulti is 2.0 and height is 1600.
                            float widthMulti = (float) width / goodsBitmap.getWidth();
                            int height = (int) (goodsBitmap.getHeight() * widthMulti);
                            ((RoundImageView1) view.findViewById(R.id.user_img)).setImageBitmap(avatarBitmap);

                            ViewGroup.LayoutParams layoutParams = goodsImg.getLayoutParams();
                            // Both sides of the goods view get that scaled height, making it
                            // square.
                            layoutParams.width = height;
                            layoutParams.height = height;
                            goodsImg.setLayoutParams(layoutParams);
                            goodsImg.setImageBitmap(goodsBitmap);
                            // Runs on the main thread after both bitmaps are set, so the captured
                            // poster includes them.
                            drawImg(view, media);
                        }
                    });
                } catch (IOException e) {
                    // A failed download of either image aborts the share with a toast posted to
                    // the main thread.
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(MallShareMoneyActivity.this, "分享失败");
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Delegates to GoodsShareActivity; it declares IOException and is called only from worker
     * threads in this class.
     */
    public static Bitmap getBitmap(String icon) throws IOException {
        return GoodsShareActivity.getBitmap(icon);
    }


    /**
     * 绘制图片
     */
    private void drawImg(View view, final SHARE_MEDIA media) {
        //构建绘图缓存
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //设置绘图缓存长宽
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        //绘图 缓存区域范围
        view.layout(0, 0, width, height);
        //设置绘图缓存 开启绘图缓存 获取绘图缓存
        view.setWillNotCacheDrawing(false);
        view.setDrawingCacheEnabled(true);
        view.requestLayout();
        view.buildDrawingCache();
        // Measuring with UNSPECIFIED specs lets the view take its natural size, and layout must
        // follow measure so children have positions before drawing. The view is then drawn
        // straight into a new ARGB_8888 bitmap of exactly that measured size.
        Bitmap bitmap = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.draw(canvas);
        ImageView goodsImg = (ImageView) view.findViewById(R.id.img);
        // The bitmap is handed over at once; the view itself is never shown on screen.
        show(bitmap, media);

    }

    /**
     * Wraps the poster in the share library's image type and shares it to the chosen platform; the
     * outcome is reported by toast, and onStart does nothing.
     */
    private void show(Bitmap bitmap, final SHARE_MEDIA media) {
        UMImage umImage = new UMImage(this, bitmap);//bitmap文件
        new ShareAction(this)
                .setPlatform(media)
                .withMedia(umImage)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.showShort(MallShareMoneyActivity.this, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showShort(MallShareMoneyActivity.this, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showShort(MallShareMoneyActivity.this, "分享取消");
                    }
                }).share();
    }

    //绘制二维码
    public Bitmap createBitmap(BitMatrix matrix) {
        // Converts the QR matrix to pixels row by row: set modules become black, others
        // transparent, stored at index y*w+x; e.g. in a 256-wide matrix the module at x 3, y 2
        // lands at 515.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] rawData = new int[w * h];
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                int color = Color.TRANSPARENT;
                if (matrix.get(j, i)) {
                    color = Color.BLACK;
                }
                rawData[i * w + j] = color;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Downloads each URL on a new thread, saves it through FileUtils and collects the returned
     * URIs, skipping images that throw or return null. It then sends them all as one multi-image
     * intent to a fixed component, wrapped in a chooser. NEW_TASK is added to both intents since
     * the context may not be an Activity. If every download fails, the list is empty but the
     * intent is still sent.
     */
    public static void shareImages(final Context context, final List<String> imageUrls) {
        new Thread() {
            @Override
            public void run() {
                ArrayList<Uri> uris = new ArrayList<>();
                for (int i = 0; i < imageUrls.size(); i++) {
                    try {
                        Bitmap bitmap = getBitmap(imageUrls.get(i));
                        Uri uri = FileUtils.saveBitmap(context, bitmap);
                        if (uri != null) {
                            uris.add(uri);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                intent.setType("image/*");
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                intent.setComponent(comp);
                Intent chooser = Intent.createChooser(intent, "分享图片");
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
            }
        }.start();
    }

    /**
     * Inner dialog for text sharing; being non-static, it reaches the activity's clipboard service
     * and startActivity.
     */
    class ShareMoneyDialog extends Dialog {

        public ShareMoneyDialog(@NonNull Context context,final String shareMessage, String shortUrl, String taotoken) {
            super(context);
            setContentView(R.layout.dialog_share_money);
            TextView message=(TextView)findViewById(R.id.txt_message);
            message.setText(shareMessage);
            ClipboardManager cmb = (ClipboardManager) MallShareMoneyActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
            // The copy happens in the constructor, so the text is on the clipboard as soon as the
            // dialog is created, before any button is pressed; the launcher button relies on the
            // user pasting it.
            cmb.setPrimaryClip(ClipData.newPlainText(null, shareMessage));
            findViewById(R.id.txt_weixin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        Intent intent = new Intent();
                        // Launches a fixed app's main screen; any failure, such as the app not
                        // being installed, is caught and toasted.
                        ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                    }catch (Exception e){
                        ToastUtils.showLong(App.getApp(),"打开微信失败，请检查是否安装微信！");
                    }
                }
            });
            findViewById(R.id.txt_qq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    intent.setType("text/plain");
                    try {
                        // Targets a fixed class inside a chooser; if starting that throws, the
                        // same intent is started directly, outside the try.
                        intent.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                        Intent chooser = Intent.createChooser(intent, "选择分享途径");
                        if (chooser == null) {
                            return;
                        }
                        startActivity(chooser);
                    } catch (Exception e) {
                        startActivity(intent);
                    }

                }
            });
            findViewById(R.id.txt_other).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Plain text send with no target, left to the system to resolve.
                    Intent textIntent = new Intent(Intent.ACTION_SEND);
                    textIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    textIntent.setType("text/plain");
                    startActivity(textIntent);
                }
            });
        }
        /**
         * Shares text through the share library to a given platform; only errors are logged.
         */
        private void shareText(SHARE_MEDIA shareMedia, String shareText){
            new ShareAction(MallShareMoneyActivity.this).setPlatform(shareMedia).withText(shareText).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {

                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    Log.e("AAA",throwable.toString());
                    throwable.printStackTrace();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            }).share();
        }
    }
    /**
     * Turns the request bean into form params and posts them to its URL with the given connect
     * timeout. A transport error toasts a network message, hides the dialog when one was shown and
     * calls onFail with "-1". A response goes through onResponseA first, so the callbacks run
     * before the dialog is hidden.
     */
    public static void call(BaseRequest request, final CirclesHttpCallBack callBack, final boolean isShowProgressDialog, long timeout) {
        if (isShowProgressDialog) {
            HttpUtil.showProgressDialg();
        }
        // This field-to-map conversion decides which request fields are sent as form parameters.
        Map<String, String> params = Bean2MapUtil.convert2Map(request, false);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(request.getURL());
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastUtils.makeShortText("似乎已断开与互联网的连接~", App.getApp());
                if (isShowProgressDialog) {
                    HttpUtil.hideProgressDialg();
                }
                callBack.onFail("-1", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                onResponseA(response, callBack);
                if (isShowProgressDialog) {
                    HttpUtil.hideProgressDialg();
                }
            }
        };
        postFormBuilder
                .params(params)
                .build()
                .connTimeOut(timeout)
                .execute(stringCallback);
    }

    /**
     * Shared across calls so repeated logout replies reuse one dialog; cleared when the user
     * confirms.
     */
    static AlertDialog logoutDialog;

    /**
     * Handles the server envelope. Status "0000" passes the data string as both callback
     * arguments. Any other status calls onFail first and then either shows the logout dialog
     * (1001), only logs (1005, 1023) or toasts msg. If parsing fails, onFail is called with
     * status "-1".
     */
    private static void onResponseA(String responseString, CirclesHttpCallBack callBack) {
        try {
            Log.e("html",responseString);
            JSONObject jsonObj = new JSONObject(responseString);
            String status = jsonObj.getString("status");
            String msg = jsonObj.getString("msg");
            if (status.equals("0000")) {
                String data = jsonObj.getString("data");
                callBack.onSuccess(data, data);

            } else {
                callBack.onFail(status, msg);

                if (status.equals("1001") || status.equals("1005") || status.equals("1023")) {
                    if (status.equals("1005")) {
                        Log.e("ERROR", "1005错误:" + msg);

                    }else if(status.equals("1023")){
                        Log.e("ERROR",status+msg);

                    } else {
                        // The dialog is built in a posted runnable and anchored to whatever
                        // activity App reports as current when it runs.
                        Handler handler = new Handler();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Created once and kept; until the user confirms, later replies
                                // with the same status just show it again.
                                if (logoutDialog == null) {
                                    final Activity activity = App.getApp().getCurrentActivity();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle("异地登录").setMessage("该账号已在其他地方登录");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Logs out, then clears the stored uid and token that
                                            // onCreate reads.
                                            UserManager.getManager().logout();//退出
                                            dialog.dismiss();
                                            logoutDialog = null;
                                            SpUtils.putString(activity, "uid", null);
                                            SpUtils.putString(activity, "token", null);
                                        }
                                    });
                                    builder.setCancelable(false);
                                    logoutDialog = builder.create();
                                }
                                logoutDialog.show();
                            }
                        });
                        HttpUtil.hideProgressDialg();
                    }
                } else {
                    ToastUtils.makeShortText("" + msg, App.getApp());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the block lands here, including a missing key or one thrown by the
            // callbacks themselves.
            callBack.onFail("-1", e.getMessage());
        }
    }
}
