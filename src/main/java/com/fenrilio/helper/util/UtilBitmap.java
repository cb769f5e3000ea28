package com.fenrilio.helper.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

public class UtilBitmap {

    /** The JPEG bytes each bitmap of compressQuality was decoded from, written as they are by saveBitmap. */
    private static final Map<Bitmap, byte[]> compressed = new WeakHashMap<>();

    /**
     * Decodes the image and lowers its JPEG quality until it fits in size KB; at quality 10 the
     * picture is halved in width and height until it fits. saveBitmap writes the result as the
     * bytes that fit.
     */
    public static Bitmap compressQuality(String path, int size) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > size * 1024) {
            out.reset();
            if (quality > 10) {
                quality -= 10;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        compressed.put(result, bytes);
        return result;
    }

    /**
     * Writes the bitmap to filePath as a JPEG and returns the file: a bitmap of compressQuality as
     * the bytes that fit its size, any other at quality 100.
     */
    public static File saveBitmap(Bitmap bitmap, String filePath) throws IOException {
        File file = new File(filePath);
        FileOutputStream out = new FileOutputStream(file);
        byte[] bytes = compressed.remove(bitmap);
        if (bytes != null) {
            out.write(bytes);
        } else {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        out.close();
        return file;
    }
}
