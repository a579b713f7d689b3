/*
 * Static helpers over one private SharedPreferences file named "app". Most getters and putters go
 * through a static instance fetched lazily on first use, so the first context passed decides it.
 * getSp keeps a separate per-name cache of soft references, and a few methods open the file
 * directly each call. putString, putBoolean, putInt, putLong and clearSp commit synchronously,
 * while put, remove and clear go through SharedPreferencesCompat, which uses apply when it can.
 */
package com.ixrador.laizhegou.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 工具类 获取SharedPreferences中的数据
 */

@SuppressWarnings("unchecked")
public class SpUtils {
    public static final String WIFI_DOWNLOAD_SWITCH = "wifi_download_switch";
    public static final String APK_VERSION = "apk_version";
    /**
     * File used by nearly every method here; clearSp and spFileName repeat the same "app" name as
     * literals.
     */
    public static final String FILE_NAME = "app";
    public final static String KEY = "download_ID";
    public static String defaultPreferenceName;
    /**
     * Set on first use and then reused, so later context arguments are ignored once it exists.
     */
    static SharedPreferences preferences;
    private static final String spFileName = "app";
    /**
     * Soft references let the system reclaim an entry under memory pressure; getSp fetches it
     * again when that happens.
     */
    private static final Map<String, SoftReference<SharedPreferences>> SP_MAP = new HashMap<String, SoftReference<SharedPreferences>>();

    /**
     * Returns "" when the key is missing.
     */
    public static String getString(Context context, String key){
        preferences = getSharedPreferences(context);
       return preferences.getString(key, "");
    }
    /**
     * Only the first call reads the context; every later call returns the stored instance.
     */
    private static SharedPreferences getSharedPreferences(Context context){
        if (preferences==null){
            preferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        }
        return preferences;
    }
    // 增加缓存清理
    public static void clearSp(Context context) {
        // Clears the same file as clear(), but commits synchronously instead of applying.
        SharedPreferences mSharePreferences = context.getSharedPreferences(
                "app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharePreferences.edit();
        editor.clear();
        editor.commit();
    }

    public static SharedPreferences getSp(String spName, Context activity) {
        // Recomputed on every call; with a null name the file is the package name plus
        // "_preferences", e.g. a package "a.b" gives "a.b_preferences".
        defaultPreferenceName = activity.getPackageName() + "_preferences";
        if (spName == null) {
            spName = defaultPreferenceName;
        }
        // Refetches when the name was never cached or its soft reference has been cleared.
        if (!SP_MAP.containsKey(spName) || SP_MAP.get(spName).get() == null) {
            SharedPreferences preferences = activity.getSharedPreferences(
                    spName, Context.MODE_PRIVATE);
            SP_MAP.put(spName, new SoftReference<SharedPreferences>(
                    preferences));
        }
        return SP_MAP.get(spName).get();
    }

    public static String getString(Context context, String key, String value) {
        // Reads "app" through the soft-reference cache rather than the static instance, and
        // returns value when the key is missing.
        return getSp(FILE_NAME, context).getString(key, value);
    }

    /**
     * 存储字符串
     *
     * @param key
     * @param value
     */
    public static void putString(Context context, String key, String value) {
        // commit writes to disk before returning; its success flag is ignored.
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static Boolean getBoolean(Context context, String key) {
        preferences = getSharedPreferences(context);
        return preferences.getBoolean(key, false);
    }

    // 根据返回参数，为空，就会返回传入的值
    public static Boolean getBoolean(Context context, String key, Boolean value) {
        // Opens the file directly, bypassing both caches.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        return sp.getBoolean(key, value);
    }

    /**
     * 存储bool
     *
     * @param key
     * @param value
     */
    public static void putBoolean(Context context, String key, Boolean value) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * 获取int
     */
    public static int getInt(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Returns -1 when the key is missing, so a stored -1 looks the same as an absent key.
        return sp.getInt(key, -1);
    }

    /**
     * 获取int
     */
    public static int getInt(Context context, String key, int defValue) {
        preferences = getSharedPreferences(context);
        return preferences.getInt(key, defValue);
    }

    /**
     * 存储int类型
     *
     * @param key
     * @param value
     */
    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static long getLong(Context context, String key) {
        preferences = getSharedPreferences(context);
        // Returns -1 when the key is missing.
        return preferences.getLong(key, -1);
    }

    public static long getLong(Context context, String key, long defValue) {
        preferences = getSharedPreferences(context);
        return preferences.getLong(key, defValue);
    }

    /**
     * 存储long类型
     *
     * @param key
     * @param value
     */
    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putLong(key, value);
        edit.commit();
    }

    /**
     * 按值的类型存储数据
     *
     * @param key
     * @param obj
     */
    public static void put(Context context, String key, Object obj) {
        // The runtime type of obj picks the setter; other types are stored as their toString()
        // text, and a null obj throws at that call.
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        if (obj instanceof String) {
            edit.putString(key, (String) obj);
        } else if (obj instanceof Integer) {
            edit.putInt(key, (Integer) obj);
        } else if (obj instanceof Boolean) {
            edit.putBoolean(key, (Boolean) obj);
        } else if (obj instanceof Float) {
            edit.putFloat(key, (Float) obj);
        } else if (obj instanceof Long) {
            edit.putLong(key, (Long) obj);
        } else {
            edit.putString(key, obj.toString());
        }
        // Written asynchronously when apply is available, so a read right after still sees the new
        // value in memory.
        SharedPreferencesCompat.apply(edit);
    }




    /**
     * 获取保存的数据
     *
     * @param context
     * @param key
     * @param defaultObject
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // The type of defaultObject picks the getter; a null or unsupported default returns null
        // without reading.
        SharedPreferences sp = getSharedPreferences(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    /**
     * 移除某个key值已经对应的值
     * @param context
     * @param key
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = getSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        // Removal is applied through the same apply-or-commit path as put.
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     * @param context
     */
    public static void clear(Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否存在
     * @param context
     * @param key
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = getSharedPreferences(context);
        // True even when the stored value is of a type the getters here do not read.
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     * @param context
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        return sp.getAll();
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     *
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the class initializes; null means every call falls back to commit.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                // Returns null, caught below, when the platform's Editor has no apply method.
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         *
         * @param editor
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    // Any reflection failure falls through to commit, so the edit is still
                    // written.
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }
}
