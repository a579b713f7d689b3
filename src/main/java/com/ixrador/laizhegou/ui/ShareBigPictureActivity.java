/*
 * Shows a set of pictures full screen in a swipeable pager, lets the user tick or untick each one,
 * and saves either the picture in view or all ticked pictures to a poster folder on external
 * storage. The picture map arrives in the launching intent, keyed by page position. The page
 * listener keeps index on the key in view, and the tick toggle and savePic both read that key.
 * count tracks how many pictures are ticked and feeds the counter label. Leaving by either back
 * control or the system back key returns the map, with its changed ticks, as RESULT_OK data.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hjq.toast.ToastUtils;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.adapter.BigPicPageAdapter;
import com.ixrador.laizhegou.ui.adapter.GallyPageTransformer;
import com.ixrador.laizhegou.ui.bean.ShareMoneyPicBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 点击图片查看大图，左右滑动可以更换图片进行查看
 */
public class ShareBigPictureActivity extends Activity {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.title_bar_back)
    ImageView title_bar_back;
    @BindView(R.id.iv_gouhao)
    ImageView iv_gouhao;
    @BindView(R.id.tv_page_index)
    TextView tv_page_index;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_select_size)
    TextView tv_select_size;
    @BindView(R.id.tv_save_all)
    TextView tvSaveAll;
    @BindView(R.id.title_bar_cancel)
    TextView titleBarCancel;
    @BindView(R.id.title_bar_root)
    TextView titleBarRoot;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_right_menu)
    ImageView ivRightMenu;
    /**
     * Pictures keyed by page position. Keys are expected to run from 0 to size-1, because
     * onPageSelected, the toggle and saveAllPic all look entries up by position.
     */
    private Map<Integer, ShareMoneyPicBean> shareMoneyPicBeanMap;
    /**
     * Key of the page now shown. It starts at 0 to match the pager's first page, and only
     * onPageSelected changes it.
     */
    int index = 0;
    /**
     * Number of ticked pictures. It is counted once in beforeInitView and then moved by one on
     * each toggle rather than recounted.
     */
    int count = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_money_big_picture);
        // Binding must come before beforeInitView, which writes to the bound labels and icon.
        // initView needs the map that beforeInitView reads, so these three calls keep this order.
        ButterKnife.bind(this);
        beforeInitView();
        initView();
        bindListener();
    }

    public void beforeInitView() {
        // The map is read under the same extra name that back() uses to return it, so the caller
        // gets back the structure it sent.
        shareMoneyPicBeanMap = (Map<Integer, ShareMoneyPicBean>) getIntent().getSerializableExtra("shareMoneyPicBeanMap");
        for (ShareMoneyPicBean shareMoneyPicBean : shareMoneyPicBeanMap.values()) {
            if (shareMoneyPicBean.isSelected()) {
                count++;
            }
        }
        // With three of five pictures ticked, the label shows the count 3 and the page label below
        // starts at 1/5.
        tv_select_size.setText("已选" + count + "张");
        tv_page_index.setText("1/" + shareMoneyPicBeanMap.size());
        // The tick icon is set for key 0, the first page the pager shows.
        if (shareMoneyPicBeanMap.get(index).isSelected()) {
            iv_gouhao.setImageResource(R.drawable.choosed_like_icon);
        } else {
            iv_gouhao.setImageResource(R.drawable.unchoose_like_icon);
        }
    }

    public void initView() {
        // A limit equal to the picture count keeps every page the pager creates alive instead of
        // destroying pages that go off screen.
        vp.setOffscreenPageLimit(shareMoneyPicBeanMap.size());
        vp.setPageTransformer(true, new GallyPageTransformer());
        vp.setAdapter(new BigPicPageAdapter(shareMoneyPicBeanMap, this));
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Storing the position lets the tick toggle and savePic act on the page in view.
                index = position;
                // Positions are zero-based, so position 2 of five pictures shows 3/5.
                tv_page_index.setText((position + 1) + "/" + shareMoneyPicBeanMap.size());
                if (shareMoneyPicBeanMap.get(index).isSelected()) {
                    iv_gouhao.setImageResource(R.drawable.choosed_like_icon);
                } else {
                    iv_gouhao.setImageResource(R.drawable.unchoose_like_icon);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Every exit path comes through here, so tick changes made on this screen always reach the
     * caller with RESULT_OK.
     */
    private void back() {
        Intent intent = new Intent();
        intent.putExtra("shareMoneyPicBeanMap", (Serializable) shareMoneyPicBeanMap);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void bindListener() {
        title_bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePic();
            }
        });
        tvSaveAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAllPic();
            }
        });
        iv_gouhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the selected flag of the picture in view, swaps the icon to match and
                // moves count by one, which keeps the label equal to the number of ticked entries.
                ShareMoneyPicBean shareMoneyPicBean = shareMoneyPicBeanMap.get(index);
                if (shareMoneyPicBean.isSelected()) {
                    shareMoneyPicBean.setSelected(false);
                    iv_gouhao.setImageResource(R.drawable.unchoose_like_icon);
                    count--;
                } else {
                    shareMoneyPicBean.setSelected(true);
                    iv_gouhao.setImageResource(R.drawable.choosed_like_icon);
                    count++;
                }
                // The bean is the object already in the map, so this put stores the same object
                // back under its key.
                shareMoneyPicBeanMap.put(index, shareMoneyPicBean);
                tv_select_size.setText("已选" + count + "张");
            }
        });
    }

    /**
     * 保存图片
     */
    private void savePic() {
        ShareMoneyPicBean shareMoneyPicBean = shareMoneyPicBeanMap.get(index);
        // Values starting with http are loaded as a string address, and anything else is parsed as
        // a Uri. Either way Glide decodes a bitmap and hands its encoded bytes to the target.
        if (shareMoneyPicBean.getImg().startsWith("http")) {
            Glide.with(this)
                    .load(shareMoneyPicBean.getImg())
                    .asBitmap()
                    .toBytes()
                    .into(new SimpleTarget<byte[]>() {
                        @Override
                        public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                            try {
                                // The write runs in the Glide callback once loading finishes. The
                                // file name is the current time in milliseconds plus .jpg.
                                savaFileToSD(ShareBigPictureActivity.this, System.currentTimeMillis() + ".jpg", resource);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            Glide.with(this)
                    .load(Uri.parse(shareMoneyPicBean.getImg()))
                    .asBitmap()
                    .toBytes()
                    .into(new SimpleTarget<byte[]>() {
                        @Override
                        public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                            try {
                                savaFileToSD(ShareBigPictureActivity.this, System.currentTimeMillis() + ".jpg", resource);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
    /**
     * 保存选中的图片
     */
    private void saveAllPic() {
        // Copies the ticked entries into a new map with consecutive keys from 0. For example,
        // ticks on keys 1 and 3 of four pictures give {0: picture 1, 1: picture 3}.
        int j=0;
        Map<Integer, ShareMoneyPicBean> selectedPicMap=new HashMap<>();
        for (int i=0;i<shareMoneyPicBeanMap.size();i++){
            if (shareMoneyPicBeanMap.get(i).isSelected()){
                selectedPicMap.put(j, shareMoneyPicBeanMap.get(i));
                j++;
            }
        }
        // With nothing ticked, a toast asks the user to choose pictures and nothing is loaded.
        if (selectedPicMap.size()==0){
            ToastUtils.show("请选择需要保存的图片");
            return;
        }
        ToastUtils.show("正在保存所选图片，请稍等...");
        boolean showToast=false;
        // Only the entry with the highest new key gets showToast true, so one success toast
        // appears instead of one per file. It appears when that entry's write completes.
        for (int i=0;i<selectedPicMap.size();i++){
            if (i==selectedPicMap.size()-1){
                showToast=true;
            }
            ShareMoneyPicBean shareMoneyPicBean = selectedPicMap.get(i);
            // picNo and the final copies of showToast give each anonymous callback its own fixed
            // values. The suffix makes names like <millis>_1.jpg, so two files written in the same
            // millisecond still differ.
            int picNo = i;
            if (shareMoneyPicBean.getImg().startsWith("http")) {
                boolean finalShowToast = showToast;
                Glide.with(this)
                        .load(shareMoneyPicBean.getImg())
                        .asBitmap()
                        .toBytes()
                        .into(new SimpleTarget<byte[]>() {
                            @Override
                            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                                try {
                                    savaAllFileToSD(ShareBigPictureActivity.this, System.currentTimeMillis() + "_" + picNo + ".jpg", resource,finalShowToast);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                boolean finalShowToast1 = showToast;
                Glide.with(this)
                        .load(Uri.parse(shareMoneyPicBean.getImg()))
                        .asBitmap()
                        .toBytes()
                        .into(new SimpleTarget<byte[]>() {
                            @Override
                            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                                try {
                                    savaAllFileToSD(ShareBigPictureActivity.this, System.currentTimeMillis() + "_" + picNo + ".jpg", resource,finalShowToast1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }




    //写入到sd卡中
    public void savaAllFileToSD(Context context, String filename, byte[] bytes,boolean showToast) throws Exception {
        //如果手机已插入sd卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String filePath = null;
            FileOutputStream output = null;
            try {
                // Files go into a poster directory at the external storage root, which mkdirs
                // creates, with any missing parents, when it is absent.
                filePath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/poster";
                File file = new File(filePath);
                //判断文件目录是否存在
                if (!file.exists()) {
                    file.mkdirs();
                }
                file = new File(filePath + "/" + filename);
                output = new FileOutputStream(filePath + "/" + filename);
                output.write(bytes);
                // Apart from this conditional toast and the failure toast, the steps match
                // savaFileToSD.
                if (showToast) {
                    ToastUtils.show("保存成功");
                }
                // The media scanner broadcast asks the system to index the new file, so the file
                // shows up in gallery apps.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(file));
                context.sendBroadcast(intent);
            } catch (IOException e) {
                // Write failures are logged and shown to the user.
                e.printStackTrace();
                ToastUtils.show("保存失败");
            }  finally {
                // Closing in finally releases the stream whether or not the write failed.
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // When external storage is not mounted, nothing is written and a toast asks the user
            // to check the card.
            ToastUtils.show("请检查SD卡是否可用");
        }
    }

    //写入到sd卡中
    public void savaFileToSD(Context context, String filename, byte[] bytes) throws Exception {
        //如果手机已插入sd卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String filePath = null;
            FileOutputStream output = null;
            try {
                filePath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/poster";
                File file = new File(filePath);
                //判断文件目录是否存在
                if (!file.exists()) {
                    file.mkdirs();
                }
                file = new File(filePath + "/" + filename);
                output = new FileOutputStream(filePath + "/" + filename);
                output.write(bytes);
                // Unlike savaAllFileToSD, this shows the success toast after every successful
                // write.
                ToastUtils.show("保存成功");
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(file));
                context.sendBroadcast(intent);
            } catch (IOException e) {
                // Here an IOException is only printed, and the user sees no failure toast.
                e.printStackTrace();
            } finally {
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            ToastUtils.show("请检查SD卡是否可用");
        }
    }
}
