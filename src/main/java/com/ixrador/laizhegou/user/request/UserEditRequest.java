package com.ixrador.laizhegou.user.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the profile edit call: uid, token and seven profile values are stored as given, and
 * getOther puts all nine under keys of the same names before passing the map with USER_EDIT to
 * CountSign.getTempUrl.
 */
public class UserEditRequest extends BaseRequest {

    String uid;
    String token;
    String nickname;
    String avatar;
    String gender;
    String birthday;
    String city;
    String signature;
    String field_list;

    /**
     * Nine String arguments in a row; a swapped pair compiles and lands under the wrong keys, so
     * keep the order of the parameter list.
     */
    public UserEditRequest(String uid, String token, String nickname, String avatar, String gender, String birthday, String city, String signature, String field_list) {
        this.uid = uid;
        this.token = token;
        this.nickname = nickname;
        this.avatar = avatar;
        this.gender = gender;
        this.birthday = birthday;
        this.city = city;
        this.signature = signature;
        this.field_list = field_list;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        // Every key is put on each call, even when its value is null, since HashMap keeps null
        // values; this class drops none of them.
        map.put("uid", uid);
        map.put("token", token);
        map.put("nickname", nickname);
        map.put("avatar", avatar);
        map.put("gender", gender);
        map.put("birthday", birthday);
        map.put("city", city);
        map.put("signature", signature);
        map.put("field_list", field_list);
        return CountSign.getTempUrl(USER_EDIT, map, App.getApp());
    }
}
