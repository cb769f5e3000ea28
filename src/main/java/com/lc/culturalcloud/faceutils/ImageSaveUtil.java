package com.lc.culturalcloud.faceutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Face photos are kept under a fixed file name in the app's private files folder
 * (getFilesDir()).
 */
public class ImageSaveUtil {

    /**
     * Writes the bitmap as a JPEG to getFilesDir()/fileName, replacing an earlier file. Returns
     * its path, or "" if it could not be written.
     */
    public static String saveCameraBitmap(Context context, Bitmap bitmap, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * Path of getFilesDir()/fileName, or "" while that file does not exist.
     */
    public static String loadCameraBitmapPath(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        return file.exists() ? file.getAbsolutePath() : "";
    }

    /**
     * Decodes the file at path; null if it is missing or not an image.
     */
    public static Bitmap loadBitmapFromPath(Context context, String path) {
        return BitmapFactory.decodeFile(path);
    }
}
