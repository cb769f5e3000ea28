package com.fenrilio.helper.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.fenrilio.helper.entity.AppCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Camera / album / crop flow shared by AppV4PictureActivity and AppV4PictureFragment. The host
 * starts the requests and hands its onActivityResult on; the picture ends up as a file in the
 * cache dir, whose path goes to result together with the ImageView the flow was started for.
 */
public abstract class AppPictureHelper {

    private static final int REQUEST_CAMERA = 7001;
    private static final int REQUEST_ALBUM = 7002;
    private static final int REQUEST_CROP = 7003;

    private ImageView target;

    protected abstract Context context();

    protected abstract void start(Intent intent, int requestCode);

    protected abstract AppCrop crop();

    protected abstract void result(ImageView target, String path);

    public void startCamera(ImageView target) {
        this.target = target;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file("camera.jpg")));
        start(intent, REQUEST_CAMERA);
    }

    public void startAlbum(ImageView target) {
        this.target = target;
        start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
    }

    /**
     * Results other than RESULT_OK, and request codes not started here, are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                picked(file("camera.jpg"));
                break;
            case REQUEST_ALBUM:
                // The picked Uri (content:// or file://) is copied, so the rest works on a plain file.
                File file = file("album.jpg");
                try {
                    InputStream in = context().getContentResolver().openInputStream(data.getData());
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int length;
                    while ((length = in.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                    }
                    in.close();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                picked(file);
                break;
            case REQUEST_CROP:
                result(target, file("crop.jpg").getPath());
                break;
        }
    }

    /**
     * Crops the picture first when crop() asks for it, otherwise returns it as it is.
     */
    private void picked(File file) {
        if (crop().isCrop()) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(Uri.fromFile(file), "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file("crop.jpg")));
            start(intent, REQUEST_CROP);
        } else {
            result(target, file.getPath());
        }
    }

    private File file(String name) {
        return new File(context().getCacheDir(), name);
    }
}
