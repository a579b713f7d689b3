package com.ixrador.laizhegou.ui.listener;

/**
 * 地址管理监听接口
 */

public interface AddrItemListener {
     /**
      * selectAddress and editAddress take the address id and fields as Strings. deleteAddress and
      * defaultAddress take the row's adapter position, not an address id; currentCheck is the
      * position of the default row bound last (0 if none has been bound).
      */
     void selectAddress(String id, String username, String phone, String receivingArea, String detailAddress);

     void deleteAddress(int position);

     void defaultAddress(int position, int currentCheck);

     void editAddress(String id, String username, String phone, String receivingArea, String detailAddress, String ison);
}
