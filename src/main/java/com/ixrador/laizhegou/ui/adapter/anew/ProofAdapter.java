/*
 * Shows the picked images followed by one add tile while fewer than selectMax images are held. The
 * add tile always sits at the position just past the last image, and tapping it calls back to the
 * host, which can then hand a new list in through setList. Each image tile has a delete icon that
 * removes its item from the shared list in place and animates the change. An optional item
 * listener is called when an image tile is tapped.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixrador.laizhegou.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProofAdapter extends RecyclerView.Adapter<ProofAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private LayoutInflater mInflater;
    private Context context;
    protected OnItemClickListener mItemClickListener;
    private ProofAdapter.onAddPicClickListener mOnAddPicClickListener;

    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Cap on the number of images, 9 by default; once the list reaches it the add tile disappears.
     */
    private int selectMax = 9;
    //点击添加图片跳转
    public interface onAddPicClickListener {
        void onAddPicClick();
    }


    public ProofAdapter(Context context, ProofAdapter.onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * 设置选择最大图片
     *
     * @param selectMax
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list object itself, so deletions made here also change the caller's list,
     * and no notify call is made.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }


    @Override
    public int getItemCount() {
        // Example: with selectMax 9 and 3 images the count is 4 and position 3 is the add tile;
        // with 9 images the count is 9, so position 9 never exists and no add tile is shown.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot equal to list.size() is the add tile, and that slot exists only while the
        // list is under the cap.
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; onBindViewHolder decides what each one shows.
        View view = mInflater.inflate(R.layout.item_proof, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 创建ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg,ivDelete;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.iv_first);
            ivDelete = (ImageView) view.findViewById(R.id.iv_first_delete);

        }
    }

    private boolean isShowAddItem(int position) {
        return position == list.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        //未达到最大数量时，显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.drawable.ic_zhaopian);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            // The add tile hides the delete icon rather than removing it, so the icon keeps its
            // space in the layout.
            viewHolder.ivDelete.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ivDelete.setVisibility(View.VISIBLE);
            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time instead of using the bound position,
                    // because the bound position goes stale once earlier items are removed.
                    int index = viewHolder.getAdapterPosition();
                    // 这里有时会返回-1造成数据下标越界
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);
                        // notifyItemRemoved animates the removed tile, and the range change then
                        // rebinds the tiles after it so their positions and the add tile match the
                        // shorter list.
                        notifyItemRemoved(index);
                        notifyItemRangeChanged(index, list.size());

                    }

                }
            });

            LocalMedia media = list.get(position);
            media.getMimeType();
            String path = "";
            // Chooses the file to show: the cropped path only when the image was cropped but not
            // compressed, the compressed path whenever compression ran, and the original path
            // otherwise.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            if (media.isCompressed()) {
                // Logs the compressed file size in whole kilobytes; for example, 250,000 bytes is
                // logged as "244k".
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }

            Log.i("原图地址::", media.getPath());
            PictureMimeType.isPictureType(media.getPictureType());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            media.getDuration();

            // Glide caches both the source data and the transformed result of this local path on
            // disk.
            Glide.with(viewHolder.itemView.getContext())
                    .load(path)
                    .centerCrop()
                    .placeholder(R.color.white)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.mImg);

            // 点击预览图片
            if (mItemClickListener != null) {
                // The preview listener is attached only if one was set before this tile was bound;
                // the position passed on is read at click time.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }

        }
    }

    /**
     * 设置item点击事件
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        // Affects only tiles bound after this call, so set it before the list is shown.
        this.mItemClickListener = itemClickListener;
    }

    /**
     * 自定义item点击事件接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the tile's adapter position at click time, which can be
         * RecyclerView.NO_POSITION while the tile is being removed.
         */
        void onItemClick(int position, View v);
    }
}
