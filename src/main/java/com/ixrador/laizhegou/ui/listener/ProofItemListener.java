package com.ixrador.laizhegou.ui.listener;

/**
 * 功能：【接口】凭证相关事件监听
 */
public interface ProofItemListener {
    /**
     * 删除图片
     * @param position
     */
    public void deleteImage(int position);

    /**
     * 增加图片
     */
    public void addImage();

}
