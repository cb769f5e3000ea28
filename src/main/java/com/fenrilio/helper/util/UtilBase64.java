/*
 * Reads a whole file into memory and returns it Base64-encoded with line breaks. A file that
 * cannot be opened or read gives an empty string instead of an exception.
 */
package com.fenrilio.helper.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

public class UtilBase64 {

    /**
     * The file's bytes in Base64.DEFAULT (with line breaks), or "" if it cannot be read.
     */
    public static String encodeBase64File(String path) {
        try {
            FileInputStream in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at end of file.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
