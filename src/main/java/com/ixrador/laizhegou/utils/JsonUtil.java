/*
 * Converts between objects and JSON with Gson, building a new Gson on each call. The entity
 * methods catch any exception, print it and return null; json2List returns an empty list instead,
 * while fromJsonList lets parse errors reach the caller.
 */
package com.ixrador.laizhegou.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @desc JSON util
 */
public class JsonUtil {

    /**
     * 实体类转成json
     *
     * @param src
     * @return json string
     */
    public static String entity2Json(Object src) {
        Gson gson;
        String json = null;
        try {
            gson = new Gson();
            // A null src yields the string "null", not null.
            json = gson.toJson(src);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * json转成实体类
     *
     * @param json
     * @param mClass
     * @return
     */
    public static <T> T json2Entity(String json, Class<T> mClass) {
        Gson gson;
        T instance = null;
        try {
            gson = new Gson();
            instance = gson.fromJson(json, mClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * json转成实体类
     *
     * @param json
     * @param typeToken
     * @return
     */
    public static <T> T json2Entity(String json, TypeToken<T> typeToken) {
        Gson gson;
        T instance = null;
        try {
            gson = new Gson();
            instance = gson.fromJson(json, typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * json转成list 实体类集合
     *
     * @param json
     * @return
     */
    public static <T> List<T> json2List(String json) {
        Gson gson;
        List<T> instance = null;
        try {
            gson = new Gson();
            // T is erased at runtime, so Gson receives a List of an unbound type and fills it with
            // its own generic values (maps for objects, Double for numbers) rather than instances
            // of T.
            instance = gson.fromJson(json, new TypeToken<List<T>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            instance = Collections.emptyList();
        }
        return instance;
    }

    /**
     * bean 与json 转换
     */
    public static <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        Gson gson;
        ArrayList<T> mList = new ArrayList<>();
        // Parses the whole string once and converts each array element with the concrete class; a
        // string that is not a JSON array throws here.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        gson = new Gson();
        for (JsonElement elem : array) {
            mList.add(gson.fromJson(elem, cls));
        }
        return mList;
    }
}
