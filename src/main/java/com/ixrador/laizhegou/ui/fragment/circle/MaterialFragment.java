/*
 * Shows a paged, pull-to-refresh list of circle posts fetched with CircleRequest, each with its
 * text, avatar and pictures. onActivityCreated builds the shared copy popup, the row adapter and
 * the refresh listener, then requests page 1. Refresh and load-more reuse the page counter and the
 * mDatas list that backs the adapter. Long-pressing a title shows the popup at the touch point,
 * and tapping the popup copies the title to the clipboard. Tapping the share count either opens
 * the login screen or saves the post's pictures on a worker thread and hands them to a system
 * share chooser.
 */
package com.ixrador.laizhegou.ui.fragment.circle;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.torbeza.model.widgets.ptlrecyclerview.SimpleAdapter.SimpleAdapter;
import com.torbeza.model.widgets.ptlrecyclerview.SimpleAdapter.ViewHolder;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.ui.bean.CircleDayBean;
import com.ixrador.laizhegou.ui.request.CircleRequest;
import com.ixrador.commonlibrary.gilde.GlideCircleTransform;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.file.FileUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

public class MaterialFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built over mDatas itself, so every later change to that list reaches the screen once
     * notifyDataSetChanged is called.
     */
    private SimpleAdapter<CircleDayBean> mAdapter;
    private ArrayList<CircleDayBean> mDatas = new ArrayList<>();
    /**
     * One-based number of the last page requested. It is sent as a string along with page_size, so
     * each request asks for up to 10 posts.
     */
    private int page = 1;
    private int page_size = 10;
    private Unbinder unbinder;
    private int size = 0;

    /**
     * Looked up in the host activity's view rather than the fragment's own, which is why
     * onActivityCreated assigns it and not onCreateView.
     */
    SmartRefreshLayout materiaRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_materia, null);
        ButterKnife.bind(this, view);
        // The Unbinder kept here is the one released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound recyclerView field no longer refers to a live view.
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One popup and one image view are created here and shared by every row, so the popup
        // content never depends on which row built it.
        imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.ic_long_circle_copy);
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(imageView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        materiaRefreshLayout = (SmartRefreshLayout) getActivity().findViewById(R.id.materiaRefreshLayout);
        mAdapter = new SimpleAdapter<CircleDayBean>(getActivity(), mDatas, R.layout.item_circle_list) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, final CircleDayBean data, final int position) {
                RecyclerView imageRecycler = (RecyclerView) holder.getView(R.id.recyclerView);
                holder.setText(R.id.tv_item_circle_title, data.getTitle());
                holder.setText(R.id.tv_item_circle_shares, data.getShares());
                holder.setText(R.id.tv_item_circle_username, data.getUsername());
                holder.setText(R.id.tv_item_circle_time, data.getCreate_time());
                holder.setText(R.id.tv_item_circle_desc, data.getDesc());
                // Records where the finger touched the title, in the title view's own coordinates.
                // Returning false lets the same events go on to trigger the long-click listener
                // below, which reads X and Y.
                holder.getView(R.id.tv_item_circle_title).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        X = (int) event.getX();
                        Y = (int) event.getY();
                        return false;
                    }
                });
                holder.setOnLongClickListener(R.id.tv_item_circle_title, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A zero spec is UNSPECIFIED, so the image reports its natural size even
                        // though the popup has not been shown yet.
                        imageView.measure(0, 0);
                        // The shared image gets a new click listener on every long press, so the
                        // copy always uses the title of the row that was pressed last.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                //将文本内容放到系统剪贴板里。
                                cmb.setText(data.getTitle());
                                popupWindow.dismiss();
                                ToastUtils.makeLongText("复制成功", getActivity());

                            }
                        });
                        int viewHeight = imageView.getMeasuredHeight();
                        int viewWidth = imageView.getMeasuredWidth();
                        // showAsDropDown anchors at the view's bottom-left corner. With a 60 px
                        // title touched at Y = 20 and a 50 px image, offHeight is 40 and the y
                        // offset is -90, so the popup spans from -30 to 20 and its bottom edge
                        // sits at the touch point. Horizontally, touch X = 200 with an 80 px image
                        // gives offWidth 160.
                        int offHeight = v.getHeight() - Y;
                        int offWidth = X - viewWidth / 2;
                        // The overload that takes a gravity argument exists only from API 19, so
                        // older devices use the one without it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            popupWindow.showAsDropDown(v, offWidth, -offHeight - viewHeight, Gravity.CENTER);//利用偏移达到显示位置的变更。
                        } else {
                            popupWindow.showAsDropDown(v, offWidth, -offHeight - viewHeight);
                        }
                        return false;
                    }
                });
                // Both branches set visibility because rows are recycled and may still carry the
                // state of an earlier post.
                if (data.getDesc().equals("")) {
                    holder.setVisible(R.id.tv_item_circle_desc, false);
                } else {
                    holder.setVisible(R.id.tv_item_circle_desc, true);
                }
                holder.setOnClickListener(R.id.tv_item_circle_shares, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the stored "flag_1" preference is false, the login screen opens
                        // instead of sharing. The progress dialog shown here is hidden by drawImg
                        // once the files are ready.
                        if (SpUtils.getBoolean(App.getApp(), "flag_1")) {
                            // The list is cleared on each share; drawImg collects this post's
                            // pictures in a list of its own.
                            imageUris.clear();
                            //分享
                            HttpUtil.showProgressDialg();
                            drawImg(data.getPic_mat());
                        } else {
                            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                // The avatar is loaded with a circular transform.
                Glide.with(App.getApp()).load(data.getAvatar()).transform(new GlideCircleTransform(getActivity())).into((ImageView) holder.getView(R.id.iv_item_circle_head));
                // Several pictures show as a three-column grid. One picture shows in the single
                // large image view. With none, the single view is shown with only the
                // placeholder.
                if (data.getPic_mat().size() > 1) {
                    // Nested adapter over this post's picture URLs, one cell per URL.
                    SimpleAdapter adapter = new SimpleAdapter<String>(getActivity(), data.getPic_mat(), R.layout.item_circle_img_list) {
                        @Override
                        protected void onBindViewHolder(ViewHolder holder, String s, final int position) {
                            holder.setVisible(R.id.tv_goods_price, false);
                            Glide.with(App.getApp()).load(s).placeholder(R.drawable.img_head_default).transform(new GlideCircleTransform(getActivity())).into((ImageView) holder.getView(R.id.iv_item_circle_head));
                            holder.setOnClickListener(R.id.iv_item_circle_img, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // position is the index of the tapped picture, so the preview
                                    // opens on that same picture.
                                    PhotoPreview.builder().setPhotos(data.getPic_mat()).setCurrentItem(position).setShowDeleteButton(false).start(getActivity());
                                }
                            });
                        }

                    };
                    // Three columns, so seven pictures fill three rows.
                    imageRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    imageRecycler.setAdapter(adapter);
                    holder.setVisible(R.id.imageView, false);
                } else {
                    holder.setVisible(R.id.imageView, true);
                    // Removing the adapter clears any grid left behind by a recycled row that had
                    // several pictures.
                    imageRecycler.setAdapter(null);
                    if (data.getPic_mat().size() > 0) {
                        Glide.with(App.getApp()).load(data.getPic_mat().get(0)).placeholder(R.drawable.img_head_default).into((ImageView) holder.getView(R.id.imageView));
                    } else {
                        Glide.with(App.getApp()).load((String) null).placeholder(R.drawable.img_head_default).into((ImageView) holder.getView(R.id.imageView));
                    }
                }
                holder.setOnClickListener(R.id.imageView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Always opens on the first picture.
                        PhotoPreview.builder().setPhotos(data.getPic_mat()).setCurrentItem(0).setShowDeleteButton(false).start(getActivity());
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // Initial load of page 1. Its success handler is shared in shape with the load-more
        // handler below.
        HttpUtil.call(new CircleRequest("" + page, "" + page_size, "1"), new CirclesHttpCallBack<ArrayList<CircleDayBean>>() {


            @Override
            public void onSuccess(ArrayList<CircleDayBean> list, String json) {
                // Page 1 replaces the whole list and re-enables load-more. Later pages are
                // appended, and an empty page marks the end. For example, an empty page 3 leaves
                // mDatas unchanged and stops further load-more.
                if (page == 1) {
                    materiaRefreshLayout.finishRefresh();
                    mDatas.clear();
                    mDatas.addAll(list);
                    materiaRefreshLayout.resetNoMoreData();
                } else {
                    materiaRefreshLayout.finishLoadmore();
                    if (list.size() == 0) {
                        materiaRefreshLayout.finishLoadmoreWithNoMoreData();
                    } else {
                        mDatas.addAll(list);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errCode, String msg) {

            }
        });

        materiaRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter moves forward before the request, so the callbacks see the page
                // being fetched.
                page = page + 1;
                HttpUtil.call(new CircleRequest("" + page, "" + page_size, "1"), new CirclesHttpCallBack<ArrayList<CircleDayBean>>() {

                    @Override
                    public void onFail(String errCode, String msg) {
                        // Rolls the counter back so the next attempt asks for the same page. For
                        // example, page 2 becomes 3, the request fails, the counter returns to 2,
                        // and the next load-more asks for 3 again.
                        page = page - 1;
                        materiaRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onSuccess(ArrayList<CircleDayBean> list, String json) {
                        if (page == 1) {
                            materiaRefreshLayout.finishRefresh();
                            mDatas.clear();
                            mDatas.addAll(list);
                            materiaRefreshLayout.resetNoMoreData();
                        } else {
                            materiaRefreshLayout.finishLoadmore();
                            if (list.size() == 0) {
                                materiaRefreshLayout.finishLoadmoreWithNoMoreData();
                            } else {
                                mDatas.addAll(list);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        materiaRefreshLayout.finishLoadmore();
                    }
                });
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets to page 1 and empties the list at once, so old posts disappear before the
                // new ones arrive.
                page = 1;
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                HttpUtil.call(new CircleRequest("" + page, "" + page_size, "1"), new CirclesHttpCallBack<ArrayList<CircleDayBean>>() {
                    @Override
                    public void onFail(String errCode, String msg) {
                        materiaRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(ArrayList<CircleDayBean> list, String json) {
                        // The list was already cleared when the refresh started, so adding here
                        // yields only the fresh first page.
                        mDatas.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        materiaRefreshLayout.finishRefresh();
                        // Lifts any earlier no-more-data state so load-more works again after a
                        // refresh.
                        materiaRefreshLayout.resetNoMoreData();
                    }
                });
            }
        });
    }

    /**
     * This is cleared on each share click; drawImg collects its URIs in a list of its own.
     */
    ArrayList<Uri> imageUris = new ArrayList<Uri>();//分享的图片集合

    /**
     * Runs on a new thread because each picture is fetched and written to storage in turn. files
     * and uris are local to this call, so one share never sees another's list.
     */
    private void drawImg(final List<String> photo) {
        final List<File> files = new ArrayList<>();
        final ArrayList<Uri> uris = new ArrayList<Uri>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < photo.size(); i++) {
                    // Files are saved in the same order as the photo URLs, and the share keeps
                    // that order.
                    File file = FileUtils.saveImageToSdCard(getActivity(), photo.get(i));
                    files.add(file);
                }
                for (File file : files) {
                    uris.add(Uri.fromFile(file));//添加图片路径。
                }
                // One file is added per photo and one URI per file, so the counts match once both
                // loops finish.
                if (uris.size() == photo.size()) {
                    HttpUtil.hideProgressDialg();
                    // ACTION_SEND_MULTIPLE with an EXTRA_STREAM list lets the chosen app receive
                    // every picture in one share.
                    Intent imageIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    imageIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);//传入文件
                    imageIntent.setType("image/jpeg");
                    startActivity(Intent.createChooser(imageIntent, "多文件分享"));//开启分享
                }
            }
        }).start();

    }

    /**
     * Created in onActivityCreated and shown by the long-click listener; it is focusable and
     * closes on outside touches.
     */
    private PopupWindow popupWindow = null;
    ImageView imageView;
    /**
     * Last touch position on a title, written by the touch listener and read by the long-click
     * listener. It is shared by all rows.
     */
    private int X;
    private int Y;

}
