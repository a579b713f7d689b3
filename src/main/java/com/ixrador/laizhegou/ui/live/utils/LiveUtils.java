package com.ixrador.laizhegou.ui.live.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;

import java.io.ByteArrayOutputStream;

/**
 * Shared set-up of the live screens.
 */
public class LiveUtils {
    private static final int BG_WIDTH = 90;
    private static final int BG_HEIGHT = 160;
    private static final int BLUR_RADIUS = 12;
    private static String liveUid;
    private static byte[] blurredBackground;

    /**
     * Prepares the IM session of the live rooms for this user (once per user): room messages are
     * kept in memory only.
     */
    public static void initLive(String uid) {
        if (TextUtils.isEmpty(uid) || uid.equals(liveUid)) {
            return;
        }
        liveUid = uid;
        TIMManager.getInstance().setUserConfig(new TIMUserConfig().disableStorage());
    }

    /**
     * The blurred, darkened app icon as JPEG bytes, used as the backdrop of the live rooms while
     * a stream loads. Made once and kept.
     */
    public static byte[] Blur(Context context) {
        if (blurredBackground != null) {
            return blurredBackground;
        }
        Bitmap bitmap = Bitmap.createBitmap(BG_WIDTH, BG_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        if (icon != null) {
            int side = Math.max(BG_WIDTH, BG_HEIGHT);
            icon.setBounds((BG_WIDTH - side) / 2, (BG_HEIGHT - side) / 2, (BG_WIDTH + side) / 2, (BG_HEIGHT + side) / 2);
            icon.draw(canvas);
        }
        boxBlur(bitmap, BLUR_RADIUS);
        canvas.drawColor(0x66000000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        blurredBackground = out.toByteArray();
        return blurredBackground;
    }

    /**
     * Two passes (rows, then columns) of a running-sum box blur.
     */
    private static void boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        blurPass(pixels, tmp, w, h, radius, 1, w);
        blurPass(tmp, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /**
     * Blurs lines of length len; step moves along a line, lineStep from one line to the next.
     */
    private static void blurPass(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int r = 0;
            int g = 0;
            int b = 0;
            for (int i = -radius; i <= radius; i++) {
                int c = in[base + clamp(i, len) * step];
                r += Color.red(c);
                g += Color.green(c);
                b += Color.blue(c);
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = Color.rgb(r / window, g / window, b / window);
                int add = in[base + clamp(i + radius + 1, len) * step];
                int remove = in[base + clamp(i - radius, len) * step];
                r += Color.red(add) - Color.red(remove);
                g += Color.green(add) - Color.green(remove);
                b += Color.blue(add) - Color.blue(remove);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
