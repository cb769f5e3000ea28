package com.fenrilio.helper.util;

import com.fenrilio.helper.app.AppApplication;

import java.io.File;

public class UtilData {

    /**
     * Deletes everything in the app's cache dir and, if there is one, its external cache dir.
     */
    public static void clearAllCache() {
        deleteContents(AppApplication.INSTANCE.getCacheDir());
        deleteContents(AppApplication.INSTANCE.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
