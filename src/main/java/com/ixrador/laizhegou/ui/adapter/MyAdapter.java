/*
 * Feeds a list view of shared posts, each row showing the author's name and avatar, the post text,
 * up to nine images, and like and comment counts. getView inflates a row or reuses one through
 * ViewHolder, fills it from the ShareOrderBean at that position and attaches click listeners.
 * Tapping the row or the comment count opens ShareDetailActivity through goShareDetailActivity.
 * Tapping the like count flips the liked state in the bean list and updates the row at once. It
 * then sends a praise request through ShareManager with the uid and token read from SpUtils.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareDetailActivity;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.bean.ShareOrderBean;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.widgets.ExpandTextView;
import com.ixrador.laizhegou.utils.widgets.RoundImageView;

import java.util.List;

public class MyAdapter extends BaseAdapter {
    private List<ShareOrderBean> shareOrderBeanList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Row image ids in display order; index i here fills ViewHolder.images[i], so both hold nine
     * entries and URL i of a post goes to the view with the i-th id.
     */
    int[] imagesResID = {
            R.id.image_1, R.id.image_2, R.id.image_3,
            R.id.image_4, R.id.image_5, R.id.image_6,
            R.id.image_7, R.id.image_8, R.id.image_9
    };

    /**
     * Leaves context null, and getView reads resources through context, so rows can only be built
     * when the two-argument constructor was used.
     */
    public MyAdapter() {
    }

    public MyAdapter(List<ShareOrderBean> shareOrderBeanList, Context context) {
        this.shareOrderBeanList = shareOrderBeanList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<ShareOrderBean> getShareOrderBeanList() {
        return shareOrderBeanList;
    }

    public void setShareOrderBeanList(List<ShareOrderBean> shareOrderBeanList) {
        this.shareOrderBeanList = shareOrderBeanList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view never calls getItem, which would fail on
        // null.
        return shareOrderBeanList == null ? 0 : shareOrderBeanList.size();
    }

    @Override
    public ShareOrderBean getItem(int position) {
        return shareOrderBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's child views once per inflated row so that reused rows skip findViewById;
     * images is filled in imagesResID order.
     */
    public static class ViewHolder {
        public ImageView[] images = new ImageView[9];
        public TextView tv_nick_name;
        public TextView tv_like;
        public TextView tv_comment;
        public LinearLayout layout_image;
        public View image_layout1;
        public View image_layout2;
        public View image_layout3;
        public LinearLayout layout_all;
        public RoundImageView riv_head;
        public ExpandTextView etv_content;

    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ShareOrderBean shareOrderBean = getItem(position);
        ViewHolder viewHolder;
        // A null view means no recycled row is available, so a new one is inflated and its holder
        // stored as the tag; otherwise the holder stored by an earlier call is reused.
        if (view == null) {
            view = LayoutInflater.from(App.getApp()).inflate(R.layout.atapter_share_order, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_nick_name = (TextView) view.findViewById(R.id.tv_nick_name);
            viewHolder.tv_like = (TextView) view.findViewById(R.id.tv_like);
            viewHolder.tv_comment = (TextView) view.findViewById(R.id.tv_comment);
            for (int i = 0; i < imagesResID.length; i++) {
                viewHolder.images[i] = (ImageView) view.findViewById(imagesResID[i]);
            }
            viewHolder.layout_image = (LinearLayout) view.findViewById(R.id.layout_image);
            viewHolder.image_layout1 = (LinearLayout) view.findViewById(R.id.layout_image0);
            viewHolder.image_layout2 = (LinearLayout) view.findViewById(R.id.layout_image1);
            viewHolder.image_layout3 = (LinearLayout) view.findViewById(R.id.layout_image2);
            viewHolder.layout_all = (LinearLayout) view.findViewById(R.id.layout_all);
            viewHolder.riv_head = (RoundImageView) view.findViewById(R.id.riv_head);
            viewHolder.etv_content = (ExpandTextView) view.findViewById(R.id.etv_content);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_nick_name.setText(shareOrderBean.getNickname());
        viewHolder.tv_like.setText("喜欢" + shareOrderBean.getPraise());
        viewHolder.tv_comment.setText("评论" + shareOrderBean.getPnum());
        // The img field is a comma-separated URL list, so "a.jpg,b.jpg,c.jpg" gives three entries.
        // An empty string still yields one empty entry, and entries past the ninth get no slot.
        // getImg must not be null.
        String[] split = shareOrderBean.getImg().trim().split(",");
        // All three image rows are reset to GONE first because a recycled row may still show rows
        // from its previous post; the loop below shows again only the rows that hold an image.
        viewHolder.image_layout1.setVisibility(View.GONE);
        viewHolder.image_layout2.setVisibility(View.GONE);
        viewHolder.image_layout3.setVisibility(View.GONE);
        for (int i = 0; i < viewHolder.images.length; i++) {
            // Slots without a URL hide both the image and its parent as INVISIBLE, which keeps
            // their space inside a visible row. With four URLs, slots 0 to 3 are shown and 4 to 8
            // hidden.
            if (i >= split.length) {
                viewHolder.images[i].setVisibility(View.INVISIBLE);
                ((View) viewHolder.images[i].getParent()).setVisibility(View.INVISIBLE);
            } else {
                viewHolder.images[i].setVisibility(View.VISIBLE);
                ((View) viewHolder.images[i].getParent()).setVisibility(View.VISIBLE);
                // Visible slots load their URL by Glide, showing img_error until it loads; the
                // image's grandparent is then made visible, undoing the GONE reset for that row.
                Glide.with(App.getApp())
                        .load(split[i])
                        .placeholder(R.drawable.img_error)
                        .into(viewHolder.images[i]);
                ((View) viewHolder.images[i].getParent().getParent()).setVisibility(View.VISIBLE);
            }
        }
        viewHolder.etv_content.setText(shareOrderBean.getContent());
        Glide.with(App.getApp())
                .load(shareOrderBean.getAvatar())
                .placeholder(R.drawable.img_head_default)
                .fitCenter()
                .into(viewHolder.riv_head);
        //跳到活动分享详情
        viewHolder.layout_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true as the liked flag only when already_ding is exactly 1.
                goShareDetailActivity(shareOrderBean.getId(), 1 == shareOrderBean.getAlready_ding());
            }
        });
        viewHolder.tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goShareDetailActivity(shareOrderBean.getId(), 1 == shareOrderBean.getAlready_ding());
            }
        });
        // Both icons are sized to the red icon's minimum width and height, so swapping them on a
        // like toggle keeps one size.
        final Drawable left_like_clike = context.getResources().getDrawable(R.drawable.icon_like_red);
        Drawable left_like_unclike = context.getResources().getDrawable(R.drawable.icon_like);
        left_like_clike.setBounds(0, 0, left_like_clike.getMinimumWidth(), left_like_clike.getMinimumHeight());
        left_like_unclike.setBounds(0, 0, left_like_clike.getMinimumWidth(), left_like_clike.getMinimumHeight());
        // already_ding 0 means not liked and gets the grey icon and grey text; any other value
        // gets the red liked style.
        if (shareOrderBean.getAlready_ding() == 0) {
            viewHolder.tv_like.setCompoundDrawables(left_like_unclike, null, null, null);
            viewHolder.tv_like.setTextColor(context.getResources().getColor(R.color.gray));
        } else {
            viewHolder.tv_like.setCompoundDrawables(left_like_clike, null, null, null);
            viewHolder.tv_like.setTextColor(context.getResources().getColor(R.color.red));
        }
        viewHolder.tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read from the bean at click time, so each tap toggles from the
                // current value rather than the value at bind time.
                int already_ding = shareOrderBean.getAlready_ding();
                // getPraise must hold a decimal integer string, since parseInt throws otherwise. A
                // count of "12" becomes 13 on a like and 11 on an unlike.
                int like_num = Integer.parseInt(shareOrderBean.getPraise());
                if (already_ding == 0) {
                    like_num += 1;
                    // The new state is written into the list item at this position, so a later
                    // getView for this position shows the toggled state and count.
                    shareOrderBeanList.get(position).setAlready_ding(1);
                    shareOrderBeanList.get(position).setPraise("" + like_num);
                    viewHolder.tv_like.setCompoundDrawables(left_like_clike, null, null, null);
                    viewHolder.tv_like.setTextColor(context.getResources().getColor(R.color.red));
                    viewHolder.tv_like.setText("喜欢" + like_num);
                } else {
                    like_num -= 1;
                    shareOrderBeanList.get(position).setAlready_ding(0);
                    shareOrderBeanList.get(position).setPraise("" + like_num);
                    viewHolder.tv_like.setCompoundDrawables(left_like_unclike, null, null, null);
                    viewHolder.tv_like.setTextColor(context.getResources().getColor(R.color.gray));
                    viewHolder.tv_like.setText("喜欢" + like_num);
                }
                // The request goes out after the local update, and the local change stays whatever
                // the result; both callbacks only show a long toast.
                ShareManager.getManager().praise(SpUtils.getString(context, "uid"),
                        SpUtils.getString(context, "token"),
                        "share",
                        shareOrderBean.getId(),
                        "", new CirclesHttpCallBack() {
                            @Override
                            public void onFail(String code, String msg) {
                                ToastUtils.showLong(App.getApp(),msg);
                            }

                            @Override
                            public void onSuccess(Object data, String json) {
                                // On success the toast text is the "msg" field of the response
                                // JSON.
                                JSONObject object = JSON.parseObject(json);
                                ToastUtils.showLong(App.getApp(),object.getString("msg"));
                            }
                        });
            }
        });
        return view;
    }

    /**
     * Opens the share detail screen with the share id and the liked flag under the "hasLive" extra
     * key.
     */
    public void goShareDetailActivity(String share_id, boolean like) {
        Intent intent = new Intent(context, ShareDetailActivity.class);
        intent.putExtra("share_id", share_id);
        intent.putExtra("hasLive", like);
        // NEW_TASK lets startActivity succeed when context is not an Activity, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
