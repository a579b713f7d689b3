/*
 * Builds a share screen for one goods item passed in the launching intent. It lists the item's
 * images for selection, converts the item's click link, and asks the server for a short URL,
 * token, images and share text. It then shares a composed poster image through the Umeng
 * ShareAction, or plain text through system intents. init sends the link-conversion request, and
 * each of its callbacks calls shareMoneyRequest. That callback fills shareMoneyResponse and the
 * edit box, which shard, showBitmap and ShareMoneyDialog read later. An image share runs shard,
 * then showBitmap (fill a poster layout, encode a QR code with ZXing, download pictures on a
 * worker thread), then drawImg on the main thread to render the poster, then show to hand the
 * bitmap to the chosen platform.
 */
package com.ixrador.laizhegou.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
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
import android.view.View.OnClickListener;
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
import com.ixrador.laizhegou.base.GoodsInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.adapter.ShareMoneyImgAdapter;
import com.ixrador.laizhegou.ui.bean.ShareMoneyPicBean;
import com.ixrador.laizhegou.ui.request.ShareMoneyRequest;
import com.ixrador.laizhegou.ui.request.TranfromRequest;
import com.ixrador.laizhegou.ui.response.ShareMoneyResponse;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.file.FileUtils;
import com.ixrador.laizhegou.utils.widgets.RoundImageView1;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 分享赚钱
 */
public class ShareMoneyActivity extends Activity
{
    /**
     * The goods being shared, read from the "goods" extra in onCreate; init and every share path
     * dereference it, so the activity must be started with that extra.
     */
    GoodsInfo mGoodsInfo;
    private GridView mGridview;
    ShareMoneyImgAdapter mAdapter;
    private EditText mEdit;
    private TextView mBt_weixin;
    private TextView mBt_weixin_circle;
    private TextView mBt_qq;
    private TextView mBt_qzone;
    TextView mTxt_selct_count;
    private TextView mTxt_fanli;
    private View mLeftBack;
    private TextView mCenter;
    private TextView txt_share_txt;
    /**
     * Maps each image index to a bean holding its URL and an unselected flag; built in init only
     * when the goods carry an image list, and passed whole to ShareBigPictureActivity.
     */
    private Map<Integer, ShareMoneyPicBean> shareMoneyPicBeanMap;
    private TextView tv_save_picture;

    /**
     * Binds views before reading the extra and running init, since init writes to the bound views
     * and registers their listeners.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_money);
        bindViews();
        mGoodsInfo = (GoodsInfo) getIntent().getSerializableExtra("goods");
        // Starts with an empty response object so the handlers can read shareMoneyResponse before
        // the server has answered, instead of dereferencing a null field.
        shareMoneyResponse = new ShareMoneyResponse();
        init();
    }

    private void bindViews()
    {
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
        txt_share_txt = (TextView) this.findViewById(R.id.txt_share_txt);
        tv_save_picture = (TextView) this.findViewById(R.id.tv_save_picture);
        // Opens the large-picture screen with request code 3; HashMap is Serializable, so the
        // whole index-to-bean map travels as one extra.
        tv_save_picture.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(ShareMoneyActivity.this,ShareBigPictureActivity.class);
                intent.putExtra("shareMoneyPicBeanMap", (Serializable) shareMoneyPicBeanMap);
                ShareMoneyActivity.this.startActivityForResult(intent,3);
            }
        });

    }

    /**
     * Fills the header and rebate text, sizes the horizontal image grid, wires the share buttons,
     * and starts the link conversion whose result feeds shareMoneyRequest.
     */
    private void init()
    {
        mCenter.setText("分享赚");
        mTxt_fanli.setText("可赚" + mGoodsInfo.getShare_money() + "元");
        // With no image list, the grid shows only the main picture URL and shareMoneyPicBeanMap
        // stays null.
        if (mGoodsInfo.getImages() != null)
        {
            mAdapter = new ShareMoneyImgAdapter(this, mGoodsInfo.getImages());
            shareMoneyPicBeanMap = new HashMap<>();
            for (int i = 0; i < mGoodsInfo.getImages().size(); i++)
            {
                ShareMoneyPicBean shareMoneyPicBean = new ShareMoneyPicBean(mGoodsInfo.getImages().get(i),false);
                shareMoneyPicBeanMap.put(i,shareMoneyPicBean);
            }
        } else
        {
            List<String> list = new ArrayList<>();
            list.add(mGoodsInfo.getPic_url());
            mAdapter = new ShareMoneyImgAdapter(this, list);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        // The grid is one row with a column per image, 84 dp per image: with 3 images at density
        // 2.0 it is 3*84*2 = 504 px wide, holding three 160 px columns with two 10 px gaps, 500 px
        // in total.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (mAdapter.getCount() * 84 * density), ViewGroup.LayoutParams.MATCH_PARENT);
        mGridview.setLayoutParams(layoutParams);
        mGridview.setColumnWidth((int) (80 * density));// 设置列表项宽
        mGridview.setHorizontalSpacing((int) (density * 5));// 设置列表项水平间距
        mGridview.setStretchMode(GridView.NO_STRETCH);
        mGridview.setNumColumns(mAdapter.getCount()); // 设置列数量=列表集合数

        // Called by the adapter whenever the selection changes, so the count label tracks the
        // number of selected images.
        mAdapter.setLininter(new ShareMoneyImgAdapter.OnSelectLininter()
        {
            @Override
            public void onSelect(int selectCount)
            {
                SpannableString spannableString = new SpannableString("已选" + selectCount + "张");
                // The span runs from index 2 to length-1, coloring only the digits: for "已选12张"
                // (length 5) it covers indices 2 and 3, the "12".
                spannableString.setSpan(new ForegroundColorSpan(Color.RED),2,spannableString.length()-1,0);
                mTxt_selct_count.setText(spannableString);
            }
        });
        // Shows a zero count before anything is selected, using the same span rule, so the "0" at
        // index 2 is red.
        SpannableString spannableString = new SpannableString("已选0张");
        spannableString.setSpan(new ForegroundColorSpan(Color.RED),2,spannableString.length()-1,0);
        mTxt_selct_count.setText(spannableString);
        mGridview.setAdapter(mAdapter);

        mLeftBack.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        mBt_weixin.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                shard(SHARE_MEDIA.WEIXIN);
            }
        });
        mBt_weixin_circle.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                shard(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        mBt_qq.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                shard(SHARE_MEDIA.QQ);
            }
        });
        mBt_qzone.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                shard(SHARE_MEDIA.QZONE);
            }
        });

        // Opens the text-share dialog with the current edit-box text and whatever short URL and
        // token the latest response holds.
        txt_share_txt.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                new ShareMoneyDialog(ShareMoneyActivity.this,mEdit.getText().toString(),shareMoneyResponse.getShort_url(),shareMoneyResponse.getTaotoken()).show();
            }
        });

        // Converts the goods click link for the current user, so a logged-in user is needed;
        // success calls shareMoneyRequest with the converted link, and failure calls it with the
        // goods' own click_url.
        HttpUtil.call(new TranfromRequest(mGoodsInfo.getClick_url(), UserManager.getPid(), UserManager.getManager().getCurrentUser().getUser_token().getUid(), mGoodsInfo.getShop_type()), new CirclesHttpCallBack()
        {
            @Override
            public void onFail(String errCode, String errMsg)
            {
                shareMoneyRequest(mGoodsInfo.getClick_url());

            }

            @Override
            public void onSuccess(Object o, String msg)
            {
                try
                {
                    // Expects the success message to be JSON with a "click_url" string; a missing
                    // key or bad JSON throws and takes the fallback below.
                    JSONObject jsonObject = new JSONObject(msg);
                    String click_url = jsonObject.getString("click_url");
                    shareMoneyRequest(click_url);
                } catch (Exception e)
                {
                    e.printStackTrace();
                    shareMoneyRequest(mGoodsInfo.getClick_url());
                }

            }
        });
    }

    ShareMoneyResponse shareMoneyResponse;

    /**
     * Sends the link and goods details to the server; on success it stores the response, fills the
     * edit box from a saved template and may replace the grid's images, and on failure shows the
     * server's error text.
     */
    private void shareMoneyRequest(String click_url)
    {
        //提交分享到服务器
        try
        {
            HttpUtil.call(new ShareMoneyRequest(click_url, mGoodsInfo.getTitle(), mGoodsInfo.getPic_url(), mGoodsInfo.getNum_iid(), mGoodsInfo.getShop_type()), new CirclesHttpCallBack<ShareMoneyResponse>()
            {
                @Override
                public void onFail(String errCode, String errMsg)
                {
                    ToastUtils.showShort(ShareMoneyActivity.this, errMsg);
                }

                @Override
                public void onSuccess(ShareMoneyResponse shareMoneyResponse, String msg)
                {
                    // Replaces the activity field that shard, showBitmap and the dialog read, so
                    // they see the short URL and token only after this runs.
                    ShareMoneyActivity.this.shareMoneyResponse = shareMoneyResponse;
                    // The default template key serves any shop type other than "2" and "3", which
                    // each have their own saved template.
                    String text = SpUtils.getString(ShareMoneyActivity.this, "share_text");
                    if (mGoodsInfo.getShop_type().equals("2"))
                    {
                        text = SpUtils.getString(ShareMoneyActivity.this, "pdd_share_text");
                    } else if (mGoodsInfo.getShop_type().equals("3"))
                    {
                        text = SpUtils.getString(ShareMoneyActivity.this, "jd_share_text");
                    }

                    String title = mGoodsInfo.getTitle();
                    String oldPrice = mGoodsInfo.getPrice();
                    String newPrice = mGoodsInfo.getAfter_price();
                    String url = ShareMoneyActivity.this.shareMoneyResponse.getShort_url();
                    String taoKouLing = ShareMoneyActivity.this.shareMoneyResponse.getTaotoken();
                    String inviteCode = SpUtils.getString(App.getApp(),"invitecode");
                    String juanJiaStr = mGoodsInfo.getQuan_price();
                    double juanJia ;

                    // A null or blank coupon price counts as 0, so the {quan_price} placeholder
                    // becomes "0.00".
                    if (juanJiaStr == null || juanJiaStr.trim().equals(""))
                    {
                        juanJia = 0d;

                    }else
                    {
                        juanJia = Double.parseDouble(juanJiaStr);
                    }
                    // Each {name} placeholder is replaced by its value; the coupon value is
                    // formatted with "%.2f", so "5" becomes "5.00".
                    String shareText = text.replace("{title}", title).replace("{price}", oldPrice).replace("{after_price}", newPrice).replace("{short_url}", url).replace("{taotoken}", taoKouLing).replace("{quan_price}", String.format("%.2f", juanJia)).replace("{invite_code}", inviteCode);
                    mEdit.setText(shareText);
                    // Server images replace the grid's URLs only when the list is non-empty;
                    // otherwise the goods' own images stay.
                    if (shareMoneyResponse.getImages() != null && shareMoneyResponse.getImages().size()>0)
                    {
                        mAdapter.setUrlList(shareMoneyResponse.getImages());
                    }
                }
            });
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shares the poster for a selected image to the given platform, after the storage write
     * permission check.
     */
    private void shard(SHARE_MEDIA share_media)
    {
        // When permission is missing, this call only requests it or shows a toast, then returns
        // without sharing.
        if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // Request code 1; the tap ends here, so sharing happens on a later tap after the
                // grant.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else
            {
                ToastUtils.showShort(ShareMoneyActivity.this, "请开启应用读写SDCard文件权限");
            }
            return;
        }
        // Only the first selected URL is used, even when several images are selected.
        List<String> selectUrl = mAdapter.getSelectUrl();
        if (selectUrl!=null && selectUrl.size()!=0)
        {
            showBitmap(this, selectUrl.get(0), shareMoneyResponse.getShort_url(), share_media);
        }else
        {
            ToastUtils.showShort(ShareMoneyActivity.this, "请选择图片分享");
        }
    }

    /**
     * Builds the poster view off screen: fills goods text and shop label, encodes the short URL as
     * a QR code, then loads the avatar and goods pictures on a worker thread before drawing.
     */
    private void showBitmap(Context context, final String url, String shortUrl, final SHARE_MEDIA share_media)
    {
        //判断转链是否成功
        if (shortUrl == null || shortUrl.equals(""))
        {
            // Until shareMoneyRequest has stored a response with a short URL, the share stops here
            // with a wait message.
            ToastUtils.showLong(App.getApp(), "转链中，请稍等！");
            return;
        }
        final View shareView = LayoutInflater.from(context).inflate(R.layout.layout_share_img_new, null);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        Log.i("tag","showBitmap: "+width);
        // Sets the poster width to the screen width in pixels, the same width the goods picture is
        // scaled to later.
        shareView.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView txt_volume = (TextView) shareView.findViewById(R.id.volume);
        txt_volume.setText(mGoodsInfo.getVolume() + "人已购买");
        TextView txt_shop_type = (TextView) shareView.findViewById(R.id.txt_shop_type);
        //商品类型：0.淘宝 1.天猫 2.拼多多。3.京东
        if (mGoodsInfo.getShop_type().equals("0"))
        {
            txt_shop_type.setText("淘宝");
        } else if (mGoodsInfo.getShop_type().equals("1"))
        {
            txt_shop_type.setText("天猫");
        } else if (mGoodsInfo.getShop_type().equals("2"))
        {
            txt_shop_type.setText("拼多多");
        } else if (mGoodsInfo.getShop_type().equals("3"))
        {
            txt_shop_type.setText("京东");
        } else
        {
            // Any shop type outside "0" to "3" hides the label.
            txt_shop_type.setVisibility(View.GONE);
        }


        ((TextView) shareView.findViewById(R.id.tv_user_name)).setText(SpUtils.getString(App.getApp(), "nickname"));
        // Read here and held final so the worker thread below can load it.
        final String avatarUrl = SpUtils.getString(App.getApp(), "avatar");
        ((TextView) shareView.findViewById(R.id.txt_title)).setText("          " + mGoodsInfo.getTitle());
        ((TextView) shareView.findViewById(R.id.txt_xianjia)).setText("原价：￥" + mGoodsInfo.getZk_final_price());
        ((TextView) shareView.findViewById(R.id.txt_quan)).setText("￥" + mGoodsInfo.getQuan_price());
        ((TextView) shareView.findViewById(R.id.txt_quan_after)).setText(mGoodsInfo.getAfter_price());
        ImageView img_qr_code = (ImageView) shareView.findViewById(R.id.img_qr_code);
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        Map<EncodeHintType, Object> hints = new HashMap();
        // MARGIN 1 keeps a quiet zone one module wide around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        Log.i("tag","showBitmap: "+shortUrl);
        try
        {
            // The inflated view has not been laid out, so its width is 0 and the max makes the QR
            // code 256 by 256 pixels.
            int size = img_qr_code.getWidth();
            size = Math.max(size, 256);
            // A WriterException or IllegalArgumentException from encode is only logged, leaving
            // the QR image empty while the poster is still drawn.
            BitMatrix bitMatrix = multiFormatWriter.encode(shortUrl, BarcodeFormat.QR_CODE, size, size, hints);
            Bitmap qrBitmap = createBitmap(bitMatrix);
            img_qr_code.setImageBitmap(qrBitmap);
        } catch (WriterException e)
        {
            e.printStackTrace();
        } catch (IllegalArgumentException ie)
        {
            ie.printStackTrace();
        }

        //设置头像和商品图片
        final RoundImageView1 user_img = (RoundImageView1) shareView.findViewById(R.id.user_img);
        final ImageView img = (ImageView) shareView.findViewById(R.id.img);
        // Both pictures are fetched off the main thread; the view updates and drawing are posted
        // back to the main looper, since views must be changed on that thread.
        new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    final Bitmap bitmapUser = getBitmap(avatarUrl);
                    final Bitmap bitmapImg = getBitmap(url);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            DisplayMetrics dm = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(dm);
                            // A failed goods picture ends the share with a failure toast; a null
                            // avatar is still set and only leaves that image empty.
                            if (bitmapImg == null)
                            {
                                ToastUtils.showShort(ShareMoneyActivity.this, "分享失败");
                                return;
                            }
                            // Scales the goods picture to the screen width keeping its aspect
                            // ratio: a 540x800 picture on a 1080 px screen gives scale 2.0 and
                            // height 1600.
                            float scale = (float)dm.widthPixels / bitmapImg.getWidth();
                            int height = (int) (bitmapImg.getHeight() * scale);
                            user_img.setImageBitmap(bitmapUser);
                            ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                            layoutParams.width = dm.widthPixels;
                            layoutParams.height = height;
                            img.setLayoutParams(layoutParams);

                            img.setImageBitmap(bitmapImg);
                            // Runs after both pictures are set so the rendered bitmap includes
                            // them.
                            drawImg(shareView, share_media);
                        }
                    });
                } catch (IOException e)
                {
                    // An IOException from either download is only logged, so no toast and no share
                    // follows.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Static so shareImages can call it from a static context; it defers to
     * GoodsShareActivity.getBitmap.
     */
    public static Bitmap getBitmap(String path) throws IOException
    {
        return GoodsShareActivity.getBitmap(path);
    }


    /**
     * Renders the detached poster view into a bitmap: it measures with UNSPECIFIED specs so the
     * view takes its own preferred size, lays it out at that size, and draws it onto an ARGB_8888
     * bitmap of the same size.
     */
    private void drawImg(final View shareView, final SHARE_MEDIA share_media)
    {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // 测量使用context获得的view
        shareView.measure(widthMeasureSpec, heightMeasureSpec);
        // A view never attached to a window has no size until measured and laid out here; without
        // these steps the size is zero and Bitmap.createBitmap throws for a zero width or height.
        int measuredHeight = shareView.getMeasuredHeight();
        int measuredWidth = shareView.getMeasuredWidth();
        // 调用layout方法布局后，可以得到view的尺寸大小
        shareView.layout(0, 0, measuredWidth,
                measuredHeight);
        shareView.setWillNotCacheDrawing(false);
        shareView.setDrawingCacheEnabled(true);

        // 将使用context获得的View重新进行layout


        shareView.requestLayout();
        // 重新生成View的显示缓冲区
        shareView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(measuredWidth,
                measuredHeight,
                Bitmap.Config.ARGB_8888);
        // 利用bitmap生成画布
        Canvas canvas = new Canvas(bitmap);
        // 把view中的内容绘制在画布上

        shareView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);

        // Draws synchronously, so the bitmap is complete when passed to show.
        shareView.draw(canvas);
        show(bitmap, share_media);
    }

    /**
     * Wraps the bitmap for the Umeng share call and reports success, error or cancel as a toast;
     * onStart does nothing.
     */
    private void show(Bitmap bitmap, SHARE_MEDIA share_media)
    {
        UMImage image = new UMImage(this, bitmap);
        new ShareAction(this).setPlatform(share_media).withMedia(image).setCallback(new UMShareListener()
        {
            @Override
            public void onStart(SHARE_MEDIA share_media)
            {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media)
            {
                ToastUtils.showShort(ShareMoneyActivity.this, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable)
            {
                ToastUtils.showShort(ShareMoneyActivity.this, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media)
            {
                ToastUtils.showShort(ShareMoneyActivity.this, "分享取消");
            }
        }).share();
    }

    /**
     * Turns the QR bit matrix into a bitmap pixel by pixel: set bits become black and clear bits
     * transparent.
     */
    public Bitmap createBitmap(BitMatrix matrix)
    {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] rawData = new int[w * h];
        for (int y = 0; y < h; y++)
        {
            // Pixels are stored row by row, so (x, y) lands at y*w + x; in a 256-wide matrix, (3,
            // 2) is index 515.
            int offset = y * w;
            for (int x = 0; x < w; x++)
            {
                int color = matrix.get(x, y) ? Color.BLACK : Color.TRANSPARENT;
                rawData[offset + x] = color;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Stride w matches the row length used when filling rawData.
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }


    /**
     * Text-share dialog: shows the edited share text, copies a filled-in version to the clipboard
     * as soon as it is built, and offers buttons that open another app to paste or send it.
     */
    class ShareMoneyDialog extends Dialog
    {

        public ShareMoneyDialog(@NonNull Context context,String text,String shortUrl,String taoToken)
        {
            super(context);
            setContentView(R.layout.dialog_share_money);
            ((TextView)findViewById(R.id.txt_message)).setText(text);
            // A null token becomes empty so the replace below is not passed null.
            if(taoToken == null){
                taoToken="";
            }
            // The two placeholder strings in the text are swapped for the response's short URL and
            // token; text without them is copied unchanged.
            String shareText = text.replace("{选择分享渠道后自动生成链接}", shortUrl).replace("{￥选择分享渠道后自动生成淘口令￥}", taoToken);;

            ClipboardManager clipboard = (ClipboardManager) ShareMoneyActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null, shareText);
            // The clipboard is written in the constructor, before any button is tapped, so
            // whichever app is opened can paste the text.
            clipboard.setPrimaryClip(clipData);

            // Opens the launcher activity of package com.tencent.mm without passing any text,
            // relying on the clipboard copy; if starting fails, a toast is shown.
            findViewById(R.id.txt_weixin).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try {
                        Intent intent = new Intent();
                        ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cn);
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtils.showLong(App.getApp(),"打开微信失败，请检查是否安装微信！");
                    }

                }
            });
            findViewById(R.id.txt_qq).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);

                    intent.putExtra(Intent.EXTRA_TEXT,shareText);

                    intent.setType("text/plain");

                    Intent chooser = null;

                    try {
                        // Targets a fixed activity in package com.tencent.mobileqq wrapped in a
                        // chooser; if starting the chooser throws, the explicit intent itself is
                        // started.
                        intent.setClassName("com.tencent.mobileqq","com.tencent.mobileqq.activity.JumpActivity");
                        chooser = Intent.createChooser(intent, "选择分享途径");
                        if(chooser == null){
                            return;
                        }
                        startActivity(chooser);
                    } catch (Exception e) {
                        startActivity(intent);
                    }

                }
            });
            findViewById(R.id.txt_other).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Plain-text send with no component set, so the system picks the receiving
                    // app.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    intent.setType("text/plain");

                    startActivity(intent);
                }
            });
        }

        /**
         * Shares the given text through the Umeng ShareAction; only errors are handled, by logging
         * them.
         */
        private void shareText(SHARE_MEDIA platform, String shareText)
        {
            new ShareAction(ShareMoneyActivity.this).setPlatform(platform).withText(shareText).setCallback(new UMShareListener()
            {
                @Override
                public void onStart(SHARE_MEDIA share_media)
                {}
                @Override
                public void onResult(SHARE_MEDIA share_media) {}
                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable)
                {
                    Log.e("AAA",throwable.toString());
                    throwable.printStackTrace();
                }
                @Override
                public void onCancel(SHARE_MEDIA share_media) {}

            }).share();
        }
    }

    /**
     * Downloads each image URL on a new thread, saves it through FileUtils.saveBitmap, and sends
     * all saved URIs in one multiple-image intent aimed at a fixed component, wrapped in a
     * chooser.
     */
    public static void shareImages(final Context context, final List<String> imageUrls){
        Thread thread = new Thread(){
            @Override
            public void run() {
                ArrayList<Uri> uris = new ArrayList<>();
                for(int i = 0 ; i < imageUrls.size() ; i ++){
                    try {
                        Bitmap bitmap = getBitmap(imageUrls.get(i));
                        Uri uri = FileUtils.saveBitmap(context, bitmap);
                        // Images that fail to download or save are skipped, so the intent may
                        // carry fewer URIs than URLs, or none.
                        if(uri != null){
                            uris.add(uri);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                Intent intent  = new Intent();
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

                intent.setType("image/*");
                ComponentName comp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareImgUI");
                intent.setComponent(comp);

                // Started from the worker thread after the loop, so the URI list is complete when
                // the intent is sent.
                context.startActivity(Intent.createChooser(intent,"分享图片"));

            }
        };
        thread.start();
    }

}
