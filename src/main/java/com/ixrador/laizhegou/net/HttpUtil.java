/*
 * Sends form POST requests built from request beans, optionally with image files, and turns the
 * replies into typed callback results. Most request methods post through OkHttpUtils and hand the
 * reply text to one shared parser. That parser checks a status field, reacts to session-ending
 * statuses, and decodes the data field with Gson into the type found by reflecting on the
 * callback's generic interface. The cookie variant of call reads only the data field. A single
 * static loading dialog is shared by all requests: showing reuses it and hiding discards it, so
 * one finished request hides it for any others still running. Large photos can be recompressed on
 * a background thread before upload.
 */
package com.ixrador.laizhegou.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.ui.bean.UploadBean;
import com.ixrador.laizhegou.ui.response.UpPicsResponse;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.response.UpFileResponse;
import com.ixrador.laizhegou.utils.Bean2MapUtil;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.convert.ImageUtils;
import com.ixrador.laizhegou.utils.convert.SDCardUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {

    /**
     * Loading dialog shared by every request; it is null whenever none is built, so the next show
     * builds it on the screen current at that moment.
     */
    static Dialog progressDialog;
    /**
     * Kept across replies so that a repeated status 1001 reuses one dialog; its owner screen
     * decides when it must be rebuilt.
     */
    static AlertDialog logoutDialog;

    /**
     * One Gson instance, reused for every decode in the reply parser.
     */
    private static final Gson mGson = new Gson();
    static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Builds the dialog only when none exists, falling back to the App context when no screen is
     * current, then shows it unless it is already showing. An exception thrown by show is printed
     * and ignored rather than failing the request.
     */
    public static void showProgressDialg() {

        if (progressDialog == null) {
            ContextWrapper cw = App.getApp().getCurrentActivity();
            progressDialog = HttpUtil.createLoadingDialog(cw == null ? App.getApp() : cw, "加载中...");
        }

        if (!progressDialog.isShowing()) {
            try {
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void hideProgressDialg() {
        if (progressDialog != null) {
            // Nulling after cancel means the next show builds a new dialog instead of reusing one
            // tied to an older screen.
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    /**
     * Defaults to showing the loading dialog.
     */
    public static void call(BaseRequest requestBean, final CirclesHttpCallBack callback) {
        call(requestBean, callback, true);
    }

    public static void call(BaseRequest requestBean, final CirclesHttpCallBack callback, final boolean hasDialog) {
        // Defaults the connect timeout to 15000 milliseconds, that is 15 seconds.
        call(requestBean, callback, hasDialog, 15000);
    }

    public static void call(BaseRequest requestBean, final CirclesHttpCallBack callback, final boolean hasDialog, long time) {

        if (hasDialog)
            showProgressDialg();
        Map map = Bean2MapUtil.convert2Map(requestBean, false);

        // Only the connect timeout is set here; read and write keep the library defaults.
        OkHttpUtils.post().url(requestBean.getURL()).params(map).build().connTimeOut(time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.makeShortText("似乎已断开与互联网的连接~", App.getApp());
                        if (hasDialog)
                            hideProgressDialg();
                        // Network failures always report status -1; the message may be null when
                        // the exception carries none.
                        callback.onFail("-1", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is parsed and the callback run before the dialog is hidden. So
                        // a callback that starts another dialog-showing request finds the dialog
                        // still up and reuses it, and this hide then dismisses it for that request
                        // too.
                        HttpUtil.onResponse(response, callback);
                        if (hasDialog)
                            hideProgressDialg();
                    }

                });
    }
    /**
     * Posts with only a cookie header, no form fields and no loading dialog, and hands the reply
     * to the parser that reads just the data field.
     */
    public static void call(String url, final CirclesHttpCallBack callback, String cookie,
                            final boolean hasDialog, long time) {
        Log.e("URL:",url);
        OkHttpUtils.post().url(url).addHeader("cookie", cookie).build().connTimeOut(time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.makeShortText("似乎已断开与互联网的连接~", App.getApp());
                        callback.onFail("-1", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        taobaoResponse(response, callback);
                    }

                });
    }
    private static void taobaoResponse(String content, CirclesHttpCallBack circlesHttpCallBack) {

        // The "data" value goes out as both result and json. If it is missing, the error is
        // printed and passed to onFail.
        try {
            Log.e("html",content);
            JSONObject json = new JSONObject(content);
            String data = json.getString("data");
            circlesHttpCallBack.onSuccess(data,data);

        } catch (Exception e) {
            e.printStackTrace();
            circlesHttpCallBack.onFail("-1", e.getMessage());
        }

    }

    /**
     * Shared reply parser: expects a JSON object with status and msg, where status 0000 means
     * success and data holds the payload. A reply missing status or msg throws JSONException and
     * ends in onFail with -1 from the catch below.
     */
    private static void onResponse(String content, CirclesHttpCallBack circlesHttpCallBack) {
        try {

            Log.e("html", content);

            // An empty or null body fails with -1 before any JSON parsing.
            if (TextUtils.isEmpty(content)) {
                circlesHttpCallBack.onFail("-1", "返回值为空");
                return;
            }

            JSONObject json = new JSONObject(content);
            String status = json.getString("status");
            String msg = json.getString("msg");

            if (!status.equals("0000")) {
                // onFail runs first for every non-success status, before the session side effects
                // below, so a callback sees the failure while the stored token and uid are still
                // present.
                circlesHttpCallBack.onFail(status, msg);
                // Four statuses get special handling: 1005 and 1023 are only logged, 1006 signs
                // out silently, and 1001 asks the user through a dialog. Any other failure toasts
                // msg when it is not empty.
                if (status.equals("1001") || status.equals("1005") || status.equals("1006") || status.equals("1023")) {
                    if (status.equals("1005")) {
                        Log.e("ERROR", "1005错误:" + msg);
                    } else if (status.equals("1006")) {

                        // Clears the stored flag, token and uid, then logs out through
                        // UserManager, with no prompt.
                        SpUtils.putBoolean(App.getApp(), "flag_1", false);
                        SpUtils.putString(App.getApp(), "token", "");
                        SpUtils.putString(App.getApp(), "uid", "");
                        UserManager.getManager().logout();
                    } else if (status.equals("1023")) {
                        Log.e("ERROR", status + msg);
                    } else {

                        // Posts to the calling thread's Looper. The static logoutDialog keeps
                        // repeated status 1001 replies from stacking several dialogs; one whose
                        // screen is gone is built again for the current screen.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (logoutDialog == null || logoutDialog.getOwnerActivity().isDestroyed()) {
                                    final Activity ct = App.getApp().getCurrentActivity();
                                    // No screen is shown while the app is away; the next reply
                                    // with this status tells the user once one is.
                                    if (ct == null) {
                                        return;
                                    }
                                    //设置提示框
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ct);
                                    builder.setTitle("异地登录").setMessage("该账号已在其他地方登录");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Logout and the clearing of uid and token wait for
                                            // the user to press the only button, since the dialog
                                            // cannot be dismissed any other way. Nulling
                                            // logoutDialog lets the next 1001 build a fresh one.
                                            UserManager.getManager().logout();
                                            dialog.dismiss();
                                            logoutDialog = null;
                                            SpUtils.putString(ct, "uid", null);
                                            SpUtils.putString(ct, "token", null);

                                        }
                                    });
                                    builder.setCancelable(false);
                                    logoutDialog = builder.create();
                                    logoutDialog.setOwnerActivity(ct);
                                }

                                logoutDialog.show();

                            }
                        });

                        // Only the 1001 path hides the dialog here; call hides it again
                        // afterwards, which does nothing because hide skips a null dialog.
                        hideProgressDialg();
                    }
                } else if (msg != null && !msg.equals("")) {

                    ToastUtils.makeShortText(msg + "", App.getApp());
                }

                return;
            }
            // Android's JSONObject.getString returns an object or array value as its JSON text,
            // which is why the check below can tell a list by its leading bracket. A missing data
            // field throws JSONException and goes to onFail.
            String data = json.getString("data");

            Class objectClass = getCallType(circlesHttpCallBack);//从CirclesHttpCallBack中反射得到T的class对象

            if (objectClass == null) {
                // With no type found, as for a raw anonymous callback, the payload text is passed
                // as both arguments.
                circlesHttpCallBack.onSuccess(data, data);
            } else if (data.startsWith("[")) {// 是list

                // Each array element is decoded separately into the found class; for a callback
                // typed List<Foo> and data holding two objects, onSuccess gets an ArrayList of two
                // Foo. A malformed array throws a Gson JsonParseException, caught by the outer
                // handler.
                JsonParser parser = new JsonParser();
                JsonArray jsonArray = parser.parse(data).getAsJsonArray();
                ArrayList list = new ArrayList();
                for (JsonElement jsonElement : jsonArray) {
                    list.add(mGson.fromJson(jsonElement, objectClass));
                }

                circlesHttpCallBack.onSuccess(list, data);
            } else {// 是对象
                try {

                    // A decode error here is logged and reported as -1 without reaching the outer
                    // handler.
                    Object object = mGson.fromJson(data, objectClass);

                    circlesHttpCallBack.onSuccess(object, data);

                } catch (JsonParseException e) {
                    Log.e("JsonException", e.getMessage());
                    circlesHttpCallBack.onFail("-1", e.getMessage());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Only a reply that cannot be read goes to onFail; an exception thrown by the callback
            // itself does not.
            if (e instanceof JSONException || e instanceof JsonParseException)
                circlesHttpCallBack.onFail("-1", e.getMessage());
        }
    }

    /**
     * Recompresses every file larger than 300 * 1024 = 307200 bytes on a new thread, then uploads
     * the list. The dialog is shown here on the caller's thread, so upFile is told not to show it
     * again.
     */
    public static void zipPhotoUpFile(final BaseRequest requestBean, final List<File> fileList
            , final CirclesHttpCallBack<UpPicsResponse> callback, boolean showDialog, final boolean failShowDialog) {
        if (showDialog)
            showProgressDialg();
        new Thread() {

            @Override
            public void run() {
                for (int i = 0; i < fileList.size(); i++) {
                    File f = fileList.get(i);
                    long length = f.length();
                    if (length > 300 * 1024) {
                        // The caller's list is changed in place, so after this loop it holds the
                        // temporary JPEG files rather than the originals.
                        fileList.set(i, zipFile(fileList.get(i)));
                    }
                }
                upFile(requestBean, fileList, callback, false, failShowDialog);
            }
        }.start();

    }

    private static File zipFile(File src) {
        // A missing source file is returned unchanged and then uploaded as it is.
        if (!src.exists()) {
            return src;
        }
        Bitmap bp = ImageUtils.getBitmap(src, 1280, 1280);
        // The destination is the SD card path plus ixrador/temp/, a folder named by the current
        // time in milliseconds, and the file name up to its first dot with .jpg added; for example
        // photo.large.png becomes photo.jpg.
        File dest = new File(SDCardUtils.getSDCardPath() + "ixrador/temp/" + System.currentTimeMillis() + "/", src.getName().split("\\.")[0].toString() + ".jpg");
        ImageUtils.save(bp, dest, Bitmap.CompressFormat.JPEG, true);
        return dest;
    }

    /**
     * Uploads without a loading dialog.
     */
    public static void upFile(BaseRequest requestBean, final List<File> fileList, final CirclesHttpCallBack<UpPicsResponse> callback) {

        upFile(requestBean, fileList, callback, false, false);
    }

    public static void upFile(BaseRequest requestBean, final List<File> fileList
            , final CirclesHttpCallBack<UpPicsResponse> callback, final boolean hasDialog, final boolean failHasDialog) {
        if (hasDialog)
            showProgressDialg();
        // Bean fields go along as form parameters next to the file parts.
        Map map = Bean2MapUtil.convert2Map(requestBean, true);

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(requestBean.getURL());

        // Every file goes in a part named img under its own file name, so several files repeat the
        // img field in one multipart body.
        for (File file : fileList)
            postFormBuilder.addFile("img", file.getName(), file);

        // Errors show a toast and are passed to the callback's onFail.
        postFormBuilder.params(map).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.makeShortText("服务器连接错误:" + e.getMessage(), App.getApp());
                if (hasDialog)
                    hideProgressDialg();
                callback.onFail("-1", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                HttpUtil.onResponse(response, callback);
            }
        });

    }

    /**
     * Sends one file in a part named avatar, always under the name avatar.jpg whatever the file is
     * called. It shows no loading dialog and keeps the library's default timeout.
     */
    public static void upHeadImg(BaseRequest requestBean, File file, final CirclesHttpCallBack<UpFileResponse> callback) {
        Map map = Bean2MapUtil.convert2Map(requestBean, true);
        OkHttpUtils.post().url(requestBean.getURL()).addFile("avatar", "avatar.jpg", file).params(map).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.makeShortText("服务器连接错误:" + e.getMessage(), App.getApp());
                callback.onFail("-1", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                HttpUtil.onResponse(response, callback);
            }
        });

    }

    /**
     * Reads the type argument from the first interface that the callback's own class implements
     * directly. An anonymous new CirclesHttpCallBack<Foo>() gives Foo, and one typed <List<Foo>>
     * also gives Foo. A raw CirclesHttpCallBack gives null, as does a class that implements no
     * interface itself, such as a subclass inheriting it.
     */
    public static Class getCallType(CirclesHttpCallBack callback) {
        Type[] genericInterfaces = callback.getClass().getGenericInterfaces();
        if (genericInterfaces != null && genericInterfaces.length != 0) {
            if (genericInterfaces[0] instanceof Class) {
                if (genericInterfaces[0].equals(CirclesHttpCallBack.class))
                    return null;
                return (Class) genericInterfaces[0];
            } else {
                Type[] actualTypeArguments = ((ParameterizedType) genericInterfaces[0]).getActualTypeArguments();
                Type type = actualTypeArguments[0];
                if (type instanceof Class) {
                    return (Class) type;
                } else if (type instanceof GenericArrayType) {
                    return (Class) ((GenericArrayType) type).getGenericComponentType();
                } else {
                    // For a parameterized argument only its first type argument is used, which for
                    // a List is its element type.
                    return (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        }
        return null;
    }

    /**
     * 得到自定义的progressDialog
     */
    public static Dialog createLoadingDialog(Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView img = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        // The image animation starts at creation, before the dialog is ever shown.
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.load_animation);

        img.startAnimation(loadAnimation);
        tipTextView.setText(msg);// 设置加载信息

        // Built with the loading_dialog style on the given context, which may be the App context
        // when no screen is current.
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);

        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return loadingDialog;

    }

    /**
     * Works like the avatar upload, but the part is named img and keeps the file name the caller
     * passes.
     */
    public static void upload(BaseRequest baseRequest, File file, String name, final CirclesHttpCallBack<UploadBean> callback) {
        Map map = Bean2MapUtil.convert2Map(baseRequest, true);
        OkHttpUtils.post().url(baseRequest.getURL()).addFile("img", name, file).params(map).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.makeShortText("服务器连接错误:" + e.getMessage(), App.getApp());
                callback.onFail("-1", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                HttpUtil.onResponse(response, callback);
            }
        });
    }
}
