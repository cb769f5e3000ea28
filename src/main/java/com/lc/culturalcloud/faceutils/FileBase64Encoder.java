/*
 * Base64-encodes a file one chunk at a time. setInputFile must be called first to open the stream.
 * Each encode call then reads up to 24 × 1024 bytes and returns their encoding. It returns null at
 * end of file or on a read error, and closes the stream in both cases, so callers loop until null.
 */
package com.lc.culturalcloud.faceutils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileBase64Encoder {
    private InputStream inputStream;
    private byte[] buffer = new byte[24 * 1024];

    public void setInputFile(File file) throws FileNotFoundException {
        inputStream = new FileInputStream(file);
    }

    public byte[] encode() {
        byte[] resultBuffer = null;
        try {
            int readNumber = inputStream.read(buffer);
            if (readNumber == -1) {
                closeInputStream();
                return resultBuffer;
            }
            // Only readNumber bytes are encoded, so leftover bytes in the buffer from an earlier,
            // longer read are left out.
            resultBuffer = Base64.encode(buffer, 0, readNumber, Base64.DEFAULT);
        } catch (IOException e) {
            closeInputStream();
            e.printStackTrace();
            return resultBuffer;
        }
        return resultBuffer;
    }

    private void closeInputStream() {
        try {
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
