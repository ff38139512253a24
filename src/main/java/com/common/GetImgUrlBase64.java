/*
 * Turns the file paths returned by the image picker into bitmaps, plus a comma-joined base64
 * string and a matching comma-joined list of file suffixes kept as shared static state.
 * getImageWay must run first; getBase64 and getSuffix then return what the last successful call
 * stored, or "" before any call succeeds.
 */
package com.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 把图片选择器返回的图片转成上传用的 base64 和后缀;多张时用逗号连接
 */
public class GetImgUrlBase64 {
    /** MultiImageSelectorActivity 返回所选路径的 key */
    private static final String EXTRA_RESULT = "select_result";

    private static String base64 = "";
    private static String suffix = "";

    /** 读取所选图片,记下 base64 和后缀;没有可用图片时返回 null */
    public static List<Bitmap> getImageWay(Intent data) {
        // A null intent or a missing extra counts as an empty selection.
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT);
        if (paths == null || paths.size() == 0) {
            return null;
        }
        List<Bitmap> list = new ArrayList<>();
        StringBuilder b64 = new StringBuilder();
        StringBuilder suf = new StringBuilder();
        for (String path : paths) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            byte[] bytes = readFile(path);
            // A file that fails to decode or read is skipped entirely, so the bitmap list, the
            // base64 parts and the suffixes stay in step.
            if (bitmap == null || bytes == null) {
                continue;
            }
            list.add(bitmap);
            // A comma goes before each part after the first, giving "a,b" and "jpg,png" for two
            // images.
            if (b64.length() > 0) {
                b64.append(',');
                suf.append(',');
            }
            b64.append(Base64.encodeToString(bytes, Base64.NO_WRAP));
            int dot = path.lastIndexOf('.');
            // "/x/a.PNG" gives "png", and a path with no dot gets "jpg".
            suf.append(dot < 0 ? "jpg" : path.substring(dot + 1).toLowerCase());
        }
        // When every file is skipped, the earlier base64 and suffix values are kept.
        if (list.size() == 0) {
            return null;
        }
        base64 = b64.toString();
        suffix = suf.toString();
        return list;
    }

    public static String getBase64() {
        return base64;
    }

    /** 如 jpg、png */
    public static String getSuffix() {
        return suffix;
    }

    private static byte[] readFile(String path) {
        File file = new File(path);
        // The buffer is sized from the file length, and readFully fills it exactly.
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }
}
