package com.ixrador.laizhegou.ui.listener;

/**
 * 地址管理监听接口
 */

public interface AddrItemListener {
     /**
      * Address ids arrive here as Strings, but deleteAddress and defaultAddress take them as int.
      */
     void selectAddress(String provice, String city, String district, String address, String id);

     void deleteAddress(int id);

     void defaultAddress(int id, int status);

     void compileAddress(String provice, String city, String district, String address, String id, String name);
}
