package com.fenrilio.helper.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UtilBitmap {

    /**
     * Decodes the image and lowers its JPEG quality until it fits in size KB (or the quality
     * reaches 10), returning the result.
     */
    public static Bitmap compressQuality(String path, int size) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > size * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Writes the bitmap to filePath as a JPEG and returns the file.
     */
    public static File saveBitmap(Bitmap bitmap, String filePath) throws IOException {
        File file = new File(filePath);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file;
    }
}
